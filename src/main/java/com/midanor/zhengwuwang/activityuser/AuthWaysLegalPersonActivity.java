/*
 * Shows an enterprise's name, registration ID and organization code, all read from preferences,
 * with a level label and a method label chosen from "faren_account_level". The hall tile opens a
 * portal page built from BuildConfig.PORTAL_HOST, and the back tile closes the screen.
 */
package com.midanor.zhengwuwang.activityuser;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.ApplicationUtils;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;

public class AuthWaysLegalPersonActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.tv_fr_name)
    TextView tvFrName;

    @BindView(R.id.tv_register_id)
    TextView tvRegisterId;

    @BindView(R.id.tv_organization_code)
    TextView tvOrganizationCode;

    @BindView(R.id.rl_fr_name)
    RelativeLayout rlFrName;

    @BindView(R.id.rl_organization_code)
    RelativeLayout rlOrganizationCode;

    @BindView(R.id.rl_fr_register_id)
    RelativeLayout rlFrRegisterId;

    @BindView(R.id.tv_chuji_auth)
    TextView tvChujiAuth;

    @BindView(R.id.tv_auth_way)
    TextView tvAuthWay;

    @BindView(R.id.rl_auth_high_ways)
    RelativeLayout rlAuthHighWays;

    @BindView(R.id.rl_auth_way)
    RelativeLayout rlAuthWay;

    @BindView(R.id.rl_hall_authentication)
    RelativeLayout rlHallAuthentication;

    @Override
    public int initLayout() {
        return R.layout.activity_fr_chuji_auth;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("认证通道");
        tvFrName.setText(SharedPreferencesUtil.getString("appConEntName", ""));
        tvRegisterId.setText(SharedPreferencesUtil.getString("faren_uniscid", ""));
        tvOrganizationCode.setText(SharedPreferencesUtil.getString("appConEntUniCode", ""));
        // "3" gives 初级实名 with 线上认证, and "2" gives 高级实名 with 现场认证 and hides the rlAuthHighWays row.
        // Any other value, including a missing one read as "", keeps the layout's defaults.
        if (SharedPreferencesUtil.getString("faren_account_level","").equals("3")){
            tvChujiAuth.setText("初级实名");
            tvAuthWay.setText("线上认证");
        }else if (SharedPreferencesUtil.getString("faren_account_level","").equals("2")){
            tvChujiAuth.setText("高级实名");
            tvAuthWay.setText("现场认证");
            rlAuthHighWays.setVisibility(View.GONE);
        }
    }


    @Override
    public void addListeners() {
        rlHallAuthentication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is BuildConfig.PORTAL_HOST with "legal" appended; the other two
                // arguments are passed as empty strings.
                ApplicationUtils.applicationTurnTo(AuthWaysLegalPersonActivity.this, BuildConfig.PORTAL_HOST + "legal","","");
            }
        });
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void getIntentData() {

    }


}
