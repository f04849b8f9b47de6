/*
 * Callback notified with the URL once a share link has been copied.
 */
package com.alibaba.gov.android.api.share;

public interface ICopyLinkListener {
    void onLinkCopied(String url);
}
