package com.ali.user.mobile.account;

import com.ali.user.mobile.account.bean.ResultBean;

/**
 * Account Callback
 *
 */

public abstract interface AccountCallBack {


	/**
	 * User login password validate
	 * @param genericReturnBiz
	 */
	void loginPwdValidateCallBack(ResultBean genericReturnBiz);
	/**
	 * User quit callBack
	 * @param genericReturnBiz
	 */
	void cleanAccountCallBack(ResultBean genericReturnBiz);
	
}
