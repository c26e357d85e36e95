/*
 * Filter body for a user's system list: sysEnv is required, sysName is optional, and the
 * BasePageVO fields are inherited.
 */
package com.valratix.auth.web.dto.system;

import com.valratix.auth.common.mode.vo.BasePageVO;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class SystemByUnionidDTO extends BasePageVO {

    private String sysName;

    @NotNull(message = "系统环境不为空！")
    private Integer sysEnv;
}
