/*
 * Stores and reads string values in named preference stores obtained from
 * SharedPreferencesManager, hashing each key with MD5Util before use and optionally passing values
 * through DataEncryptor. The WithUserId variants prefix the key with the current login user id
 * from the account service, and they return false or an empty string when no user id is available.
 * Exceptions are logged and turned into false or an empty string instead of being thrown.
 */
package com.ali.user.mobile.accountbiz.sp;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import com.ali.user.mobile.AliUserInit;
import com.ali.user.mobile.accountbiz.extservice.AccountService;
import com.ali.user.mobile.accountbiz.extservice.manager.AntExtServiceManager;
import com.ali.user.mobile.encryption.DataEncryptor;
import com.ali.user.mobile.log.AliUserLog;
import com.alipay.android.phone.inside.common.util.MD5Util;

/**
 * SharedPreference包装类
 */
public class SecuritySharedPreferences {
	private static final String TAG = SecuritySharedPreferences.class.getSimpleName();
	
	/**
	 * 获取登录态用户id
	 * @return 用户id
	 */
	private static String getCurrentUserId(){
		Context context = AliUserInit.getApplicationContext();
		AccountService accountService = AntExtServiceManager.getAccountService(context);
		// Empty default, so a missing account service reads as "no logged-in user" to the isEmpty
		// checks of callers.
		String userId = "";
		if(accountService != null){
			userId = accountService.getCurrentLoginUserId();
		}
		return userId;
	}
	
	public static boolean putStringWithUserId(String sharedpreferencesName, String key,
			String value, boolean encrypted) {
		String userId = getCurrentUserId();
		if(TextUtils.isEmpty(userId)){
			return false;
		}
		// The id is joined before hashing, so user "123" with key "pwd" stores under the hash of
		// "123pwd", giving each user a separate entry in the same store.
		return putString(sharedpreferencesName, userId + key, value, encrypted);
	}

	public static boolean putString(String sharedpreferencesName, String key,
			String value, boolean encrypted) {
		boolean bResult = false;
		try {
			Context context = new ContextWrapper(AliUserInit.getApplicationContext());

			AUSharedPreferences sp = SharedPreferencesManager.getInstance(context, sharedpreferencesName);

			// A null store comes back for an empty store name or null context; an empty key is
			// rejected before hashing.
			if(null == sp || TextUtils.isEmpty(key)){
				return false;
			}
			key = MD5Util.encrypt(key);

			// Only the value is encrypted; the key is already hashed.
			sp.putString(key, encrypted ? DataEncryptor.encrypt(context, value) : value);
			// The commit result becomes the return value; an exception anywhere leaves it false.
			bResult = sp.commit();
		} catch (Exception e) {
			AliUserLog.e(TAG, e);
		}
		return bResult;
	}

	public static String getStringWithUserId(String sharedpreferencesName,
											 String key, boolean encrypted) {
		String userId = getCurrentUserId();
		if(TextUtils.isEmpty(userId)){
			return "";
		}
		return getString(sharedpreferencesName, userId + key, encrypted);
	}
	
	public static String getString(String sharedpreferencesName,
			String key, boolean encrypted) {
		String value = "";
		try {
			Context context = new ContextWrapper(AliUserInit.getApplicationContext());

			AUSharedPreferences sp = SharedPreferencesManager.getInstance(context, sharedpreferencesName);

			if (null == sp || TextUtils.isEmpty(key)) {
				return value;
			}
			key = MD5Util.encrypt(key);

			// A missing key yields an empty string, which is still passed to decrypt when
			// encrypted is true.
			value = sp.getString(key, "");
			if (encrypted) {
				value = DataEncryptor.decrypt(context, value);
			}
		} catch (Exception e) {
			AliUserLog.e(TAG, e);
			// Reset so the raw stored value read before a failing decrypt is not returned.
			value = "";
		}

		return value;
	}
	
}
