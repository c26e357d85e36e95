/*
 * Maps two exception types to ApiResponse bodies, so the failure shows in the body's code rather
 * than in the HTTP status.
 */
package com.valratix.auth.web.handler;

import com.valratix.auth.common.exception.BusinessException;
import com.valratix.auth.facade.result.ApiResponse;

import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * 业务异常与参数校验失败以 ApiResponse 返回调用方
 */
@RestControllerAdvice
public class GlobalExceptionHandler {

    @ExceptionHandler(BusinessException.class)
    public ApiResponse businessException(BusinessException e) {
        // The exception's own code becomes the response code, for example 10002 when the user is
        // not an employee.
        return ApiResponse.error(e.getCode(), e.getMessage());
    }

    @ExceptionHandler(MethodArgumentNotValidException.class)
    public ApiResponse validException(MethodArgumentNotValidException e) {
        // Only the first validation error is reported; a blank code gives 400 with the message
        // 授权码不为空！.
        return ApiResponse.error(400, e.getBindingResult().getAllErrors().get(0).getDefaultMessage());
    }
}
