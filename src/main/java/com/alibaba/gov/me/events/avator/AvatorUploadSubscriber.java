/*
 * Handles the avatar upload event by adding an AvatorUploadFragment, with no container, to the
 * event's activity. That fragment then runs the whole pick, crop and upload flow. Legal-person
 * users get a toast instead and no fragment is added.
 */
package com.alibaba.gov.me.events.avator;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.tesseract.core.event.TesseractBaseSubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.me.utils.UserUtils;

/**
 * @description: 头像上传
 */
public class AvatorUploadSubscriber extends TesseractBaseSubscriber {
    /**
     * Key under which UserCenterEventManager registers this subscriber.
     */
    public static final String EVENT_TAG = "avatorUpload";
    @Override
    protected void onHandleEvent(TesseractEvent event) {
        if (event != null) {
            if (UserUtils.isLegalPerson()) {
                ToastUtil.showToast("法人不支持更新头像");
                return;
            }
            try {
                // The cast requires the event context to be a FragmentActivity. A
                // ClassCastException or any other failure here is only logged.
                FragmentManager fragmentManager = ((FragmentActivity) event.getContext()).getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                AvatorUploadFragment avatorUploadFragment = new AvatorUploadFragment();
                transaction.add(avatorUploadFragment, "avator_upload");
                // commitNowAllowingStateLoss attaches the fragment at once and does not throw if
                // the activity state was already saved.
                transaction.commitNowAllowingStateLoss();
            } catch (Exception e) {
                GLog.e(EVENT_TAG, e.getMessage());
            }
        }
    }
}
