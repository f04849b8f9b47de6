/*
 * Shows an input prompt built with AlertView.Builder, carrying an EditText inflated from
 * alertext_form and set up by "inputType", with cancel and confirm buttons. Tapping either button
 * sends the tapped position as "buttonIndex" and the current text as "value". Optional parameters
 * fall back to defaults through JsonTools.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.jupiter.plugin.R;
import com.alibaba.jupiter.plugin.tools.JsonTools;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

/**
 * 提示框.
 */
public class PromptPlugin extends EGApiPlugin {

  @Override
  public void execute(final JSONObject params, final IJSCallback callback) {
    try {
      String message = params.getString("message");
      String title = params.getString("title");
      String hint = JsonTools.getStringValue(params, "placeholder", "");
      String inputType = JsonTools.getStringValue(params, "inputType", "text");
      String negBtn = JsonTools.getStringValue(params, "cancelButton", "取消");
      String posBtn = JsonTools.getStringValue(params, "confirmButton", "确定");
      ViewGroup extView = (ViewGroup) LayoutInflater.from(mContext)
          .inflate(R.layout.alertext_form, null);
      final EditText editText = (EditText) extView.findViewById(R.id.etName);
      editText.setHint(hint);

      // inputType must be text, number or password. Any other value fails with a message-only
      // error before the dialog is built.
      switch (inputType) {
        case "text":
          editText.setInputType(InputType.TYPE_CLASS_TEXT);
          break;
        case "number":
          editText.setInputType(InputType.TYPE_CLASS_NUMBER);
          // The key listener limits typed characters to digits and the dot. So "12.5" can be
          // entered but "-3" cannot, and nothing stops more than one dot.
          editText.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
          break;
        case "password":
          // Password mode only changes how the text is displayed; setInputType is not called in
          // this case.
          editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
          break;
        default:
          callback.onFailure("inputType 参数格式错误");
          return;
      }
      AlertView alertView = new AlertView.Builder()
          .setContext(mContext)
          .setTitle(title)
          .setMessage(message)
          .setStyle(AlertView.Style.Alert)
          .setOthers(new String[]{negBtn, posBtn})
          .setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
              JSONObject result = new JSONObject();
              result.put("buttonIndex", position);
              // The text is read at tap time, so the cancel button also returns whatever was
              // typed.
              result.put("value", editText.getText().toString());
              callback.onSuccess(result);
            }
          }).build();
      alertView.addExtView(extView);
      alertView.show();
    } catch (Exception e) {
      e.printStackTrace();
      callback.onFailure(1, e.getMessage());
    }
  }
}
