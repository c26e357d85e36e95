/*
 * Web body for getQrCodeUrl; redirectUrl ends up URL-encoded in the state parameter.
 */
package com.valratix.auth.web.dto.auth;

import lombok.Data;

@Data
public class GetQrCodeUrlDTO {

    private String redirectUrl;
}
