/*
 * Resolves a scan-type string to an enum constant and turns a constant back into its string code.
 */
package com.alibaba.zjzwfw.scan.camera;

import android.text.TextUtils;

public enum ScanType {
    SCAN_MA("MA");

    private String value;

    ScanType(String value) {
        this.value = value;
    }

    public static ScanType getType(String value) {
        for (ScanType scanType : values()) {
            if (TextUtils.equals(scanType.value, value)) {
                return scanType;
            }
        }
        // Unmatched or null input falls back to the only constant, so callers never get null.
        return SCAN_MA;
    }

    public String toBqcScanType() {
        switch (this) {
            default:
                return "MA";
        }
    }
}
