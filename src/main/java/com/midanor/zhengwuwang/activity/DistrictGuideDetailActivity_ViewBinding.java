/*
 * Binds DistrictGuideDetailActivity's annotated fields to views inside source and sends clicks on
 * the back and cancel views to its onViewClicked. Binding happens once, in the constructor. unbind
 * reverses it by nulling each field, detaching both click listeners and dropping target; a second
 * unbind throws IllegalStateException.
 */
package com.midanor.zhengwuwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DistrictGuideDetailActivity_ViewBinding<T extends DistrictGuideDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The back and cancel views are kept here so that unbind can remove their listeners after the
     * target's fields are nulled.
     */
    private View tvBackView;

    private View tvCancelView;

    @UiThread
    public DistrictGuideDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with a message naming the field and method when the id is absent,
        // and castView checks that the view is a TextView.
        view = Utils.findRequiredView(source, com.ali.zw.router.R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, com.ali.zw.router.R.id.tv_back, "field 'mTvBack'", TextView.class);
        tvBackView = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // waiting for its reset, so a quick double tap calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.ali.zw.jupiter.R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, com.ali.zw.jupiter.R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining views have no click method, so they are found and cast in a single step.
        target.mTvRelatedGuide = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_related_guide, "field 'mTvRelatedGuide'", TextView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mLvComplex = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.lv_complex, "field 'mLvComplex'", ListView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.ivNoContent = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.iv_no_content, "field 'ivNoContent'", ImageView.class);
        target.tvNoContent = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target serves as the bound flag: it is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvBack = null;
        target.mTvCancel = null;
        target.mTvRelatedGuide = null;
        target.mEtSearch = null;
        target.mLvComplex = null;
        target.mLlEmpty = null;
        target.ivNoContent = null;
        target.tvNoContent = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        this.target = null;
    }
}
