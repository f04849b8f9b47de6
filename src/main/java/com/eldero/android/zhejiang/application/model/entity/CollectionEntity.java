/*
 * Serializable row of the xUtils table collection. Its eleven annotated fields map to columns of
 * the same names, and every getter and setter is native, so Java code reads and writes the fields
 * only through those calls.
 */
package com.eldero.android.zhejiang.application.model.entity;

import a.does.not.Exists2;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "collection")
public class CollectionEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Marked isId, making it the row key. As a primitive int it reads 0 before any value is set.
	 */
	@Column(name = "tid",isId = true)
	private int tid;

	@Column(name = "id")
	private String id;

	@Column(name = "webid")
	private String webid;

	@Column(name = "url")
	private String url;

	@Column(name = "dcode")
	private String dcode;

	@Column(name = "itemid")
	private String itemid;

	@Column(name = "itemname")
	private String itemname;

	@Column(name = "type")
	private String type;

	@Column(name = "collectdate")
	private String collectdate;

	@Column(name = "userid")
	private String userid;

	@Column(name = "visitdate")
	private String visitdate;

	private String spec;

	static {
		fixHelper.fixfunc(new int[]{1977, 1978, 1979, 1980, 1981, 1982, 1983, 1984, 1985, 1986, 1987, 1988, 1989, 1990,
				1991, 1992, 1993, 1994, 1995, 1996, 1997, 1998, 1999, 2000, 2001});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists2.class.toString();
		}
	}

	public CollectionEntity(){}

	public native int getTid();

	public native void setTid(int tid);

	public native String getId();

	public native void setId(String id);

	public native String getWebid();

	public native void setWebid(String webid);

	public native String getUrl();

	public native void setUrl(String url);

	public native String getDcode();

	public native void setDcode(String dcode);

	public native String getItemid();

	public native void setItemid(String itemid);

	public native String getItemname();

	public native void setItemname(String itemname);

	public native String getType();

	public native void setType(String type);

	public native String getCollectdate();

	public native void setCollectdate(String collectdate);

	public native String getUserid();

	public native void setUserid(String userid);

	public native String getVisitdate();

	public native void setVisitdate(String visitdate);

	public native String getSpec();

	public native void setSpec(String spec);
}
