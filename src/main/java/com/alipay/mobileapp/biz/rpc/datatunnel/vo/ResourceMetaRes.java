/*
 * One resource entry in an update-check response, with an int version, a versionName, and url,
 * md5, path, networks and storage strings.
 */
package com.alipay.mobileapp.biz.rpc.datatunnel.vo;

import java.io.Serializable;

/**
 * 返回参数
 * Title: ResourceMetaRes.java
 */

public class ResourceMetaRes implements Serializable{

	public int version;
	public String uuid;
	public String name;
	public String url;	
	public String group;
	public String md5;
	public String type;
	public String path;
	public String versionName;
	public String networks;
	public String storage;
}
