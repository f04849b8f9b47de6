/*
 * Every method has an empty body, so a subclass overrides only the share events it cares about.
 */
package com.alibaba.gov.android.api.share;

public abstract class ShareCallback {
    public void onStart() {
    }

    public void onError(String msg) {
    }

    public void onCancel() {
    }

    public void onSuccess() {
    }
}
