/*
 * Lets a user enter an agent's name and ID number, then sends them to FrAgentPresenter for binding
 * along with the login name passed in the launch intent. The two text-change handlers keep the
 * next button clickable only while both fields hold text. A click passes the raw field texts to
 * the presenter. The activity registers itself as the presenter's result callback, closes with a
 * toast once bindPass is called, and asks the presenter to unsubscribe when destroyed.
 */
package com.ali.zw.biz.account.legal.agent;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

/**
 * <p>
 * 绑定代理人信息页面
 */
public class LegalPersonBindAgentActivity extends BaseActivity implements FrAgentPresenter.FrAgentView.BindResultCallback {

    @BindView(R.id.et_input_manager_name)
    EditText etAgentName;
    @BindView(R.id.et_input_manager_id)
    EditText etAgentNumber;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;

    private FrAgentPresenter mPresenter;
    private String mLoginName;

    /**
     * The extra key "loginName" must match the key read in getIntentData, or mLoginName stays
     * null.
     */
    public static Intent intentFor(Context context, String loginName) {
        return new Intent(context, LegalPersonBindAgentActivity.class).putExtra("loginName", loginName);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_legal_person_bind_agent;
    }

    @Override
    public void initViews() {
        // The presenter is created here and then registered in addListeners, which relies on it
        // already existing.
        mPresenter = new FrAgentPresenter();
        tvTitle.setText("经办人信息绑定");
    }

    @Override
    public void addListeners() {
        mPresenter.setBindResultCallback(this);
    }

    @Override
    public void bindPass() {
        // Invoked by the presenter once binding succeeds; finishing closes this screen.
        Tools.showToast("绑定成功");
        finish();
    }

    @Override
    public void getIntentData() {
        mLoginName = getIntent().getStringExtra("loginName");
    }

    @OnClick(R.id.tv_next)
    public void onBindAgent() {
        // The texts are passed as typed, with no trimming or format check, so a field holding only
        // spaces counts as filled.
        mPresenter.bindAgentInfo(mLoginName, etAgentName.getText().toString(), etAgentNumber.getText().toString());
    }

    @OnClick(com.ali.zw.router.R.id.rl_back)
    public void onBackClick() {
        finish();
    }

    @OnTextChanged(R.id.et_input_manager_name)
    public void onNameChanged(CharSequence s) {
        // The button is enabled only when both fields are non-empty. For example, typing a name
        // while the ID field is empty leaves it greyed and unclickable. onNumberChanged mirrors
        // this with the two fields swapped.
        if (TextUtils.isEmpty(s) || etAgentNumber.getText().toString().isEmpty()) {
            tvNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
            tvNext.setClickable(false);
        } else {
            tvNext.setClickable(true);
            tvNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
        }
    }

    @OnTextChanged(R.id.et_input_manager_id)
    public void onNumberChanged(CharSequence s) {
        if (TextUtils.isEmpty(s) || etAgentName.getText().toString().isEmpty()) {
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
        // Runs on every destroy, so the presenter is told to unsubscribe whether the screen closed
        // after a successful bind or through the back button.
        mPresenter.unsubscribe();
    }
}
