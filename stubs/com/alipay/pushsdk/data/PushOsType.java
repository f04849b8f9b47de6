// Stand-in for the Alipay push SDK's PushOsType (closed SDK, not served by any registry): the vendor channel
// a push token came from.
package com.alipay.pushsdk.data;

public enum PushOsType {
    HUAWEI(1);

    private final int value;

    PushOsType(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
