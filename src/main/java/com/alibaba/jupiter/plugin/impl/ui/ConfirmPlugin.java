/*
 * Shows an alert whose buttons come from the JS array "buttonLabels", with no cancel button. The
 * tapped position is reported as "buttonIndex" when the user chooses. Exceptions are reported with
 * code 1.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

public class ConfirmPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject param, final IJSCallback callback) {
        try {
            String message = param.getString("message");
            String title = param.getString("title");
            JSONArray buttonLabels = param.getJSONArray("buttonLabels");
            // Labels are copied in array order. A missing "buttonLabels" leaves the array null, so
            // size() throws and the catch reports it without showing anything.
            String[] otherButtons = new String[buttonLabels.size()];
            for (int i = 0; i < buttonLabels.size(); i++) {
                String button = buttonLabels.getString(i);
                otherButtons[i] = button;
            }
            new AlertView(title, message, null, otherButtons, null, mContext,
                AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    JSONObject jo2 = new JSONObject();
                    jo2.put("buttonIndex", position);
                    callback.onSuccess(jo2);
                }
            }).show();

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(1, e.getMessage());
        }
    }
}
