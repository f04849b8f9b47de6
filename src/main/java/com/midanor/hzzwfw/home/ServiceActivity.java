/*
 * Shows one ServiceSMFragment in the activity's container. The fragment is built once from
 * initViews through instanceFragment and is given a fixed title and header type.
 */
package com.midanor.hzzwfw.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ali.zw.biz.workservice.fragment.ServiceSMFragment;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

public class ServiceActivity extends BaseActivity {

    private Fragment mFragment;

    @Override
    public void getIntentData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_service;
    }

    @Override
    public void initViews() {
        instanceFragment();
    }

    @Override
    public void addListeners() {
    }

    /**
     * A fragment already in the container, such as one the fragment manager restored after
     * recreation, is reused, so a second copy is never added. Arguments are attached only when
     * getIntent() is non-null. commitAllowingStateLoss avoids an exception if this runs after
     * state has been saved.
     */
    protected void instanceFragment() {
        Fragment existing = getSupportFragmentManager().findFragmentById(R.id.service_sm_fragment);
        if (existing != null) {
            mFragment = existing;
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mFragment == null) {
            mFragment = new ServiceSMFragment();
            if (getIntent() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("_title_", "服务超市");
                bundle.putInt("header_type", 0);
                mFragment.setArguments(bundle);
            }
        }
        fragmentTransaction.add(R.id.service_sm_fragment, mFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}
