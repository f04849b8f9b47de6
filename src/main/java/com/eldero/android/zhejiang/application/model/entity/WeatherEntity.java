/*
 * Maps one row of the xUtils table named weather. tid is the id column, and the seven string
 * columns start as empty strings rather than null, so a new entity returns "" for any column not
 * yet set. The class extends BaseEntity and is Serializable.
 */
package com.eldero.android.zhejiang.application.model.entity;

import com.eldero.android.zhejiang.base.BaseEntity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "weather")
public class WeatherEntity extends BaseEntity implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps serialized copies readable across builds while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = -2676538745032509733L;
	
	/**
	 * isId marks tid as the table's id column, which xUtils uses to identify the row.
	 */
	@Column(name = "tid", isId = true)
	private int tid;
	/**
	 * The "" default holds only until a setter or a database load replaces it, and a setter can
	 * still store null.
	 */
	@Column(name = "webid")
	private String webid = "";
	@Column(name = "mintemp")
	private String mintemp = "";
	@Column(name = "maxtemp")
	private String maxtemp = "";
	/**
	 * iconurl is the current weather icon and iconurlto is the following one; both are plain URL
	 * strings.
	 */
	@Column(name = "iconurl")//当前的天气
	private String iconurl = "";
	@Column(name = "iconurlto")//跟随的天气
	private String iconurlto = "";
	@Column(name = "backimageurl")
	private String backimageurl = "";
	/**
	 * The column name matches the table name, but it names only this column inside the weather
	 * table.
	 */
	@Column(name = "weather")//天气情况
	private String weather = "";
	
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
	
	public String getMintemp() {
		return mintemp;
	}
	
	public void setMintemp(String mintemp) {
		this.mintemp = mintemp;
	}
	
	public String getMaxtemp() {
		return maxtemp;
	}
	
	public void setMaxtemp(String maxtemp) {
		this.maxtemp = maxtemp;
	}
	
	public String getIconurl() {
		return iconurl;
	}
	
	public void setIconurl(String iconurl) {
		this.iconurl = iconurl;
	}

	public String getBackimageurl() {
		return backimageurl;
	}

	public void setBackimageurl(String backimageurl) {
		this.backimageurl = backimageurl;
	}

	public String getWeather() {
		return weather;
	}

	public void setWeather(String weather) {
		this.weather = weather;
	}

	public String getIconurlto() {
		return iconurlto;
	}

	public void setIconurlto(String iconurlto) {
		this.iconurlto = iconurlto;
	}
	
	
}
