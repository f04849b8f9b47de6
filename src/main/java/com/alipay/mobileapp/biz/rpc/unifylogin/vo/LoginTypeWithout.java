/*
 * Protobuf enum with the same mapping as LoginType: getValue returns 1 for alipay and 2 for
 * taobao.
 */
package com.alipay.mobileapp.biz.rpc.unifylogin.vo;

import com.squareup.wire.ProtoEnum;

public enum LoginTypeWithout implements ProtoEnum {
    alipay(1),
    taobao(2)
    ;
    private final int wireValue;

    LoginTypeWithout(int wireValue) {
        this.wireValue = wireValue;
    }

    @Override
    public final int getValue() {
        return wireValue;
    }
}
