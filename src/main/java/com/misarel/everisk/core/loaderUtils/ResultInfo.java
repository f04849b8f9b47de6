package com.misarel.everisk.core.loaderUtils;

import com.misarel.andJni.JniLib1562072802;

/**
 * 功能描述：返回值类
 */
public final class ResultInfo {

    private int code;
    private String message;

    public ResultInfo(int code, String message) {
        super();
        this.code = code;
        this.message = message;
    }

    public final int getCode() {
        return this.code;
    }

    @Override
    public final String toString() {
        return (String) JniLib1562072802.cL(this, 128);
    }
}
