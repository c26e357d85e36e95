/*
 * Body for redirect validation: sysCode and sysUrl must be non-blank and sysEnv present, enforced
 * through @Valid in the controller.
 */
package com.valratix.auth.web.dto.system;

import javax.validation.constraints.NotNull;

import lombok.Data;
import org.hibernate.validator.constraints.NotBlank;

@Data
public class RedirectValidateDTO {

    @NotBlank(message = "系统编码不为空！")
    private String sysCode;

    @NotBlank(message = "系统url不为空！")
    private String sysUrl;

    @NotNull(message = "系统环境不为空！")
    private Integer sysEnv;
}
