package com.valratix.auth.base.integration.dingding.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * Holder for the DingTalk user-detail reply: error code and message plus the name, mobile, email
 * and avatar fields.
 */
@Data
public class DingUserByUseridResponse implements Serializable {
    private static final long serialVersionUID = 2960816454303752740L;

    private Long errcode;

    private String errmsg;

    private String name;

    private String mobile;

    private String email;

    private String avatar;
}
