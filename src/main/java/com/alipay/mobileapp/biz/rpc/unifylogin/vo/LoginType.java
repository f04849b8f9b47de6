/*
 * Protobuf enum for the login type, where getValue maps alipay to wire value 1 and taobao to 2.
 */
package com.alipay.mobileapp.biz.rpc.unifylogin.vo;

import com.squareup.wire.ProtoEnum;

public enum LoginType implements ProtoEnum {
    alipay(1),
    taobao(2)
    ;
    private final int wireValue;

    LoginType(int wireValue) {
        this.wireValue = wireValue;
    }

    @Override
    public final int getValue() {
        return wireValue;
    }
}
