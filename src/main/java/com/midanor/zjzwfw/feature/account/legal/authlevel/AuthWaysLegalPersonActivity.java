/*
 * A screen whose @BindView fields are filled by AuthWaysLegalPersonActivity_ViewBinding, which
 * looks up each id in the layout and writes straight into the fields. The fields are therefore
 * package-private rather than private. The layout id, intent factory, setup steps and listeners
 * are all native. Any layout used here must contain every bound id, including tv_title from the
 * dtnews module.
 */
package com.midanor.zjzwfw.feature.account.legal.authlevel;

import android.content.Context;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;
import com.j2c.enhance.SoLoad371662184;

public class AuthWaysLegalPersonActivity extends BaseActivity {

    /**
     * If a bound field is renamed, retyped or made private, the matching assignment in the
     * ViewBinding constructor must change with it.
     */
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * This id comes from com.midanor.dtnews.R, not the app's R, so the layout must use that
     * module's tv_title.
     */
    @BindView(com.midanor.dtnews.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_chuji_auth)
    TextView tvChujiAuth;
    @BindView(R.id.tv_fr_name)
    TextView tvFrName;
    @BindView(R.id.rl_fr_name)
    RelativeLayout rlFrName;
    @BindView(R.id.tv_register_id)
    TextView tvRegisterId;
    @BindView(R.id.rl_fr_register_id)
    RelativeLayout rlFrRegisterId;
    @BindView(R.id.tv_organization_code)
    TextView tvOrganizationCode;
    @BindView(R.id.rl_organization_code)
    RelativeLayout rlOrganizationCode;
    @BindView(R.id.tv_auth_way)
    TextView tvAuthWay;
    @BindView(R.id.rl_auth_way)
    RelativeLayout rlAuthWay;
    @BindView(R.id.rl_hall_authentication)
    RelativeLayout rlHallAuthentication;
    @BindView(R.id.rl_auth_high_ways)
    RelativeLayout rlAuthHighWays;

    static {
        // Runs at class initialization, before any of the native methods below can be called.
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus",
                AuthWaysLegalPersonActivity.class);
    }

    @Override
    public native int initLayout();

    /**
     * Static and native, so how the returned Intent is built is not shown.
     */
    public static native Intent intentFor(Context context);

    @Override
    public native void getIntentData();

    @Override
    public native void findViews();

    @Override
    public native void initViews();

    @Override
    public native void addListeners();
}
