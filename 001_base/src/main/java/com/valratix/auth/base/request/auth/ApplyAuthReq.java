/*
 * Internal apply-auth request, filled by BeanCopierUtil from ApplyAuthVO's same-named fields.
 */
package com.valratix.auth.base.request.auth;

import java.io.Serializable;

import lombok.Data;

@Data
public class ApplyAuthReq implements Serializable {
    private static final long serialVersionUID = 3194501876235478811L;

    private String token;

    private String redirectUrl;
}
