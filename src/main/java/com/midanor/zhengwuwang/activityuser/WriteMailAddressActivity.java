/*
 * Collects an email address, keeps the next button and the clear icon in step with whether the
 * field is empty, and passes a valid address on to WriteMailVerificationActivity. The layout id,
 * view lookups, title and listeners are supplied through BaseActivity hooks. onResume and onPause
 * report the start and end of the page to two analytics agents, keyed by the title text.
 */
package com.midanor.zhengwuwang.activityuser;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class WriteMailAddressActivity extends BaseActivity {

    private TextView tvTitle;
    private RelativeLayout rlBack;
    private TextView btnNext;
    private EditText etMailAddress;
    private ImageView ivClear;

    @Override
    public int initLayout() {
        return R.layout.activity_user_write_mailbox;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        btnNext = (TextView) findViewById(R.id.btn_next);
        etMailAddress = (EditText) findViewById(R.id.et_mail_address);
        ivClear = (ImageView) findViewById(R.id.iv_clear);
    }

    /**
     * Reads no intent extras.
     */
    @Override
    public void getIntentData() {
    }

    @Override
    public void initViews() {
        tvTitle.setText("绑定邮箱");
    }

    /**
     * Both agents are keyed by the current title text set in initViews. The matching end calls in
     * onPause therefore receive the same name as long as the title is unchanged.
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
        etMailAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the clear icon's setText(""). Non-empty text
                // makes the button clickable, gives it the pressed-style background and shows the
                // clear icon; empty text reverses all three. Only emptiness is checked here; the
                // format is checked when the button is tapped.
                if (!etMailAddress.getText().toString().equals("")) {
                    btnNext.setClickable(true);
                    btnNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setClickable(false);
                    btnNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which already disables the button and
                // hides the icon, so the next line repeats that step.
                etMailAddress.setText("");
                ivClear.setVisibility(View.INVISIBLE);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tools.isEmail decides the format. A matching address is handed to turnToActivity
                // together with the verification screen class; anything else only shows a toast,
                // and the user stays on this screen.
                if (Tools.isEmail(etMailAddress.getText().toString())) {

                    turnToActivity(WriteMailVerificationActivity.class, etMailAddress.getText().toString());
                } else {
                    Tools.showToast(R.string.write_real_mailbox);
                }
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
