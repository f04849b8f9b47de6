/*
 * HttpTask subclass that fixes its name to "JsonHttpTask" and passes context and tryingTimes
 * through unchanged.
 */
package com.ellaza.android.location;

import android.content.Context;

public final class JsonHttpTask extends HttpTask {
	public JsonHttpTask(Context context, int tryingTimes) {
		super("JsonHttpTask", context, tryingTimes);
	}
}
