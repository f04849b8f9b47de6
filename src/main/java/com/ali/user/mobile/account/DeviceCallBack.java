package com.ali.user.mobile.account;

/**
 * Device Callback
 *
 */
public abstract interface DeviceCallBack {
	/**
	 * generate device callback
	 * @param did
	 * @param tid
	 * @param utdid
	 * @param utdid_alg
	 */
	void generateDidCallBack(String did,String tid,String utdid,String utdid_alg);

}
