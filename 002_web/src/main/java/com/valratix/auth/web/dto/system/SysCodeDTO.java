/*
 * Body for listing users of a system, extending BasePageVO; sysCode must be non-blank when
 * validated.
 */
package com.valratix.auth.web.dto.system;

import com.valratix.auth.common.mode.vo.BasePageVO;

import java.io.Serializable;

import lombok.Data;
import org.hibernate.validator.constraints.NotBlank;

@Data
public class SysCodeDTO extends BasePageVO implements Serializable {

    private static final long serialVersionUID = 8563985776684250655L;

    @NotBlank(message = "不能为空")
    private String sysCode;
}
