/*
 * Mutable holder for one user-to-system grant. A user with access to two systems has two rows, one
 * per sysCode, as DaoTest builds them.
 */
package com.valratix.auth.base.dal.dataobject;

/**
 * Row object for the user_system table; userId holds the user's unionid.
 */
public class UserSystemDO {
	private Integer id;

	private String userId;

	/**
	 * Matched against system codes, so getUserBySysCode can find users by this value.
	 */
	private String sysCode;

	private java.util.Date createTime;

	private java.util.Date updateTime;

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getSysCode() {
		return sysCode;
	}

	public void setCreateTime(java.util.Date createTime) {
		this.createTime = createTime;
	}

	public java.util.Date getCreateTime() {
		return createTime;
	}

	public void setUpdateTime(java.util.Date updateTime) {
		this.updateTime = updateTime;
	}

	public java.util.Date getUpdateTime() {
		return updateTime;
	}

}
