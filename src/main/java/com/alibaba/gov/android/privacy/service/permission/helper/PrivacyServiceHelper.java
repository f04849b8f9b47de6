/*
 * Holds the listeners that callers set before opening a settings page; OpenSettingPageHelper reads
 * these static fields when the page returns and skips any that are null.
 */
package com.alibaba.gov.android.privacy.service.permission.helper;

import com.alibaba.gov.android.api.privacy.IPermissionCallback;
import com.alibaba.gov.android.api.privacy.IPermissionOpenListener;
import com.alibaba.gov.android.api.privacy.ISettingDetailOpenListener;

public class PrivacyServiceHelper {
    public static IPermissionCallback sPermissionCallback;
    public static ISettingDetailOpenListener sSettingDetailOpenListener;
    public static IPermissionOpenListener sPermissionOpenListener;
}
