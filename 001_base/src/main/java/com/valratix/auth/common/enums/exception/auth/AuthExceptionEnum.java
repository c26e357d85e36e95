/*
 * Error codes in the 10000 range for login failures; BusinessException copies code and message
 * from one constant.
 */
package com.valratix.auth.common.enums.exception.auth;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum AuthExceptionEnum {

    AUTH_DING_DING_ERROR(10001, "钉钉接口调用异常"),
    AUTH_IS_NOT_EMPLOYEE(10002, "非企业内部员工，不能登录");

    private final Integer code;

    private final String message;
}
