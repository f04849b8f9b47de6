/*
 * Forwards a non-empty "title" from JS by posting a JupiterEvent with code 10011, keyed by the
 * hash code of the plugin's context. The event carries the title and the source tag "JSAPI", and
 * the call then reports success. An empty or missing title fails with code 2.
 */
package com.alibaba.jupiter.plugin.impl.navigation;

import android.text.TextUtils;

import com.ali.zw.jupiter.message.JupiterEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;

import org.greenrobot.eventbus.EventBus;

public class SetTitlePlugin extends EGApiPlugin {

  @Override
  public void execute(JSONObject param, IJSCallback callback) {
    String title = param.getString("title");
    if(TextUtils.isEmpty(title)) {
      callback.onFailure(2, "参数错误");
    } else {
      JSONObject object = new JSONObject();
      object.put("title", title);
      object.put("type", "JSAPI");
      EventBus.getDefault().post(
          new JupiterEvent(10011, this.mContext.hashCode(), object));
      callback.onSuccess();
    }
  }
}
