/*
 * Update-check request with the client OS, its OS version and one ResourceMetaReq for each
 * resource.
 */
package com.alipay.mobileapp.biz.rpc.datatunnel.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 更新检查请求参数
 * Title: ResourceMetaPackageRequest.java
 */

public class ResourceMetaPackageRequest implements Serializable{
	
	public String os; 
	public String osVersion;
	public List<ResourceMetaReq> resourceMetaList;
}
