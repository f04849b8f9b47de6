/*
 * Holds short page codes for the registration flow and one process-wide weak reference to the top
 * handler, set and read under the class lock.
 */
package com.ali.user.mobile.register.router;

import com.ali.user.mobile.log.AliUserLog;

import java.lang.ref.WeakReference;

public class RouterPages{
	public final static String PAGE_REG_MAIN = "m";
	public final static String PAGE_REG_SUPPLY_PWD = "sp";
	//已经注册过了
	public final static String PAGE_REG_EXIST = "e";
	//跳转到登录密码登录页
	public final static String PAGE_REG_PWD_LOGIN = "pl";
	//手动验证码注册	
	public final static String PAGE_REG_MANUAL_SMS = "ms";
	//自动验证码注册
	public final static String PAGE_REG_AUTO_SMS = "as";

	private static final String sTag = "Reg_router";

	/**
	 * Weak, so a handler still registered here can be garbage collected; readers then get null.
	 */
	private static WeakReference<IRouterHandler> sCurrentHandler;

	public static class Key {
		public final static String START_TIME = "start";
	}

	/**
	 * Returns null before any update and once the referent is cleared.
	 */
	public static synchronized IRouterHandler getTopHandler() {
		return sCurrentHandler == null ? null : sCurrentHandler.get();
	}

	public static synchronized void updateTopHandler(IRouterHandler handler){
		AliUserLog.d(sTag, "current handler " + handler);
		sCurrentHandler = new WeakReference<IRouterHandler>(handler);
	}

}
