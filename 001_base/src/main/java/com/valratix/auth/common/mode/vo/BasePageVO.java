/*
 * Boxed fields, so a caller sending null replaces the defaults with null.
 */
package com.valratix.auth.common.mode.vo;

import lombok.Data;

/**
 * 分页参数，未传时取第1页、每页10条
 */
@Data
public class BasePageVO {

    private Integer page = 1;

    private Integer pageSize = 10;
}
