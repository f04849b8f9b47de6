package com.midanor.dtweex.module;

import com.midanor.dtbase.utils.GotoUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.taobao.weex.WXEnvironment;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * Weex module for page navigation from JavaScript. push expects a JSON object whose url field
 * names the target; jsCallback is never called back.
 */
public class DtNavModule extends WXModule {
    @JSMethod
    public void push(String str, JSCallback jsCallback){
        try {
            Gson gson = new Gson();
            // Fields other than url are ignored (the page gets no title). Malformed JSON ends in
            // the catch below, and no page is opened.
            NavBean navBean = gson.fromJson(str, NavBean.class);
            GotoUtil.applicationTurnTo(WXEnvironment.getApplication(),navBean.url, "");
        } catch (JsonSyntaxException e){
            e.printStackTrace();
        }
    }

    static class NavBean {
        private String url;
    }
}
