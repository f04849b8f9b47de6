/*
 * Callback interface whose single method receives the bound-mobile result as a string.
 */
package com.ali.user.mobile.account;

/**
 * 
 * 类功能：impl callback<br> 
 *
 */
public interface UserInfoServiceCallBack {
	
	public void getBindMobile(String result);
}
