/*
 * A fragment that only supplies the hz_fragment_fake layout; its view lookup, setup and listener
 * hooks are empty, so it adds nothing beyond BaseFragment.
 */
package com.midanor.hzzwfw.home;

import com.midanor.zhengwuwang.base.BaseFragment;
import com.eldero.android.zhejiang.activity.R;

public class FakeFragment extends BaseFragment {
    @Override
    public int initLayout() {
        return R.layout.hz_fragment_fake;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void addListeners() {

    }
}
