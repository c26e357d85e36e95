/*
 * Dubbo-facing apply-auth input, copied field by field into ApplyAuthReq by AuthServiceImpl.
 */
package com.valratix.auth.facade.vo.auth;

import java.io.Serializable;

import lombok.Data;

@Data
public class ApplyAuthVO implements Serializable {
    private static final long serialVersionUID = 4820775013284061352L;

    private String token;

    private String redirectUrl;
}
