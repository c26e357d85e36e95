package com.valratix.auth.base.integration.dingding.entity;

import java.io.Serializable;

import lombok.Data;

/**
 * Holder for the DingTalk unionid-to-userid reply: error code and message, contact type, and the
 * resulting userid.
 */
@Data
public class DingUserByUnionidResponse implements Serializable {
    private static final long serialVersionUID = -4180277263711963015L;

    private Long errcode;

    private String errmsg;

    private Long contactType;

    private String userid;
}
