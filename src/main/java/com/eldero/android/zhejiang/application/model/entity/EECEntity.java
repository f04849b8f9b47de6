/*
 * Plain, non-Serializable holder for seven String fields, each with a getter and setter that store
 * and return the value unchanged; every field starts null. The seven fields carry the same names
 * as fields of EECContentEntity, so values can be copied across one field at a time.
 */
package com.eldero.android.zhejiang.application.model.entity;

/**
 * 绍兴电子化查询实体
 */
public class EECEntity {
	// 证书名称
	private String zzbh;
	private String yxqqs;
	private String yxqjz;
	private String zz_state;
	private String tradetypename;
	private String tradetypeboundname;
	private String certlevelname;
	public String getZzbh() {
		return zzbh;
	}
	public void setZzbh(String zzbh) {
		this.zzbh = zzbh;
	}
	public String getTradetypename() {
		return tradetypename;
	}
	public void setTradetypename(String tradetypename) {
		this.tradetypename = tradetypename;
	}
	public String getTradetypeboundname() {
		return tradetypeboundname;
	}
	public void setTradetypeboundname(String tradetypeboundname) {
		this.tradetypeboundname = tradetypeboundname;
	}
	public String getCertlevelname() {
		return certlevelname;
	}
	public void setCertlevelname(String certlevelname) {
		this.certlevelname = certlevelname;
	}
	public String getYxqqs() {
		return yxqqs;
	}
	public void setYxqqs(String yxqqs) {
		this.yxqqs = yxqqs;
	}
	public String getYxqjz() {
		return yxqjz;
	}
	public void setYxqjz(String yxqjz) {
		this.yxqjz = yxqjz;
	}
	public String getZz_state() {
		return zz_state;
	}
	public void setZz_state(String zz_state) {
		this.zz_state = zz_state;
	}


}
