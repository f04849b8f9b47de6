/*
 * Shows a share-type picker that reports the chosen type, and returns the IShareService matching a
 * type string.
 */
package com.alibaba.gov.android.api.share;

import android.app.Activity;

public interface IShareFactoryService {


    void show(Activity activity, IOnShareTypeSelectListener shareTypeSelectListener);

    IShareService getShareService(String shareType);

}
