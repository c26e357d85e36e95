/*
 * Cached login profile. AuthControllerTest reads it from the unionid-keyed and token-keyed Redis
 * hashes and from the session.
 */
package com.valratix.auth.base.response.auth;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserInfoRes implements Serializable {
    private static final long serialVersionUID = 5546179320918272305L;

    private String unionid;

    private String token;

    private String realName;

    private Integer userType;

    private String phone;

    private String email;

    private String avatar;
}
