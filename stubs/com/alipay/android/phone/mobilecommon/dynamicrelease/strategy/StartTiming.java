// Stand-in for the mPaaS dynamic-release (hotpatch) SDK's StartTiming: when a check is triggered.
package com.alipay.android.phone.mobilecommon.dynamicrelease.strategy;

public enum StartTiming {
    WHEN_START,
    WHEN_BACKGROUND,
    WHEN_LOGIN
}
