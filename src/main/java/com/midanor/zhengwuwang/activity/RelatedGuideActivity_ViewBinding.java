/*
 * Binds RelatedGuideActivity's views to its fields by resource id, and sends clicks on the back
 * and cancel text views to the activity's onClick(View). unbind undoes all of this. The
 * constructor looks up each required view in source and throws if one is absent or of the wrong
 * type, so the layout must already be inflated and no field may be read before the constructor
 * runs. The ids come from several R classes. unbind may be called only once; it clears every field
 * and removes both listeners.
 */
package com.midanor.zhengwuwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class RelatedGuideActivity_ViewBinding<T extends RelatedGuideActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listeners from these two views.
     */
    private View tvBackView;
    private View tvCancelView;

    @UiThread
    public RelatedGuideActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener; the description string appears
        // in the exception if the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        tvBackView = view;
        view = Utils.findRequiredView(source, com.ali.zw.jupiter.R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
        target.mTvCancel = Utils.castView(view, com.ali.zw.jupiter.R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = view;
        target.mLvSimple = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.lv_simple, "field 'mLvSimple'", ListView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_search, "field 'mEtSearch'", EditText.class);
        target.mTvRelatedGuide = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_related_guide, "field 'mTvRelatedGuide'", TextView.class);
        target.mTvRelatedNum = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_related_num, "field 'mTvRelatedNum'", TextView.class);
        target.rlSubHead =  Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.rl_sub_head, "field 'rlSubHead'", RelativeLayout.class);

        // Both views share target.onClick(View), which must tell them apart by the view it is
        // passed. The debouncing listener drops a further click until its posted re-enable runs on
        // the main thread.
        tvBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        tvCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws, because the first call sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvBack = null;
        target.mEtSearch = null;
        target.mTvCancel = null;
        target.mTvRelatedGuide = null;
        target.mTvRelatedNum = null;
        target.mLvSimple = null;
        target.mLlEmpty = null;
        target.rlSubHead = null;

        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        this.target = null;
    }
}
