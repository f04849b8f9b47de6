/*
 * Serializable SMS gateway reply with a success flag, code and message.
 */
package com.alipay.mobileapp.biz.rpc.unifylogin.vo;

import java.io.Serializable;

public class SmsGwRes implements Serializable {
    public boolean success;
    public String  code;
    public String  msg;
}
