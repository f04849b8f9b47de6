/*
 * Shows a dialog with four radio buttons (pre, daily, release, test) for choosing the backend
 * environment. Tapping one saves the choice through EnvUtil, notifies every listener held by
 * DebugServiceHelper, and shows a toast saying the switch applies after a restart. onCreate
 * inflates the layout and then, in that order, sizes the window, binds the views, checks the
 * button for the current environment and wires the click handlers. That order matters because the
 * later steps use views bound by initView. A close image dismisses the dialog.
 */
package com.alibaba.gov.android.debug.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.gov.android.debug.R;
import com.alibaba.gov.android.debug.service.DebugServiceHelper;
import com.alibaba.gov.android.foundation.env.EnvUtil;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

public class DebugDialog extends Dialog {

    private RadioGroup mRadioGroup;
    private RadioButton mPreBtn;
    private RadioButton mDailyBtn;
    private RadioButton mReleaseBtn;
    private RadioButton mTestBtn;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, or every findViewById would find nothing.
        setContentView(R.layout.alibaba_gov_debug_dialog_content);
        initWindow();
        initView();
        initStatus();
        initListeners();
    }

    public DebugDialog(@NonNull final Context context) {
        super(context);
    }

    private void initWindow() {
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // The width is the real screen width less 40dp, and the height is fixed at 400dp. For
        // example, a 1080px screen at density 3 gives 1080 - 120 = 960px.
        p.width = ScreenUtil.getRealScreenWidth() - ScreenUtil.dp2px(40);
        p.height = ScreenUtil.dp2px(400);
        getWindow().setAttributes(p);
    }

    private void initView() {
        mPreBtn = findViewById(R.id.debug_radio_pre);
        mDailyBtn = findViewById(R.id.debug_radio_daily);
        mReleaseBtn = findViewById(R.id.debug_radio_release);
        mTestBtn = findViewById(R.id.debug_radio_test);
        mRadioGroup = findViewById(R.id.debug_radio_group);
    }

    private void initStatus() {
        mPreBtn.setChecked(EnvUtil.isPre());
        mDailyBtn.setChecked(EnvUtil.isDaily());
        mReleaseBtn.setChecked(EnvUtil.isRelease());
        mTestBtn.setChecked(EnvUtil.isTest());
        //未找到时显示在线
        if (!mDailyBtn.isChecked() && !mPreBtn.isChecked() && !mTestBtn.isChecked()) {
            mReleaseBtn.setChecked(true);
        }
    }

    /**
     * Click listeners are used rather than a RadioGroup change listener, so tapping the button
     * that is already checked still saves and broadcasts that environment again.
     */
    private void initListeners() {
        mPreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyEnvChanged("key_alibaba_gov_env_pre");
            }
        });
        mDailyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyEnvChanged("key_alibaba_gov_env_daily");
            }
        });
        mReleaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyEnvChanged("key_alibaba_gov_env_release");
            }
        });
        mTestBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notifyEnvChanged("key_alibaba_gov_env_test");
            }
        });
        findViewById(R.id.gov_debug_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DebugDialog.this.dismiss();
            }
        });
    }

    /**
     * The order is: save the environment, tell listeners, then toast. Listeners get the same key
     * string that was saved.
     */
    private void notifyEnvChanged(final String env) {
        EnvUtil.setEnv(env);
        DebugServiceHelper.notifyEnvChanged(env);
        ToastUtil.showToast(getToast(env));
    }

    /**
     * Any key other than daily, pre or test, including the release key, gets the
     * online-environment text.
     */
    private String getToast(final String env) {
        String toast = "已切换到线上环境，重启生效~";
        if ("key_alibaba_gov_env_daily".equals(env)) {
            toast = "已切换到日常环境，重启生效~";
        }
        if ("key_alibaba_gov_env_pre".equals(env)) {
            toast = "已切换到预发环境，重启生效~";
        }
        if ("key_alibaba_gov_env_test".equals(env)) {
            toast = "已切换到测试环境，重启生效~";
        }
        return toast;
    }

}
