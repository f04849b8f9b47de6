/*
 * Serializable request with six string fields for an auth-token call; each one is null until set.
 */
package com.alipay.mobileapp.biz.rpc.authtoken;

import java.io.Serializable;

/**
 * 服务调用对象：应用中心AuthToken
 * Title: AuthTokenReq.java
 */

public class AuthTokenReq implements Serializable{
	
		public String sdkVersions;
	    public String serviceId;
	    public String loginId;
	    public String appKey;
	    public String tid;	
	    public String apdid;
}
