/*
 * Request bean whose four fields all carry constraints; Lombok @Data supplies getters, setters,
 * equals, hashCode and toString.
 */
package com.valratix.auth.base.request.system;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

/**
 * 通过SYS_CODE的来检测是否可以进行URL跳转
 *
 */
@Data
public class RedirectValidateReq implements Serializable {
    private static final long serialVersionUID = 6271605763184220844L;

    @NotBlank(message = "系统编码不为空！")
    private String sysCode;

    @NotBlank(message = "系统url不为空！")
    private String sysUrl;

    @NotBlank(message = "用户id不为空！")
    private String unionId;

    @NotNull(message = "系统环境不为空！")
    private Integer sysEnv;
}
