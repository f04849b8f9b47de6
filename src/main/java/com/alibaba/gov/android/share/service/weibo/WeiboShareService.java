/*
 * Starts a Weibo share by placing the builder in ShareHelper.sShareBuilder and launching
 * WeiboShareActivity, which reads it back in init.
 */
package com.alibaba.gov.android.share.service.weibo;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.api.share.ShareBuilder;
import com.alibaba.gov.android.share.common.helper.ShareHelper;

public class WeiboShareService implements IShareService {

    @Override
    public void share(Activity activity, ShareBuilder shareBuilder) {
        // Must be assigned before the launch, because the activity reads it during onCreate.
        ShareHelper.sShareBuilder = shareBuilder;

        Intent shareIntent = new Intent(activity, WeiboShareActivity.class);
        activity.startActivity(shareIntent);
    }
}
