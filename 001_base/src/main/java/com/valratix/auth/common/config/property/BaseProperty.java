/*
 * Spring binds both base settings at startup; being a @Component, it can be injected wherever page
 * addresses are built.
 */
package com.valratix.auth.common.config.property;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

/**
 * 基础配置：扫码页面地址、扫码中间页地址
 */
@Data
@Component
@ConfigurationProperties(prefix = "base")
public class BaseProperty {

    private String scanCodePage;

    private String scanCodeMiddlePage;
}
