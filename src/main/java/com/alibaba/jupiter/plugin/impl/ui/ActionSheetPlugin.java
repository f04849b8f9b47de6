/*
 * Shows an action-sheet AlertView with a title, a cancel button and the labels from
 * "otherButtons". The tapped position is returned as "buttonIndex" when the user taps, not when
 * execute returns.
 */
package com.alibaba.jupiter.plugin.impl.ui;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;

/**
 * 弹出操作列表
 */
public class ActionSheetPlugin extends EGApiPlugin {
    @Override
    public void execute(JSONObject param, final IJSCallback callback) {
        try {
            String title = param.getString("title");
            String cancelButton = param.getString("cancelButton");
            JSONArray buttons = param.getJSONArray("otherButtons");
            // A missing "otherButtons" array leaves buttons null, so size() throws before the
            // dialog is built. The catch then reports code 1.
            String[] otherButtons = new String[buttons.size()];
            for (int i = 0; i < buttons.size(); i++) {
                String button = buttons.getString(i);
                otherButtons[i] = button;
            }
            new AlertView(title, null, cancelButton, null, otherButtons, mContext,
                AlertView.Style.ActionSheet, new OnItemClickListener() {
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
