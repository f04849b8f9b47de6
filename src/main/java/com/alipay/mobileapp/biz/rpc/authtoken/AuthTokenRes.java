/*
 * Serializable auth-token result holding a success flag, the token, and an error code with its
 * message.
 */
package com.alipay.mobileapp.biz.rpc.authtoken;

import java.io.Serializable;

/**
 * 应用中心服务返回参数
 * Title: AuthTokenRes.java
 */

public class AuthTokenRes implements Serializable {
	public boolean success;  //返回结果
	public String token;
	public String code;      //新的托管错误码
	public String msg;
}
