/*
 * Adds an authResult flag and redirectUrl to the profile fields; equality and hashCode include the
 * inherited UserInfoRes fields.
 */
package com.valratix.auth.base.response.auth;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 申请认证结果：认证通过时带用户信息，否则带扫码页面地址
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ApplyAuthRes extends UserInfoRes {
    private static final long serialVersionUID = -6807305917123342158L;

    private Boolean authResult;

    private String redirectUrl;
}
