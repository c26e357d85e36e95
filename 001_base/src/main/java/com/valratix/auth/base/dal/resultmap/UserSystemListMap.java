/*
 * Carries one row of the user–system list query: a user's unionId joined with the code, name, URL,
 * icon, remarks and environment of a system. MyBatis fills it through the setters.
 */
package com.valratix.auth.base.dal.resultmap;

public class UserSystemListMap implements java.io.Serializable {

	/**
	 * As long as this fixed value stays the same, serialized instances remain readable after
	 * fields are added.
	 */
	private static final long serialVersionUID = -1L;

	private String unionId;

	private String sysCode;

	private String sysName;

	private String sysUrl;

	private String sysIcon;

	private String remarks;

	private Integer sysEnv;

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getSysCode() {
		return sysCode;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}

	public String getSysName() {
		return sysName;
	}

	public void setSysUrl(String sysUrl) {
		this.sysUrl = sysUrl;
	}

	public String getSysUrl() {
		return sysUrl;
	}

	public void setSysIcon(String sysIcon) {
		this.sysIcon = sysIcon;
	}

	public String getSysIcon() {
		return sysIcon;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setSysEnv(Integer sysEnv) {
		this.sysEnv = sysEnv;
	}

	public Integer getSysEnv() {
		return sysEnv;
	}

}
