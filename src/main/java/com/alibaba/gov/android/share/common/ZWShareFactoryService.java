/*
 * Singleton share factory that shows a share dialog and reports the chosen share type to the
 * caller's listener when the dialog is dismissed. It also hands out a share service for a given
 * type through a helper.
 */
package com.alibaba.gov.android.share.common;

import android.app.Activity;

import com.alibaba.gov.android.api.share.IOnShareTypeSelectListener;
import com.alibaba.gov.android.api.share.IShareFactoryService;
import com.alibaba.gov.android.api.share.IShareService;
import com.alibaba.gov.android.share.common.helper.ShareFactoryHelper;
import com.alibaba.gov.android.share.uikit.ShareDialog;

public class ZWShareFactoryService implements IShareFactoryService {

    private ZWShareFactoryService() {

    }

    public static ZWShareFactoryService getInstance() {
        return ZWShareFactoryServiceHolder.sInstance;
    }

    @Override
    public void show(Activity activity, final IOnShareTypeSelectListener listener) {
        ShareDialog.Builder builder = new ShareDialog.Builder(activity);

        // The listener receives the type string that the dialog passes on dismissal. With a null
        // listener the dialog still shows, but the selection is dropped.
        builder.setOnDismissListener(new ShareDialog.OnDialogDismissListener() {
            @Override
            public void onDismiss(String type) {
                if (listener != null) {
                    listener.onItemSelected(type);
                }
            }
        });
        ShareDialog shareDialog = builder.build();
        shareDialog.show();
    }

    @Override
    public IShareService getShareService(String type) {
        // A new helper is made on every call, so nothing is cached between getShareService calls.
        ShareFactoryHelper shareFactory = new ShareFactoryHelper();
        return shareFactory.getShareService(type);
    }


    private static class ZWShareFactoryServiceHolder {
        /**
         * Created by the JVM when the holder class is first touched, which happens inside
         * getInstance.
         */
        private static ZWShareFactoryService sInstance = new ZWShareFactoryService();
    }
}
