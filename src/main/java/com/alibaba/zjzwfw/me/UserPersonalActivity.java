/*
 * Personal centre screen that sets its title and back button and hosts one fragment in the content
 * container. The fragment comes from the user-center service when that service is registered,
 * otherwise a local MeFragment is used. Only the local MeFragment is refreshed on each resume.
 */
package com.alibaba.zjzwfw.me;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.alibaba.gov.android.api.usercenter.IUserCenter;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.zjzwfw.me.meFragment.MeFragment;
import com.midanor.zhengwuwang.base.BaseActivity;

public class UserPersonalActivity extends BaseActivity {

    private Fragment mMeFragment;

    @Override
    public void findViews() {
        // The title and back views come from another module's R class, so the layout must contain
        // those IDs.
        TextView tv_title = findViewById(com.ali.zw.router.R.id.tv_title);
        tv_title.setText("个人中心");

        findViewById(com.ali.zw.router.R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_mine;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        mMeFragment =  makeMeFragment();
        ft.add(cn.fenvilin.kx.R.id.content, mMeFragment);
        // Committing with state loss allowed keeps the add from throwing if state has already been
        // saved.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void addListeners() {

    }

    private Fragment makeMeFragment(){
        Fragment fragment = null;
        IUserCenter iUserCenter = (IUserCenter) ServiceManager.getInstance().getService(IUserCenter.class.getName());
        if(iUserCenter != null){
            // The service's fragment is used as is and is not refreshed in onResume.
            fragment = iUserCenter.getFragmentManager().createFragment();
        } else{
            fragment = MeFragment.newInstance(false);
        }

        return fragment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, for example after returning from another screen.
        if(mMeFragment != null && mMeFragment instanceof MeFragment){
            ((MeFragment)mMeFragment).updateView();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
