package com.alibaba.gov.android.api.scan;

import android.content.Context;

/**
 * @description : 扫码能力
 */
public interface IScanCodeService {

    /**
     * 打开扫码界面
     *
     * @param context
     * @param scanCodeListener
     */
    void start(Context context, IScanCodeListener scanCodeListener);
}
