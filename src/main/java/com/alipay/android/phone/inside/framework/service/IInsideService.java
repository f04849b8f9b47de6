/*
 * Service contract with fire-and-forget, callback, and synchronous result entry points, typed by
 * parameter and result.
 */
package com.alipay.android.phone.inside.framework.service;

public interface IInsideService<Params, Result> {

	public void start(Params params) throws Exception;

	public void start(IInsideServiceCallback<Result> callback, Params params) throws Exception;

	public Result startForResult(Params params) throws Exception;
}
