package com.alibaba.gov.android.api.privacy;

import android.content.Context;

/**
 * Runtime permissions: ask for them, or send the user to a settings page.
 */
public interface IPermissionService {
    void requestPermissions(Context context, String[] permissions, IPermissionCallback callback);

    void openPermissionBySettingPage(Context context, String permission, IPermissionOpenListener listener);

    void openSettingDetailPage(Context context, ISettingDetailOpenListener listener);
}
