/*
 * Plain data holder with twenty-seven String fields, all null on creation because no constructor
 * assigns them. It does not implement Serializable, so handing an instance to java.io object
 * serialization throws NotSerializableException. The first sixteen fields have both getters and
 * setters, while the last eleven have getters only.
 */
package com.eldero.android.zhejiang.application.model.entity;

/**
 * 绍兴电子化查询实体
 */
public class EECContentEntity {
	// 证书名称
	private String zzbh;
	private String qymc;
	private String bzsj;
	private String bzdw;
	private String zczj;
	private String zcdz;
	private String frdb;
	private String jjxz;
	private String zz_state;
	private String aptitudekindname;
	private String tyshxydm;
	private String tradetypename;
	private String yxqqs;
	private String yxqjz;
	private String tradetypeboundname;
	private String certlevelname;
	/**
	 * From here on, the eleven fields have getters but no setters, and nothing else in the class
	 * assigns them. They stay null unless a library, such as a JSON mapper, writes the private
	 * fields directly by reflection.
	 */
	private String certificatenumber;
	private String entname;
	private String location;
	private String legalperson;
	private String enttype;
	private String zcbz;
	private String ztlx;
	private String uniscid;
	private String validdate;
	private String approvedate;
	private String fileman;

	public String getZzbh() {
		return zzbh;
	}

	/**
	 * Setters store the value as given, null or empty included; none validates, trims or throws.
	 */
	public void setZzbh(String zzbh) {
		this.zzbh = zzbh;
	}

	public String getAptitudekindname() {
		return aptitudekindname;
	}

	public void setAptitudekindname(String aptitudekindname) {
		this.aptitudekindname = aptitudekindname;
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

	public String getQymc() {
		return qymc;
	}

	public void setQymc(String qymc) {
		this.qymc = qymc;
	}

	public String getBzdw() {
		return bzdw;
	}

	public void setBzdw(String bzdw) {
		this.bzdw = bzdw;
	}

	public String getZcdz() {
		return zcdz;
	}

	public void setZcdz(String zcdz) {
		this.zcdz = zcdz;
	}

	public String getFrdb() {
		return frdb;
	}

	public void setFrdb(String frdb) {
		this.frdb = frdb;
	}

	public String getTyshxydm() {
		return tyshxydm;
	}

	public void setTyshxydm(String tyshxydm) {
		this.tyshxydm = tyshxydm;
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

	public String getBzsj() {
		return bzsj;
	}

	public void setBzsj(String bzsj) {
		this.bzsj = bzsj;
	}

	public String getZczj() {
		return zczj;
	}

	public void setZczj(String zczj) {
		this.zczj = zczj;
	}

	public String getJjxz() {
		return jjxz;
	}

	public void setJjxz(String jjxz) {
		this.jjxz = jjxz;
	}

	public String getZz_state() {
		return zz_state;
	}

	public void setZz_state(String zz_state) {
		this.zz_state = zz_state;
	}


	/**
	 * Like every getter here, returns the field as it is, so callers must handle null for any
	 * value never assigned.
	 */
	public String getCertificatenumber() {
		return certificatenumber;
	}

	public String getEntname() {
		return entname;
	}

	public String getLocation() {
		return location;
	}

	public String getLegalperson() {
		return legalperson;
	}

	public String getEnttype() {
		return enttype;
	}

	public String getZcbz() {
		return zcbz;
	}

	public String getZtlx() {
		return ztlx;
	}

	public String getUniscid() {
		return uniscid;
	}

	public String getValiddate() {
		return validdate;
	}

	public String getApprovedate() {
		return approvedate;
	}

	public String getFileman() {
		return fileman;
	}
}
