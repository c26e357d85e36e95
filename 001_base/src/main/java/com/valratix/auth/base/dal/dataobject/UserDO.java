/*
 * Mutable holder for one user row: a numeric key, a union id, login and display names, a type
 * code, contact details and two timestamps. Each is a plain getter and setter pair with no checks.
 */
package com.valratix.auth.base.dal.dataobject;

/**
 * Row object for the user table.
 */
public class UserDO {
	/**
	 * Filled in on insert: DaoTest reads it back right after insert and insertSelective and uses
	 * it for getById and deleteById.
	 */
	private Integer id;

	/**
	 * Unique key for the DAO's ...ByUniqUnionId lookups, updates and deletes, and the value
	 * user_system rows store as their user id.
	 */
	private String unionId;

	private String username;

	private String realName;

	/**
	 * Numeric type code; UserTypeEnum defines only the value 1.
	 */
	private Integer userType;

	private String phone;

	private String email;

	private String avatar;

	private java.util.Date createTime;

	private java.util.Date updateTime;

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setUnionId(String unionId) {
		this.unionId = unionId;
	}

	public String getUnionId() {
		return unionId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getRealName() {
		return realName;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getAvatar() {
		return avatar;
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
