/*
 * Profile view with union id, real name, phone, email and avatar, but without the token or user
 * type that UserInfoRes carries.
 */
package com.valratix.auth.base.response.system;

import java.io.Serializable;

import lombok.Data;

@Data
public class UserRes implements Serializable {
    private static final long serialVersionUID = 1863027462590128470L;

    private String unionId;

    private String realName;

    private String phone;

    private String email;

    private String avatar;
}
