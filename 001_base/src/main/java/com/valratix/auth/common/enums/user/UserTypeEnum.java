/*
 * Defines a single code, 1, so any other user type value has no constant here.
 */
package com.valratix.auth.common.enums.user;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * 用户类型
 */
@Getter
@AllArgsConstructor
public enum UserTypeEnum {

    /**
     * 内部员工
     */
    USER_INSIDE(1);

    private final Integer value;
}
