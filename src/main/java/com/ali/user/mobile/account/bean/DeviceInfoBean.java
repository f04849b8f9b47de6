/*
 * Carries a single wallet tid string through a plain getter and setter.
 */
package com.ali.user.mobile.account.bean;

public class DeviceInfoBean {
    String walletTid;
    
    
	public String getWalletTid() {
		return walletTid;
	}

	public void setWalletTid(String walletTid) {
		this.walletTid = walletTid;
	}

	
}
