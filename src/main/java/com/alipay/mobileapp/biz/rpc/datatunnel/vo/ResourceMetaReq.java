/*
 * One resource entry in an update-check request, holding its uuid, int version, group and name.
 */
package com.alipay.mobileapp.biz.rpc.datatunnel.vo;

import java.io.Serializable;

/**
 * 请求参数
 * Title: ResourceMetaReq.java
 */

public class ResourceMetaReq implements Serializable {
    
	public String uuid;
	public int version;
	public String group;
	public String name;
	
}
