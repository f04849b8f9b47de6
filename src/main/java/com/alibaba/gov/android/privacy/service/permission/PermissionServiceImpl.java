/*
 * Implements IPermissionService by storing each caller's listener in a PrivacyServiceHelper static
 * field, then delegating to PermissionActivity's static entry points, which read those fields when
 * results arrive. Each method overwrites only its own field. A new call therefore replaces the
 * listener of any unfinished earlier call of the same kind.
 */
package com.alibaba.gov.android.privacy.service.permission;

import android.content.Context;
import android.support.annotation.Nullable;

import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionOpenListener;
import com.alibaba.gov.android.api.privacy.IPermissionService;
import com.alibaba.gov.android.api.privacy.ISettingDetailOpenListener;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.privacy.service.permission.helper.PrivacyServiceHelper;

public class PermissionServiceImpl implements IPermissionService {

    private static final String TAG = "IPermissionService";

    @Override
    public void requestPermissions(Context context, String[] permissions, IPermissionCallback callback) {
        // The callback must be stored before request(), because request() can report success
        // synchronously through it.
        PrivacyServiceHelper.sPermissionCallback = callback;
        PermissionActivity.request(context, permissions);
    }

    @Override
    public void openPermissionBySettingPage(Context context, @Nullable String permission, IPermissionOpenListener listener) {

        GLog.i(TAG, "request permission: " + permission);
        // Even for a null or empty permission the listener is replaced before
        // requestOpenSettingPage returns early.
        PrivacyServiceHelper.sPermissionOpenListener = listener;
        PermissionActivity.requestOpenSettingPage(context, permission);
    }

    @Override
    public void openSettingDetailPage(Context context, ISettingDetailOpenListener listener) {

        PrivacyServiceHelper.sSettingDetailOpenListener = listener;
        PermissionActivity.requestSettingDetailPage(context);
    }
}
