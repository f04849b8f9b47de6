/*
 * Pairs an integer event code with an optional payload object; the code is compared against the
 * constants below, which fall into page-level codes (1 to 13), navigation-bar codes (101 to 106)
 * and user-related codes (107 to 110).
 */
package com.ali.zw.foundation.browser;

public class BrowserEvent {

	public static final int SUBSCRIBE_SUCCESS = 1;

	public static final int SUBSCRIBE_DELETE_SUCCESS = 2;
	
	public static final int FINISH_BROWSER_PAGE = 9;
	
	public static final int RESOLVE_AUTH = 10;
	
	public static final int OPEN_APP_BY_SCHEME = 11;
	
	public static final int UPDATE_PROGRESS = 12;
	
	public static final int UPDATE_TITLE = 13;

	public static final int NAVIGATION_VISIBLE = 101;
	public static final int NAVIGATION_SET_TITLE = 102;
	public static final int NAVIGATION_SET_SHARE = 103;
	public static final int NAVIGATION_SET_RIGHT_BTN = 104;
	public static final int NAVIGATION_SET_MENU_GROUP = 105;
	public static final int NAVIGATION_SET_INTEGRAL = 106;

	public static final int USER_JS_LOGIN = 107;
	public static final int USER_REFRESH_WHITE_LIST = 108;//接刷新白名单
	public static final int USER_ZHIMA_CERTIFY = 109; //芝麻认证事件
	public static final int USER_POLICE_AUTH = 110; //实名认证结果


	/**
	 * Defaults to 0, which matches none of the constants above, though both constructors overwrite
	 * it.
	 */
	private int code = 0;
	private Object data;

	/**
	 * Leaves data null, for codes that need no payload.
	 */
	public BrowserEvent(int code) {
		this.code = code;
	}

	public BrowserEvent(int code, Object data) {
		this.code = code;
		this.data = data;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

}
