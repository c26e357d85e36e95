/*
 * Web body for applyAuth; it has no validation, and a missing token yields authResult false.
 */
package com.valratix.auth.web.dto.auth;

import lombok.Data;

@Data
public class ApplyAuthDTO {

    private String token;

    private String redirectUrl;
}
