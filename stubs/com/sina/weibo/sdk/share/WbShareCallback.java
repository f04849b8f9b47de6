// Stand-in for the closed Sina Weibo share SDK (com.sina.weibo.sdk): the members the app calls.
package com.sina.weibo.sdk.share;

import com.sina.weibo.sdk.common.UiError;

public interface WbShareCallback {
    void onComplete();

    void onError(UiError error);

    void onCancel();
}
