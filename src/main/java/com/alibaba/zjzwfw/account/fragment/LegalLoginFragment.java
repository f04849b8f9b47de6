/*
 * Supplies only the fragment_legal_login layout to BaseFragment. Every other hook is left empty,
 * so this fragment looks up no views, registers no listeners and never refreshes what it shows.
 */
package com.alibaba.zjzwfw.account.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.ali.zw.framework.base.BaseFragment;
import com.eldero.android.zhejiang.activity.R;

public class LegalLoginFragment extends BaseFragment {
    @Override
    public void findView(View view) {
    }

    @Override
    public void initListener() {
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_legal_login;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
    }

    @Override
    public void updateView() {
    }
}
