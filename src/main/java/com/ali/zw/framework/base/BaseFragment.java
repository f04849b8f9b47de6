package com.ali.zw.framework.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment counterpart of BaseActivity: inflates initLayout(), then runs findView, initView and
 * initListener in that order, and calls updateView whenever the fragment is shown to the user.
 * BaseController takes its activity from mActivity.
 */
public abstract class BaseFragment extends Fragment {
    public Activity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(initLayout(), container, false);
        findView(rootView);
        initView(savedInstanceState);
        initListener();
        if (getUserVisibleHint()) {
            updateView();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isVisible()) {
            updateView();
        }
    }

    @LayoutRes
    public abstract int initLayout();

    public abstract void findView(View rootView);

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void initListener();

    public void updateView() {
    }
}
