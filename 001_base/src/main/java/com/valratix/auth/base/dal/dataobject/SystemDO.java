/*
 * Holds one system record as MyBatis reads and writes it through SystemDOMapper. It has no
 * behaviour beyond plain accessors, and every setter stores its argument as given. Whole instances
 * are passed to insert, insertBatch, updateByUniqCode and updateByUniqName.
 */
package com.valratix.auth.base.dal.dataobject;

public class SystemDO {
	/**
	 * Every numeric field uses a wrapper type, so a column that is absent or NULL maps to null
	 * rather than zero.
	 */
	private Integer id;

	private String sysUrl;

	private String remarks;

	private String sysCode;

	private String sysIcon;

	private String sysName;

	private Integer sort;

	private Integer valid;

	private Integer sysEnv;

	/**
	 * createTime and updateTime are mutable Date objects stored by reference, so changing a
	 * returned Date changes this record.
	 */
	private java.util.Date createTime;

	private java.util.Date updateTime;

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getId() {
		return id;
	}

	public void setSysUrl(String sysUrl) {
		this.sysUrl = sysUrl;
	}

	public String getSysUrl() {
		return sysUrl;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setSysCode(String sysCode) {
		this.sysCode = sysCode;
	}

	public String getSysCode() {
		return sysCode;
	}

	public void setSysIcon(String sysIcon) {
		this.sysIcon = sysIcon;
	}

	public String getSysIcon() {
		return sysIcon;
	}

	public void setSysName(String sysName) {
		this.sysName = sysName;
	}

	public String getSysName() {
		return sysName;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Integer getSort() {
		return sort;
	}

	public void setValid(Integer valid) {
		this.valid = valid;
	}

	public Integer getValid() {
		return valid;
	}

	public void setSysEnv(Integer sysEnv) {
		this.sysEnv = sysEnv;
	}

	public Integer getSysEnv() {
		return sysEnv;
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
