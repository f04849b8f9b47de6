/*
 * Holds two static callback slots that any code can set and read.
 */
package com.ali.zw.foundation.jupiter.hybrid.helper;

import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

public class TempEGHelper {
    public static IJSCallback mMapCallback;

    public static IJSCallback mCommonCallback;
}
