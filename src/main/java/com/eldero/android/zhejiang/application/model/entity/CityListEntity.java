/*
 * Maps one row of the xUtils table city to a Serializable object, with tid as the key column and
 * plain getters and setters over every field.
 */
package com.eldero.android.zhejiang.application.model.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 城市实体类
 */
@Table(name = "city")
public class CityListEntity implements Serializable{

	private static final long serialVersionUID = -2676538745032509733L;

	/**
	 * Marked isId, so xUtils uses it as the row key. It starts at 0.
	 */
	@Column(name = "tid",isId = true)
	private int tid = 0;
	/**
	 * The only String column with no initializer, so it is null until set; the other String
	 * columns start as empty strings.
	 */
	@Column(name = "webid")
	private String webid;
	@Column(name = "citySon")
	private String citySon = "";
	@Column(name = "cityParent")
	private String cityParent = "";
	@Column(name = "isShowTop")
	private boolean isShowTop = true;
	@Column(name = "changeTitle")
	private boolean changeTitle = true;
	@Column(name = "areacode")
	private String areacode = "";

	public int getTid() {
		return tid;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
	public String getWebid() {
		return webid;
	}
	public void setWebid(String webid) {
		this.webid = webid;
	}
	public String getCitySon() {
		return citySon;
	}
	public void setCitySon(String citySon) {
		this.citySon = citySon;
	}
	public String getCityParent() {
		return cityParent;
	}
	public void setCityParent(String cityParent) {
		this.cityParent = cityParent;
	}
	public boolean isShowTop() {
		return isShowTop;
	}
	public void setShowTop(boolean isShowTop) {
		this.isShowTop = isShowTop;
	}
	public boolean isChangeTitle() {
		return changeTitle;
	}
	public void setChangeTitle(boolean changeTitle) {
		this.changeTitle = changeTitle;
	}
	public String getAreacode() {
		return areacode;
	}
	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}
	/**
	 * Quotes the three string columns but not webid, so a fresh object prints
	 * CityListEntity{tid=0, webid=null, citySon='', cityParent='', isShowTop=true,
	 * changeTitle=true, areacode=''}.
	 */
	@Override
	public String toString() {
		return "CityListEntity{" +
				"tid=" + tid +
				", webid=" + webid +
				", citySon='" + citySon + '\'' +
				", cityParent='" + cityParent + '\'' +
				", isShowTop=" + isShowTop +
				", changeTitle=" + changeTitle +
				", areacode='" + areacode + '\'' +
				'}';
	}
}
