/*
 * Collects an agent's name and ID number and submits them, with the login name from the launching
 * intent, to FrAgentPresenter for binding. On success the presenter calls bindPass, which shows a
 * toast and closes the screen. The next button is styled and made clickable only while both fields
 * hold text. Each text handler checks its own new text against the other field's current content.
 * mPresenter is created in initViews, so addListeners and onDestroy rely on that having run first.
 */
package com.midanor.zjzwfw.feature.account.legal.agent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.Tools;
import com.ali.zw.biz.account.legal.agent.FrAgentPresenter;
import com.eldero.android.zhejiang.activity.R;

public class LegalPersonBindAgentActivity extends BaseActivity implements FrAgentPresenter.FrAgentView.BindResultCallback {

    @BindView(R.id.et_input_manager_name)
    EditText etAgentName;
    @BindView(R.id.et_input_manager_id)
    EditText etAgentNumber;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private FrAgentPresenter mPresenter;
    private String mLoginName;

    /**
     * The "loginName" extra key must match the one read back in getIntentData.
     */
    public static Intent intentFor(Context context,String loginName){
        return new Intent(context,LegalPersonBindAgentActivity.class).putExtra("loginName",loginName);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_legal_person_bind_agent;
    }

    @Override
    public void initViews() {
        mPresenter = new FrAgentPresenter();
        tvTitle.setText("经办人信息绑定");
    }

    @Override
    public void addListeners() {
        mPresenter.setBindResultCallback(this);
    }

    @Override
    public void bindPass() {
        Tools.showToast("绑定成功");
        finish();
    }

    @Override
    public void getIntentData() {
        // Stays null if the activity was started without the extra, and is then passed on
        // unchanged to the presenter.
        mLoginName =getIntent().getStringExtra("loginName");
    }

    @OnClick(R.id.tv_next)
    public void onBindAgent(){
        // Field text is passed as typed, without trimming.
        mPresenter.bindAgentInfo(mLoginName,etAgentName.getText().toString(),etAgentNumber.getText().toString());
    }

    @OnClick(R.id.rl_back)
    public void onBackClick(){
        finish();
    }

    @OnTextChanged(R.id.et_input_manager_name)
    public void onNameChanged(CharSequence codeNumber) {
        // Mirrors onNumberChanged: typing a name while the ID field is empty still leaves the
        // button grey and unclickable. Only when both are non-empty is the pressed shape applied.
        if (TextUtils.isEmpty(codeNumber) || etAgentNumber.getText().toString().isEmpty()) {
            tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
            tvNext.setClickable(false);
        } else {
            tvNext.setClickable(true);
            tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
        }
    }

    @OnTextChanged(R.id.et_input_manager_id)
    public void onNumberChanged(CharSequence codeNumber) {
        if (TextUtils.isEmpty(codeNumber) || etAgentName.getText().toString().isEmpty()) {
            tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
            tvNext.setClickable(false);
        } else {
            tvNext.setClickable(true);
            tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter's subscriptions after the superclass teardown. This uses the
        // presenter created in initViews.
        mPresenter.unsubscribe();
    }
}
