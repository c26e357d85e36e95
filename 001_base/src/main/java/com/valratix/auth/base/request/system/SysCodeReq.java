/*
 * Paged request carrying a system code that has no validation constraint, so null is allowed.
 */
package com.valratix.auth.base.request.system;

import com.valratix.auth.common.mode.vo.BasePageVO;

import java.io.Serializable;

import lombok.Data;

@Data
public class SysCodeReq extends BasePageVO implements Serializable {
    private static final long serialVersionUID = 2724129322550872317L;

    private String sysCode;
}
