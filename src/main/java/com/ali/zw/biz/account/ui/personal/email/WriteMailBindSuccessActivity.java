/*
 * Shows the result page after binding an email, changing an email or changing a phone number. Each
 * static factory builds an intent carrying a mode string under "reset" and the address or number
 * under "phoneOrMail". getIntentData reads them back, and initViews picks the title, heading and
 * current-value label from the mode. Finish opens the home screen, while back simply closes this
 * page.
 */
package com.ali.zw.biz.account.ui.personal.email;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.zw.biz.account.ui.BaseActivity;
import com.ali.zw.framework.tools.ModuleIntent;
import com.ali.zw.router.R;

/**
 * 描述：邮箱绑定成功页面
 */
public class WriteMailBindSuccessActivity extends BaseActivity {

    /**
     * classname holds the mode read from the "reset" extra. When the intent comes from the
     * factories, that mode is one of bind_mail, reset_mail or reset_phone.
     */
    private String classname, phoneOrMail;
    private TextView tvTitle;
    private TextView tvFinish;
    private TextView tvSuccessTitle, tvYourMailboxOrPhone;
    private RelativeLayout rlBack;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_bind_mail_success;
    }

    @Override
    public void findViews() {
        tvTitle = findViewById(R.id.tv_title);
        rlBack = findViewById(R.id.rl_back);
        tvFinish = findViewById(com.eldero.android.zhejiang.activity.R.id.tv_finish);
        tvSuccessTitle = findViewById(com.eldero.android.zhejiang.activity.R.id.tv_success_title);
        tvYourMailboxOrPhone = findViewById(com.eldero.android.zhejiang.activity.R.id.tv_your_mailbox_or_phone);
    }

    /**
     * WriteMailVerificationActivity uses this factory after a successful bind; the value is shown
     * after the "当前邮箱：" prefix.
     */
    public static Intent intentForBindEmail(Context context, String phoneOrMail) {
        Intent intent = new Intent(context, WriteMailBindSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("reset", "bind_mail");
        bundle.putString("phoneOrMail", phoneOrMail);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent intentForResetEmail(Context context, String phoneOrMail) {
        Intent intent = new Intent(context, WriteMailBindSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("reset", "reset_mail");
        bundle.putString("phoneOrMail", phoneOrMail);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent intentForResetPhone(Context context, String phoneOrMail) {
        Intent intent = new Intent(context, WriteMailBindSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("reset", "reset_phone");
        bundle.putString("phoneOrMail", phoneOrMail);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void getIntentData() {
        // The activity must be started from one of the factories. Without extras getExtras returns
        // null, and a missing "reset" value makes the switch in initViews throw
        // NullPointerException.
        Bundle b = getIntent().getExtras();
        classname = b.getString("reset");
        phoneOrMail = b.getString("phoneOrMail");
    }

    @Override
    public void initViews() {
        // Example: intentForResetPhone(ctx, value) yields mode reset_phone, so the heading reads
        // 修改手机号码成功 and the label uses the phone prefix. A mode outside the three cases changes no
        // text and leaves the layout defaults.
        switch (classname) {
            case "bind_mail": {
                tvTitle.setText("绑定邮箱");
                tvSuccessTitle.setText("绑定邮箱成功");
                tvYourMailboxOrPhone.setText("当前邮箱：" + phoneOrMail);
                break;
            }
            case "reset_mail": {
                tvTitle.setText("修改邮箱");
                tvSuccessTitle.setText("修改邮箱成功");
                tvYourMailboxOrPhone.setText("当前邮箱：" + phoneOrMail);
                break;
            }
            case "reset_phone": {
                tvTitle.setText("修改手机号码");
                tvSuccessTitle.setText("修改手机号码成功");
                tvYourMailboxOrPhone.setText("当前手机号：" + phoneOrMail);
                break;
            }
        }
    }

    @Override
    public void addListeners() {
        tvFinish.setOnClickListener(v -> {
            // Opens the home entry from ModuleIntent without finishing this page.
            startActivity(ModuleIntent.Home.index());
        });

        rlBack.setOnClickListener(v -> finish());
    }
}
