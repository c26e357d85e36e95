/*
 * Bound from dingding settings. DingDingClient signs the code exchange with the move-app pair,
 * fetches access tokens with the micro-app pair and prefixes each API path with serverUrl.
 */
package com.valratix.auth.common.config.property;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 钉钉配置：移动应用（扫码登录）与微应用（通讯录）的key、secret，以及钉钉开放接口地址
 */
@Data
@Component
@ConfigurationProperties(prefix = "dingding")
public class DingDingProperty {

    private String serverUrl;

    private String moveAppKey;

    private String moveAppSecret;

    private String microAppKey;

    private String microAppSecret;
}
