/*
 * Page metadata: number, size, and a long total so counts beyond int range fit.
 */
package com.valratix.auth.common.mode.result;

import java.io.Serializable;

import lombok.Data;

/**
 * 分页信息
 */
@Data
public class BasePageModel implements Serializable {
    private static final long serialVersionUID = 1207482639047315826L;

    private int pageNum;

    private int pageSize;

    private long total;
}
