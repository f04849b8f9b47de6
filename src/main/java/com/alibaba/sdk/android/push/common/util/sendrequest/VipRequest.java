/*
 * Plain holder for a request type, text and count; both constructors start with empty text and a
 * zero count.
 */
package com.alibaba.sdk.android.push.common.util.sendrequest;

import com.alibaba.sdk.android.ams.common.global.VipRequestType;

public final class VipRequest {
    /** Vip代表数据的类型 */
    public VipRequestType type;
    public String text;
    public int count;

    public VipRequest() {
        this.text = "";
        this.count = 0;
        this.type = VipRequestType.UNKNOWN_TYPE;
    }

    /**
     * Keeps the last constant whose code matches; if none matches, type stays null rather than
     * UNKNOWN_TYPE.
     */
    public VipRequest(int code) {
        for (VipRequestType t : VipRequestType.values()) {
            if (t.getCode() == code) this.type = t;
        }
        this.text = "";
        this.count = 0;
    }
}
