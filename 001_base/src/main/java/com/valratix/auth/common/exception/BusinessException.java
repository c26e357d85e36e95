/*
 * Unchecked exception that carries a numeric code beside its message, so GlobalExceptionHandler
 * can turn it into an ApiResponse with that code. The two enum constructors copy both values from
 * an AuthExceptionEnum or UserSystemExceptionEnum constant.
 */
package com.valratix.auth.common.exception;

import com.valratix.auth.common.enums.exception.auth.AuthExceptionEnum;
import com.valratix.auth.common.enums.exception.system.UserSystemExceptionEnum;

import lombok.Getter;

/**
 * 业务异常，携带返回给调用方的错误码和信息
 */
@Getter
public class BusinessException extends RuntimeException {
    private static final long serialVersionUID = -2470461654663264392L;

    private final Integer code;

    public BusinessException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    public BusinessException(AuthExceptionEnum exceptionEnum) {
        this(exceptionEnum.getCode(), exceptionEnum.getMessage());
    }

    public BusinessException(UserSystemExceptionEnum exceptionEnum) {
        this(exceptionEnum.getCode(), exceptionEnum.getMessage());
    }
}
