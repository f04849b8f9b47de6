package com.alibaba.zjzwfw.me.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The view binding ButterKnife looks up for ComplaintRecordActivity's one @BindView field; without
 * it ButterKnife.bind binds nothing and the refresh layout stays null.
 */
public class ComplaintRecordActivity_ViewBinding<T extends ComplaintRecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ComplaintRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSmartRefreshLayout = null;

        this.target = null;
    }
}
