/*
 * Binds the inner MyWebViewClient to a given CordovaWebViewNoTitleActivity and keeps a reference
 * to it.
 */
package com.eldero.android.zhejiang.application.control.activity;

class DefaultWebViewClient extends CordovaWebViewNoTitleActivity.MyWebViewClient {
	final CordovaWebViewNoTitleActivity activity;

	DefaultWebViewClient(CordovaWebViewNoTitleActivity activity) {
		// activity.super() supplies the enclosing instance that the inner class requires.
		activity.super();
		this.activity = activity;
	}
}
