/*
 * Shows the final screen after binding an email, changing an email or changing a phone number.
 * Three factory methods build the same intent and differ only in the "reset" value ("bind_mail",
 * "reset_mail" or "reset_phone"). Each also carries the address or number as "phoneOrMail".
 * getIntentData reads both extras, and initViews chooses the title, heading and "current
 * mailbox/phone" label from the mode. Finish opens the home screen, while back only closes this
 * screen.
 */
package com.midanor.zjzwfw.account.ui.personal.email;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zjzwfw.account.R;
import com.midanor.zjzwfw.account.ui.BaseActivity;
import com.midanor.zjzwfw.core.util.ModuleIntent;

public class WriteMailBindSuccessActivity extends BaseActivity {
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private TextView tvFinish;
    private TextView tvSuccessTitle;
    private TextView tvYourMailboxOrPhone;
    /**
     * Mode key taken from the "reset" extra. It is one of the three values the factory methods
     * write.
     */
    private String classname;
    private String phoneOrMail;

    @Override
    public int initLayout() {
        return R.layout.activity_user_bind_mail_success;
    }

    @Override
    public void findViews() {
        tvTitle = findViewById(R.id.tv_title);
        rlBack = findViewById(R.id.rl_back);
        tvFinish = findViewById(R.id.tv_finish);
        tvSuccessTitle = findViewById(R.id.tv_success_title);
        tvYourMailboxOrPhone = findViewById(R.id.tv_your_mailbox_or_phone);

    }

    public static Intent intentForBindEmail(Context context,String email) {
        Intent intent = new Intent(context,WriteMailBindSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("reset","bind_mail");
        bundle.putString("phoneOrMail",email);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent intentForResetEmail(Context context,String email) {
        Intent intent = new Intent(context,WriteMailBindSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("reset","reset_mail");
        bundle.putString("phoneOrMail",email);
        intent.putExtras(bundle);
        return intent;
    }

    public static Intent intentForResetPhone(Context context, String phone) {
        Intent intent = new Intent(context,WriteMailBindSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("reset", "reset_phone");
        bundle.putString("phoneOrMail", phone);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void getIntentData() {
        // getExtras() returns null for an intent without extras, so this screen has to be started
        // through one of the factory methods. Otherwise the next line throws.
        Bundle bundle = getIntent().getExtras();
        classname = bundle.getString("reset");
        phoneOrMail = bundle.getString("phoneOrMail");
    }

    @Override
    public void initViews() {
        // A switch on a null String throws NullPointerException, so the "reset" extra must be
        // present. An unrecognised value leaves the layout's own text untouched.
        switch (classname) {
            case "reset_phone":
                tvTitle.setText("修改手机号码");
                tvSuccessTitle.setText("修改手机号码成功");
                tvYourMailboxOrPhone.setText("当前手机号：" + phoneOrMail);
                break;
            case "reset_mail":
                tvTitle.setText("修改邮箱");
                tvSuccessTitle.setText("修改邮箱成功");
                tvYourMailboxOrPhone.setText("当前邮箱：" + phoneOrMail);
                break;
            // There is no break here, but the fall-through reaches only the default break, so
            // nothing else runs.
            case "bind_mail":
                tvTitle.setText("绑定邮箱");
                tvSuccessTitle.setText("绑定邮箱成功");
                tvYourMailboxOrPhone.setText("当前邮箱：" + phoneOrMail);
            default:
                break;
        }
    }
    @Override
    public void addListeners() {
        // The home intent is started without finishing this activity here.
        tvFinish.setOnClickListener(v ->startActivity(ModuleIntent.Home.index()));
        rlBack.setOnClickListener(v -> finish());
    }
}
