/*
 * Serializable holder for a DingTalk get-user-by-code reply: error code and message, plus a nested
 * UserInfo that carries only the unionid.
 */
package com.valratix.auth.base.integration.dingding.entity;

import java.io.Serializable;

import lombok.Data;

@Data
public class DingUserByCodeResponse implements Serializable {
    private static final long serialVersionUID = 8834164085123775920L;

    private Long errcode;

    private String errmsg;

    private UserInfo userInfo;

    @Data
    public static class UserInfo implements Serializable {
        private static final long serialVersionUID = -3516390431962716784L;

        private String unionid;
    }
}
