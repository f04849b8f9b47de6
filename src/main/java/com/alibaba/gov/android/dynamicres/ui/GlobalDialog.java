/*
 * Shows a full-screen dialog whose content is a tesseract page loaded from the url in its
 * attribute JSON. getInstance stores the attributes both in a static field, which the other
 * methods read, and as a JSON string argument, which initViews parses back only when the static
 * field is null. show limits how often a dialog appears by counting shows per dialogId in shared
 * preferences. Width and height come from optional dp values, and tapping the background dismisses
 * the dialog when cancelable is true.
 */
package com.alibaba.gov.android.dynamicres.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.dynamicres.R;
import com.alibaba.gov.android.foundation.base.fragment.BaseDialogFragment;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.foundation.utils.SharedPreferencesUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ITesseractFragment;
import com.alibaba.tesseract.page.inter.ITesseractPage;

/**
 * 全局弹窗
 */
public class GlobalDialog extends BaseDialogFragment {

    private static final String TAG = "GlobalDialog";

    /**
     * Shared by all instances, so creating a second dialog replaces the attributes the first one
     * reads.
     */
    private static JSONObject sDialogAttr;

    private RelativeLayout mGlobalDialogBackground;

    public static GlobalDialog getInstance(JSONObject dialogAttr) {
        sDialogAttr = dialogAttr;

        GlobalDialog dialog = new GlobalDialog();
        Bundle args = new Bundle();
        // Kept in the arguments so the attributes can be rebuilt when the fragment is recreated
        // after the static field has been lost.
        args.putString(ARG_DIALOG_ATTR, JSONObject.toJSONString(dialogAttr));
        dialog.setArguments(args);
        return dialog;
    }

    private static final String ARG_DIALOG_ATTR = "dialogAttr";

    @Override
    protected void initViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (sDialogAttr == null && getArguments() != null) {
            sDialogAttr = JSONObject.parseObject(getArguments().getString(ARG_DIALOG_ATTR));
        }
        ITesseractPage tesseractService = (ITesseractPage) ServiceManager.getInstance()
            .getService(ITesseractPage.class.getName());

        // Without the tesseract page service the dialog keeps its layout with no content and no
        // background listener, since mGlobalDialogBackground stays null.
        if (tesseractService != null) {
            mGlobalDialogBackground = (RelativeLayout) view.findViewById(R.id.dynamic_res_global_dialog_background);

            FrameLayout globalDialogContent = (FrameLayout) view.findViewById(R.id.dynamic_res_global_dialog_content);

            // The content frame gets the same size as the window and is centred inside the
            // full-screen background.
            RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(getWindowWidth(), getWindowHeight());
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            globalDialogContent.setLayoutParams(params);

            ITesseractFragment fragmentManager = tesseractService.getFragmentManager();
            Fragment dialogContentFragment =
                fragmentManager.createFragment(null, sDialogAttr.getString("url"), null);
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.dynamic_res_global_dialog_content, dialogContentFragment);

            // commitAllowingStateLoss lets the transaction run even after the host has saved its
            // state, at the cost of possibly being lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }

    @Override
    protected void setListeners() {
        if (mGlobalDialogBackground != null) {
            mGlobalDialogBackground.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cancelable()) {
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
    }

    @Override
    protected int getWindowHeight() {
        int height = super.getWindowHeight();

        try {
            // A zero or missing height keeps the base class value; a height of 300 becomes
            // ScreenUtil.dp2px(300) pixels. With null attributes the call throws, and the base
            // height is kept after logging.
            if (sDialogAttr.getIntValue("height") != 0) {
                height = ScreenUtil.dp2px(sDialogAttr.getIntValue("height"));
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }

        return height;
    }

    @Override
    protected int getWindowWidth() {
        int width = super.getWindowWidth();

        try {
            // Same rule as height: a zero or missing width keeps the base width, and any other
            // value is converted from dp to pixels.
            if (sDialogAttr.getIntValue("width") != 0) {
                width = ScreenUtil.dp2px(sDialogAttr.getIntValue("width"));
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }

        return width;
    }

    @Override
    protected int getDialogLayoutRes() {
        return R.layout.dynamic_res_global_dialog;
    }

    @Override
    protected boolean cancelable() {
        // Null attributes or a missing flag make the dialog non-cancelable.
        return sDialogAttr != null && sDialogAttr.getBooleanValue("cancelable");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            String dialogId = sDialogAttr.getString("dialogId");

            // The counter key is per dialogId, e.g. dialogId "a1" gives
            // "ep_global_dialog_a1_alreadyShowTimes"; a missing dialogId puts "null" in the key,
            // so all such dialogs share one counter.
            String alreadyShowTimesKey = "ep_global_dialog_" + dialogId + "_alreadyShowTimes";

            int alreadyShowTimes = SharedPreferencesUtil.getInt(alreadyShowTimesKey, 0);

            // 需要显示的次数
            int showTimes = sDialogAttr.getIntValue("times");

            // With times 3 the dialog shows while the stored count is 0, 1 or 2 and never again; a
            // zero or missing times means it never shows. The count is saved before super.show, so
            // each attempt uses up one show.
            if (showTimes - alreadyShowTimes > 0) {
                SharedPreferencesUtil.putInt(alreadyShowTimesKey, alreadyShowTimes + 1);

                super.show(manager, tag);
            }
        } catch (Exception e) {
            // Any failure, including null attributes, is logged here rather than thrown to the
            // caller.
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
    }

    @Override
    protected boolean needFullScreen() {
        return true;
    }
}
