/*
 * Dismisses the shared loading dialog held by PreloaderHolder if one is showing. It always answers
 * success with "result" set to the string "true".
 */
package com.alibaba.jupiter.plugin.impl.ui;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

/**
 * 隐藏页面Loading
 *
 */
public class HidePreloaderPlugin extends EGApiPlugin {
  @Override
  public void execute(JSONObject param, IJSCallback callback) {
    PreloaderHolder.getInstance().hidePreloader();
    JSONObject jo2 = new JSONObject();
    jo2.put("result", "true");
    callback.onSuccess(jo2);
  }
}
