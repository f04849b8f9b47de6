/*
 * Message object asking the page whose tag matches to reload with a given refresh type and request
 * parameters. Its fields are public and mutable.
 */
package com.alibaba.tesseract.page.events;

import com.alibaba.fastjson.JSONObject;

/**
 * 页面刷新事件
 *
 */
public class RefreshPageEvent {

    /** 刷新指定页面 **/
    public String tag;
    /** 刷新类型 **/
    public String refreshType;
    /** 请求参数 **/
    public JSONObject params;

    public RefreshPageEvent(String tag,String refreshType, JSONObject params){
        this.tag = tag;
        this.refreshType = refreshType;
        this.params = params;
    }
}
