/*
 * Combines a WebView-backed script engine and a template manager behind one object that implements
 * both of their interfaces. Each call is forwarded unchanged to the matching delegate: template
 * calls go to the manager, and script calls go to the WebView engine. The two halves share only
 * the context they were built with. Script calls made before the page given to initJSEngine has
 * finished loading are held by the engine until it has.
 */
package com.alibaba.android.tesseract.container.engine;

import android.content.Context;

import com.alibaba.android.tesseract.container.engine.js.IUltronJsEngine;
import com.alibaba.android.tesseract.container.engine.js.JSCallBack;
import com.alibaba.android.tesseract.container.engine.js.JSEventCallback;
import com.alibaba.android.tesseract.container.engine.js.UltronWebViewJsEngine;
import com.alibaba.android.tesseract.container.engine.template.ITemplateManager;
import com.alibaba.android.tesseract.container.engine.template.TempRenderInfo;
import com.alibaba.android.tesseract.container.engine.template.TemplateManager;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class UltronEngine implements IUltronJsEngine, ITemplateManager {

    Context mContext;
    IUltronJsEngine mJsEngine;
    ITemplateManager mTemplateManager;

    /**
     * Both delegates are built here from the same context. A null context makes the WebView engine
     * constructor throw IllegalArgumentException. That engine's handler binds to the looper of the
     * thread running this constructor, so its script calls run on that thread.
     */
    public UltronEngine(Context context) {
        this.mContext = context;
        this.mJsEngine = new UltronWebViewJsEngine(context);
        mTemplateManager = new TemplateManager(context);
    }


    @Override
    public TempRenderInfo initTemplate(JSONObject templateJson) {

        return mTemplateManager.initTemplate(templateJson);
    }

    @Override
    public void resetCurrentTemplate() {

        mTemplateManager.resetCurrentTemplate();
    }

    @Override
    public TempRenderInfo renderUserData(JSONObject userData) {


        return mTemplateManager.renderUserData(userData);
    }

    @Override
    public void initJSEngine(String jsFilePath) {
        mJsEngine.initJSEngine(jsFilePath);
    }

    @Override
    public void callJSMethod(String method, List<String> args, JSCallBack jsCallBack) {
        mJsEngine.callJSMethod(method, args, jsCallBack);
    }

    @Override
    public void addJSEventCallback(String key, JSEventCallback jsEvent) {
        mJsEngine.addJSEventCallback(key, jsEvent);
    }
}
