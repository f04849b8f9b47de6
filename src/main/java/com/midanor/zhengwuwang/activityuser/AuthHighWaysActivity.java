/*
 * Shows the user's cached ID number and name under the title "认证通道", plus a verification method
 * read from the launching intent's "classname" extra. The only action is going back.
 */
package com.midanor.zhengwuwang.activityuser;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;

public class AuthHighWaysActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_auth_way)
    TextView tvAuthWay;

    @Override
    public int initLayout() {
        return R.layout.activity_high_auth;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("认证通道");
        tvId.setText(SharedPreferencesUtil.getString("shen_fen_zheng",""));
        tvName.setText(SharedPreferencesUtil.getString("real_name",""));
    }

    @OnClick(R.id.rl_back)
    void setRlBack() {
        finish();
    }

    @Override
    public void addListeners() {


    }

    @Override
    public void getIntentData() {
        // With no extras the label keeps its layout text. With extras but no "classname" key,
        // getString returns null and the label is blank.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            tvAuthWay.setText(bundle.getString("classname"));
        }
    }
}
