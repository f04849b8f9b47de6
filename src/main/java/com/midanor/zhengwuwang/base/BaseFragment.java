/*
 * Base for fragments that build their view once and keep it for later view recreation.
 * onCreateView runs the setup hooks (findViews, initView, addListeners, refreshData) only on first
 * inflation and calls updateView if the fragment is already visible to the user;
 * setUserVisibleHint calls updateView when it becomes visible later. It also reports page entry
 * and exit to the monitor and offers start-activity helpers that use the host captured in
 * onCreate.
 */
package com.midanor.zhengwuwang.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ali.zw.foundation.monitor.service.api.IPageMonitor;
import com.alibaba.zjzwfw.monitor.NewZWMonitorUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

public abstract class BaseFragment extends FragmentBase implements IPageMonitor {
    /**
     * Host captured in onCreate; the navigation helpers build their intents from it.
     */
    public Activity activity;
    public View rootView;
    public Bundle savedInstanceState;
    protected RxPermissions mRxPermissions;
    protected Disposable mPermissionsDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        activity = getActivity();

        mRxPermissions = new RxPermissions(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();

        NewZWMonitorUtils.pageIn(this, null);
    }

    @Override
    public void onPause() {
        super.onPause();

        NewZWMonitorUtils.pageOut(this, null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Setup runs only once because rootView outlives onDestroyView and is handed back on later
        // calls.
        if (rootView == null) {
            rootView = inflater.inflate(initLayout(), null);
            ButterKnife.bind(this, rootView);
            findViews();
            initView();
            addListeners();
            refreshData();
            // Covers a fragment already visible when its view is first made, since a visibility
            // hint that arrived earlier found no view to update.
            if (getUserVisibleHint()) {
                updateView();
            }
        } else {
            // A reused view is detached from its old parent first, because a view that still has a
            // parent cannot be added to a new container.
            ViewGroup viewGroup = (ViewGroup) rootView.getParent();
            if (viewGroup != null)
                viewGroup.removeView(rootView);
        }
        return rootView;
    }

    public abstract int initLayout();

    public abstract void findViews();

    public abstract void initView();

    public abstract void addListeners();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible is false until the view is attached, so hints received earlier are handled in
        // onCreateView instead; updateView runs before super records the hint, so
        // getUserVisibleHint inside it still returns the previous value.
        if (isVisibleToUser && isVisible()) {
            //加载Fragment内容
            updateView();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void updateView() {

    }

    public View findViewById(int id) {
        // Works only after onCreateView has set rootView; before that rootView is null.
        return rootView.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Deprecated
    public void turnToActivity(Class<?> activityName) {
        Intent intent = new Intent(activity, activityName);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Deprecated
    public void turnToActivity(Class<?> activityName, String classname) {
        Intent intent = new Intent(activity, activityName);
        Bundle bundle = new Bundle();
        bundle.putString("classname", classname);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 刷新指定数据
     */
    public void refreshData() {

    }

    public void refreshAllData() {
    }

}
