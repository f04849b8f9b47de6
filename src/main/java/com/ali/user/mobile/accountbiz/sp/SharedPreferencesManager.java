/*
 * Caches AUSharedPreferences wrappers by store name in one static LRU cache, building a missing
 * one under a class-wide lock and calling init on the wrapper on every request.
 */
package com.ali.user.mobile.accountbiz.sp;

import android.content.Context;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

/**
 *SharedPreferences管理类
 */
public class SharedPreferencesManager {

	/**
	 * Holds up to 30 stores; the least recently used is evicted and rebuilt on its next request.
	 */
	private static LruCache<String, AUSharedPreferences> spList = new LruCache<String, AUSharedPreferences>(30);

	public static AUSharedPreferences getInstance(Context context,
														String sharedpreferencesName) {
		return getInstance(context,sharedpreferencesName, Context.MODE_PRIVATE);
	}

	public static AUSharedPreferences getInstance(Context context,
														String sharedpreferencesName, int mode) {
		AUSharedPreferences sp = null;

		if (context == null || TextUtils.isEmpty(sharedpreferencesName)) {
			return sp;
		}

		sp = spList.get(sharedpreferencesName);

		if (sp == null) {
			synchronized (SharedPreferencesManager.class) {
				// Checked again inside the lock so two threads missing together do not both create
				// a wrapper.
				sp = spList.get(sharedpreferencesName);
				if (sp == null) {
					// The mode is used only at creation; a cached store keeps its first mode.
					sp = new AUSharedPreferences(context, sharedpreferencesName, mode);
					spList.put(sharedpreferencesName, sp);
				}
			}
		}

		// Runs on cache hits too, not just new wrappers.
		sp.init();

		return sp;
	}
	
}
