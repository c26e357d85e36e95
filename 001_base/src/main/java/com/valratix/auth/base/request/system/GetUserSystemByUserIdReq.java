/*
 * Paged request carrying a user's unionId and a system environment, both checked by Bean
 * Validation only when validation is triggered.
 */
package com.valratix.auth.base.request.system;

import com.valratix.auth.common.mode.vo.BasePageVO;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

import org.hibernate.validator.constraints.NotBlank;

@Data
public class GetUserSystemByUserIdReq extends BasePageVO implements Serializable {
    private static final long serialVersionUID = -5387879017991284740L;

    @NotBlank(message = "用户id不为空！")
    private String unionId;

    /**
     * Unconstrained, so it may be null or blank.
     */
    private String sysName;

    @NotNull(message = "系统环境不为空！")
    private Integer sysEnv;
}
