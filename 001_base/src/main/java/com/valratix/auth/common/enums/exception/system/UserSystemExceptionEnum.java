/*
 * Error codes in the 20000 range for system access; BusinessException has a constructor taking one
 * of these constants.
 */
package com.valratix.auth.common.enums.exception.system;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum UserSystemExceptionEnum {

    USER_NOT_HAS_PERMISSION(20001, "用户没有该系统的访问权限"),
    SYSTEM_URL_MODIFIED(20002, "系统地址已修改");

    private final Integer code;

    private final String message;
}
