/*
 * Serializable result of a Taobao bind, carrying a result code, texts for success and SDK prompts,
 * the Taobao ID, and a fallback H5 URL.
 */
package com.alipay.mobileapp.biz.rpc.taobao.bind.facade;

import java.io.Serializable;

public class BindTaobaoRes implements Serializable {
    public String resultCode;
    public String memo;        // “成功” 提示语，成功才会用到的字段
    public String taobaoId;    //淘宝ID(返回密文)
    public String txtMemo;     //调SDK显示文案
    public String btnMemo;     //按钮文案
    public String h5Url;       //调SDK失败后的H5兜底url
}
