/*
 * Response bean describing one system entry for a user (its code, name, URL, icon, remarks and
 * environment), with Lombok-generated accessors.
 */
package com.valratix.auth.base.response.system;

import java.io.Serializable;

import lombok.Data;

@Data
public class GetUserSystemByUserIdRes implements Serializable {
    private static final long serialVersionUID = 5068011423230520639L;

    private String unionId;

    private String sysCode;

    private String sysName;

    private String sysUrl;

    private String sysIcon;

    private String remarks;

    private Integer sysEnv;
}
