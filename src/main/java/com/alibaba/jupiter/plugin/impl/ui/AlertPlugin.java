/*
 * Shows a single-button alert with the given title and message, and reports the tapped position as
 * "buttonIndex" once the user taps. Exceptions while building or showing the dialog are reported
 * with code 1.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

/**
 * 弹出框
 */
public class AlertPlugin extends EGApiPlugin {
  @Override
  public void execute(JSONObject param, final IJSCallback callback) {
    try {
      String message = param.getString("message");
      String title = param.getString("title");
      String buttonName = param.getString("buttonName");
      // An absent or empty buttonName falls back to the confirm label "确定", so the only button
      // never has an empty label.
      if (TextUtils.isEmpty(buttonName)) {
        buttonName = "确定";
      }

      new AlertView(title, message, buttonName, null, null, mContext,
          AlertView.Style.Alert, new OnItemClickListener() {
        @Override
        public void onItemClick(Object o, int position) {
          JSONObject jsonObject = new JSONObject();
          jsonObject.put("buttonIndex", position);
          callback.onSuccess(jsonObject);
        }
      }).show();

    } catch (Exception e) {
      e.printStackTrace();
      callback.onFailure(1, e.getMessage());
    }
  }
}
