/*
 * Shows the work-guide fragment for a user type read from the start URI's userType query
 * parameter, which stays "Person" when the URI or the parameter is missing.
 */
package com.ali.zw.biz.workservice.activity;

import com.ali.zw.biz.workservice.fragment.WorkGuideFragment;
import com.midanor.zhengwuwang.base.BaseActivity;

/**
 * 办事导航页
 */
public class WorkGuideActivity extends BaseActivity {
    private String mUserType = "Person";

    @Override
    public void getIntentData() {
        if (getIntent().getData() != null) {
            String userType = getIntent().getData().getQueryParameter("userType");
            if (userType != null) {
                mUserType = userType;
            }
        }
    }

    @Override
    public void initViews() {
        // Maps "Person", "LegalPerson" and "Market" to 0, 1 and 2; any other string keeps the
        // initial 0, so it shows the same as "Person".
        int type = 0;
        switch (mUserType) {
            case "Person":
                type = 0;
                break;
            case "LegalPerson":
                type = 1;
                break;
            case "Market":
                type = 2;
                break;
            default:
                break;
        }

        getSupportFragmentManager().beginTransaction()
                .replace(cn.fenvilin.kx.R.id.container, WorkGuideFragment.newInstance(type, true))
                .commitAllowingStateLoss();
    }

    @Override
    public void addListeners() {

    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_work_guide;
    }


}
