package com.alibaba.gov.android.api.share;

import android.app.Activity;

/**
 * Performs one kind of share using the values carried by a ShareBuilder.
 */
public interface IShareService {

    /**
     * mShareBuilder 分享信息
     *
     * @param activity
     * @param shareBuilder
     */
    void share(Activity activity, ShareBuilder shareBuilder);
}
