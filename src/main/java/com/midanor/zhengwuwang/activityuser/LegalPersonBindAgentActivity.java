/*
 * Lets the user enter a handling agent's name and ID number and bind them to a legal-person login
 * name passed in the intent. Views and click and text handlers are wired by ButterKnife
 * annotations. The presenter is created in initViews, and its result callback is registered in
 * addListeners. A successful bind shows a toast and closes the screen.
 */
package com.midanor.zhengwuwang.activityuser;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.presenter.FrAgentPresenter;
import com.midanor.zhengwuwang.utils.Tools;

public class LegalPersonBindAgentActivity extends BaseActivity implements FrAgentPresenter.FrAgentView.BindResultCallback {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_input_manager_name)
    EditText etAgentName;

    @BindView(R.id.et_input_manager_id)
    EditText etAgentNumber;

    @BindView(R.id.tv_next)
    TextView tvNext;

    private FrAgentPresenter mPresenter;
    private String mLoginName;

    /**
     * Builds the only intent this screen reads. getIntentData takes "loginName" back out, and it
     * is null if the extra was left off.
     */
    public static Intent intentFor(Context base, String loginName) {
        return new Intent(base, LegalPersonBindAgentActivity.class)
                .putExtra("loginName", loginName);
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
        // Must run after initViews has created the presenter, or this call has nothing to attach
        // to.
        mPresenter.setBindResultCallback(this);
    }

    @Override
    public void bindPass() {
        Tools.showToast("绑定成功");
        finish();
    }

    @Override
    public void getIntentData() {
        mLoginName = getIntent().getStringExtra("loginName");
    }

    @OnClick(R.id.tv_next)
    public void onBindAgent() {
        // Sends the raw field text without trimming or format checks. Any validation happens in
        // the presenter.
        mPresenter.bindAgentInfo(mLoginName, etAgentName.getText().toString(), etAgentNumber.getText().toString());
    }

    @OnClick(R.id.rl_back)
    public void onBackClick() {
        finish();
    }

    @OnTextChanged(R.id.et_input_manager_name)
    public void onNameChanged(CharSequence text) {
        // Each handler checks its own new text against the other field's current text. For
        // example, name "A" with an empty ID number leaves the button disabled. Typing one ID
        // character then triggers onNumberChanged, which enables it.
        if (TextUtils.isEmpty(text) || etAgentNumber.getText().toString().isEmpty()) {
            tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
            tvNext.setClickable(false);
        } else {
            tvNext.setClickable(true);
            tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
        }
    }

    @OnTextChanged(R.id.et_input_manager_id)
    public void onNumberChanged(CharSequence text) {
        if (TextUtils.isEmpty(text) || etAgentName.getText().toString().isEmpty()) {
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
        mPresenter.unsubscribe();
    }
}
