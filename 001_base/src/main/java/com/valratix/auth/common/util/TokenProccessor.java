/*
 * Singleton whose tokens are a random UUID with hyphens removed, giving 32 lowercase hex
 * characters.
 */
package com.valratix.auth.common.util;

import java.util.UUID;

/**
 * 登录令牌生成
 */
public final class TokenProccessor {

    private static final TokenProccessor INSTANCE = new TokenProccessor();

    private TokenProccessor() {
    }

    public static TokenProccessor getInstance() {
        return INSTANCE;
    }

    public String generateToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
