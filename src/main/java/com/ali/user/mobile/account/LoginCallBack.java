package com.ali.user.mobile.account;

import com.ali.user.mobile.account.bean.UserLoginResultBiz;

/**
 * Login Callback
 *
 */
public abstract interface LoginCallBack {
	
	/**
	 * Asynchronous login callback
	 * @param autoLoginBiz
	 */
	void AutoLoginResult(UserLoginResultBiz autoLoginBiz);

}
