/*
 * Enum giving each binder outcome a fixed numeric status code, which getValue() returns.
 */
package com.alipay.android.phone.inside.service;

public enum BinderStatus {
    SUCCESS(1000),
    ILLEGAL(1001),
    NO_MATCH_ACTION(1002);

    final int mStatus;

    BinderStatus(int statusCode){
        this.mStatus = statusCode;
    }

    public int getValue(){
        return mStatus;
    }
}
