/*
 * Result of exchanging a code: just the token the caller presents on later requests.
 */
package com.valratix.auth.base.response.auth;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetUserByCodeRes implements Serializable {
    private static final long serialVersionUID = -2245061894419377146L;

    private String token;
}
