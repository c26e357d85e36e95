package com.valratix.auth.base.response.auth;

import java.io.Serializable;

import lombok.Data;

@Data
public class ApplyAuthRes implements Serializable {
    private static final long serialVersionUID = -6807305917123342158L;

    private Boolean authResult;

    private String redirectUrl;

    private String unionid;

    private String token;

    private String realName;

    private Integer userType;

    private String phone;

    private String email;

    private String avatar;
}
