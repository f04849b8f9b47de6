package com.ali.user.mobile.ui.widget;

/**
 * 读到短信后的回调接口
 */
public interface AutoReadSmsCheckCodeCallBack {
    /**
     * 读取到短信验证码时回调
     * @param smsCode 短信中读取的验证码
     */
    void OnAutoReadSms(String smsCode);
}
