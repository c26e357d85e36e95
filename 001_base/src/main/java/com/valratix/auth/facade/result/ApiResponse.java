/*
 * Uniform reply envelope: success builds on error(0, "success") and attaches data. success()
 * therefore yields code 0, message success and null data, while error leaves data null;
 * GlobalExceptionHandler and the Dubbo services both produce it.
 */
package com.valratix.auth.facade.result;

import java.io.Serializable;

import lombok.Data;

/**
 * 接口统一返回：code为0表示成功
 */
@Data
public class ApiResponse implements Serializable {
    private static final long serialVersionUID = -8391407372846255360L;

    private Integer code;

    private String message;

    private Object data;

    public static ApiResponse success() {
        return success(null);
    }

    public static ApiResponse success(Object data) {
        ApiResponse response = error(0, "success");
        response.setData(data);
        return response;
    }

    public static ApiResponse error(Integer code, String message) {
        ApiResponse response = new ApiResponse();
        response.setCode(code);
        response.setMessage(message);
        return response;
    }
}
