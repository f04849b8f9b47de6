/*
 * Holds two Bluetooth strings that are set once through the constructor and read back through
 * getters. isVerifySuccess reports whether either one was filled.
 */
package com.alipay.android.phone.inside.commonbiz.ids.model;

import android.text.TextUtils;

public class BluetoothInfo {
    private String bluetoothOpen;

    private String bluetoothMac;

    public BluetoothInfo() {}

    public BluetoothInfo(String bluetoothOpen, String bluetoothMac) {
        this.bluetoothOpen = bluetoothOpen;
        this.bluetoothMac = bluetoothMac;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public String getBluetoothOpen() {
        return bluetoothOpen;
    }

    /**
     * True when at least one of the two fields is non-empty, since TextUtils.isEmpty treats null
     * and "" alike.
     */
    public boolean isVerifySuccess() {
        return !TextUtils.isEmpty(bluetoothMac) || !TextUtils.isEmpty(bluetoothOpen);
    }
}
