/*
 * Lists what a form screen exposes to other affair code: its request controller, form, context, JS
 * engine and unified request parameters, plus a call that refreshes the page.
 */
package com.ali.zw.biz.affair.activity;

import android.content.Context;

import com.ali.zw.biz.affair.bean.AffairForm;
import com.ali.zw.biz.affair.controller.RequestProtocolController;
import com.alibaba.android.ultron.container.engine.js.UltronWebViewJsEngine;

import java.util.Map;

public interface IFormActivity {

    RequestProtocolController getRequestController();

    AffairForm getAffairForm();

    Context getContext();

    UltronWebViewJsEngine getJSEngine();

    Map<String, Object> getUnifyRequestParams();

    void refreshPage();
}
