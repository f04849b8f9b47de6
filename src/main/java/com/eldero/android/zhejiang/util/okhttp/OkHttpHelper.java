package com.eldero.android.zhejiang.util.okhttp;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/** OkHttp clients of the older app. */
public class OkHttpHelper {

	/** A client like the given one that caches replies in dir, up to size bytes. */
	public static OkHttpClient getCacheClient(OkHttpClient client, File dir, int size) {
		return client.newBuilder().cache(new Cache(dir, size)).build();
	}
}
