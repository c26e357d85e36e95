/*
 * Web body for getUserByCode; a blank code fails validation with response code 400.
 */
package com.valratix.auth.web.dto.auth;

import lombok.Data;
import org.hibernate.validator.constraints.NotBlank;

@Data
public class GetUserByCodeDTO {

    @NotBlank(message = "授权码不为空！")
    private String code;
}
