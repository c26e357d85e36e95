/*
 * Web body for logout; both fields are declared @NotBlank, each with its own message.
 */
package com.valratix.auth.web.dto.system;

import lombok.Data;
import org.hibernate.validator.constraints.NotBlank;

@Data
public class LogoutDTO {

    @NotBlank(message = "用户id不为空！")
    private String unionid;

    @NotBlank(message = "token不为空！")
    private String token;
}
