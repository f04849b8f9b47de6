package com.ali.user.mobile.util;

/**
 * Both flags start false and are shared statics with no synchronization.
 */
public class LastLoginStatus {
	    //是switchaccount to login or normal login
		public static boolean ISSWITCHACCOUNT;
		//is login with pwd or no pwd
		public static boolean ISWITHPWD;
}
