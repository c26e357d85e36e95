/*
 * Internal request carrying the temporary DingTalk authorization code to exchange for a user.
 */
package com.valratix.auth.base.request.auth;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetUserByCodeReq implements Serializable {
    private static final long serialVersionUID = 7412983311405613267L;

    private String code;
}
