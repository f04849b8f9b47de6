/*
 * Base service that routes both start variants through the subclass's startForResult and passes
 * the result to an optional callback; exceptions propagate to the caller, not to onException.
 */
package com.alipay.android.phone.inside.framework.service;

import android.content.Context;

import com.alipay.android.phone.inside.framework.LauncherApplication;

public abstract class AbstractInsideService<Params, Result> implements IInsideService<Params, Result> {

	protected static final String TAG = "inside";

	@Override
	public void start(Params params) throws Exception {
		start(null, params);
	}

	@Override
	public void start(IInsideServiceCallback<Result> callback, Params params) throws Exception {
		Result result = startForResult(params);
		if (callback != null) {
			callback.onComplted(result);
		}
	}

	/**
	 * The context is the application instance held by LauncherApplication.
	 */
	public Context getContext() {
		return LauncherApplication.getInstance();
	}

}
