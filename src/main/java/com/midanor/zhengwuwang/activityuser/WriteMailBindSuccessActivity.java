/*
 * Shows the result screen after a phone change, a mail change or a mail binding. It picks the
 * titles from a mode string and shows the value passed in the intent extras. getIntentData must
 * run before initViews, because initViews reads both stored values. The finish button opens
 * MainActivity, and the back row closes this screen.
 */
package com.midanor.zhengwuwang.activityuser;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.MainActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class WriteMailBindSuccessActivity extends BaseActivity {


    private TextView tvTitle;
    private RelativeLayout rlBack;
    private TextView tvFinish;
    /**
     * Mode string read from the "reset" extra; initViews matches it against reset_phone,
     * reset_mail and bind_mail.
     */
    private String classname;
    /**
     * The phone number or mail address that is appended to the current-value label.
     */
    private String phoneOrMail;
    private TextView tvSuccessTitle;
    private TextView tvYourMailboxOrPhone;

    @Override
    public int initLayout() {
        return R.layout.activity_user_bind_mail_success;
    }

    @Override
    public void findViews() {

        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
        tvSuccessTitle = (TextView) findViewById(R.id.tv_success_title);
        tvYourMailboxOrPhone = (TextView) findViewById(R.id.tv_your_mailbox_or_phone);

    }

    @Override
    public void getIntentData() {
        // Both values come from the extras bundle, under the keys "reset" and "phoneOrMail".
        Bundle bundle = getIntent().getExtras();
        classname = bundle.getString("reset");
        phoneOrMail = bundle.getString("phoneOrMail");
    }

    @Override
    public void initViews() {
        // equals is called on classname, so the "reset" extra is required. A value that matches
        // none of the three branches leaves all three text views as the layout defines them. The
        // two mail modes share one label and differ only in their two titles.
        if (classname.equals("reset_phone")) {
            tvTitle.setText("修改手机号码");
            tvSuccessTitle.setText("修改手机号码成功");
            tvYourMailboxOrPhone.setText("当前手机号：" + phoneOrMail);
        } else if (classname.equals("reset_mail")) {
            tvTitle.setText("修改邮箱");
            tvSuccessTitle.setText("修改邮箱成功");
            tvYourMailboxOrPhone.setText("当前邮箱：" + phoneOrMail);

        } else if (classname.equals("bind_mail")) {
            tvTitle.setText("绑定邮箱");
            tvSuccessTitle.setText("绑定邮箱成功");
            tvYourMailboxOrPhone.setText("当前邮箱：" + phoneOrMail);
        }
    }

    /**
     * The analytics page name is the title chosen in initViews, so each mode is recorded under its
     * own title.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //友盟数据统计自定义页面计时开始
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        //数据统计自定义页面开始
        DataStatisticAgent.pageStart(tvTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟数据统计自定义页面计时结束
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        //数据统计自定义页面结束
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
    }

    @Override
    public void addListeners() {
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to MainActivity through the base helper, whereas the back row below only
                // calls finish.
                turnToActivity(MainActivity.class);
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
