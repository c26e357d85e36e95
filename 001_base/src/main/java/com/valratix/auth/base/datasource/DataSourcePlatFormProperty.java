/*
 * Binds the datasource.platform settings for the platform connection pool: connection details plus
 * pool sizes, wait time and idle-eviction timings.
 */
package com.valratix.auth.base.datasource;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 数据源配置
 */
@Data
@ConfigurationProperties(prefix = "datasource.platform")
public class DataSourcePlatFormProperty {

    private String url;

    private String driverClassName;

    private String username;

    private String password;

    private int initialSize;

    private int minIdle;

    private int maxActive;

    /**
     * Boxed, so an absent setting stays null, while the primitive fields default to zero.
     */
    private Long maxWait;

    private String validationQuery;

    private long minEvictableIdleTimeMillis;

    private long timeBetweenEvictionRunsMillis;
}
