package com.alibaba.gov.android.api.messagecenter;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Message center can be shown on its own screen or embedded through the returned support Fragment.
 */
public interface IEGMessageCenterService {
    /**
     * 展现消息中心
     * @param context 上下文
     */
    void showMessageCenter(Context context);

    /**
     * 获取消息中心的默认Fragment
     * @param context 上下文
     * @return fragment
     */
    Fragment getMessageCenterFragment(Context context);
}
