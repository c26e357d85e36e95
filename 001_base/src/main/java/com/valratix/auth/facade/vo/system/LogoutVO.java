/*
 * Dubbo-facing logout input; UserSystemServiceImpl passes both fields straight to systemLogout.
 */
package com.valratix.auth.facade.vo.system;

import java.io.Serializable;

import lombok.Data;

@Data
public class LogoutVO implements Serializable {
    private static final long serialVersionUID = -1573960297815034461L;

    private String unionid;

    private String token;
}
