// Stand-in for the Aliyun (EMAS) push SDK's Huawei message parser: reads the "extras" payload
// of a clicked Huawei notification.
package com.alibaba.sdk.android.push.impl;

import android.content.Intent;

import com.taobao.agoo.BaseNotifyClickActivity;

public class HuaweiMsgParseImpl implements BaseNotifyClickActivity.INotifyListener {
    @Override
    public String parseMsgFromIntent(Intent intent) {
        return intent == null ? null : intent.getStringExtra("extras");
    }

    @Override
    public String getMsgSource() {
        return "huawei";
    }
}
