/*
 * Collects the content and callbacks for one share action, to be handed to IShareService.share.
 * Most setters store one value and return this, so calls chain as in new
 * ShareBuilder().title(t).actionUrl(u).bitmap(b); setRedirectUrl and setScope return void and must
 * be called as separate statements. Every field stays null until set, and each getter returns the
 * stored value unchanged, with no checks or copying.
 */
package com.alibaba.gov.android.api.share;

import android.graphics.Bitmap;

public class ShareBuilder {

    private String mTitle;
    private String mDesc;
    private String mActionUrl;
    private Bitmap mBitmap;
    /**
     * The share callback and copy-link listener travel inside the builder, so a share
     * implementation can report progress and copied links back through the same object it
     * received.
     */
    private ShareCallback mShareCallback;
    private ICopyLinkListener mCopyLinkListener;
    private String mRedirectUrl;
    private String mScope;
    private String mImageUrl;

    public ShareBuilder() {
    }

    public ShareBuilder title(String title) {
        this.mTitle = title;
        return this;
    }

    public ShareBuilder description(String desc) {
        this.mDesc = desc;
        return this;
    }

    public ShareBuilder actionUrl(String actionUrl) {
        this.mActionUrl = actionUrl;
        return this;
    }

    public ShareBuilder bitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        return this;
    }

    public ShareBuilder shareCallback(ShareCallback callback) {
        this.mShareCallback = callback;
        return this;
    }

    public ShareBuilder copyLinkListener(ICopyLinkListener listener) {
        mCopyLinkListener = listener;
        return this;
    }

    public ICopyLinkListener getCopyLinkListener() {
        return mCopyLinkListener;
    }

    /**
     * Carries a set prefix like the void setters below, yet still returns this, so it can sit in a
     * chain.
     */
    public ShareBuilder setImageUrl(String imageUrl) {
        this.mImageUrl = imageUrl;
        return this;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getActionUrl() {
        return mActionUrl;
    }

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public ShareCallback getShareCallback() {
        return mShareCallback;
    }

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

    /**
     * Returns void, so a chain has to end before this call and resume on the builder variable.
     */
    public void setRedirectUrl(String mRedirectUrl) {
        this.mRedirectUrl = mRedirectUrl;
    }

    public String getScope() {
        return mScope;
    }

    public void setScope(String mScope) {
        this.mScope = mScope;
    }

    public String getImageUrl() {
        return mImageUrl;
    }
}
