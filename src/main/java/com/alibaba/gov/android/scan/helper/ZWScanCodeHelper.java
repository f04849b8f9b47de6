/*
 * Holds one static scan-result listener and forwards results to it. Setting a new listener
 * replaces the old one, and results that arrive with no listener are dropped.
 */
package com.alibaba.gov.android.scan.helper;

import com.alibaba.gov.android.api.scan.IScanCodeListener;

public class ZWScanCodeHelper {

    private static IScanCodeListener sScanCodeListener;

    public static void setScanCodeListener(IScanCodeListener listener) {
        sScanCodeListener = listener;
    }

    public static void notifyScanCodeResult(String result) {
        if (sScanCodeListener != null) {
            sScanCodeListener.onResult(result);
        }
    }

}
