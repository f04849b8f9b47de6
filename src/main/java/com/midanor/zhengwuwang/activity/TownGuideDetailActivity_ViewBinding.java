/*
 * Binds the guide detail activity's views onto its annotated fields and wires the back and cancel
 * views to its shared click handler. unbind nulls every bound field, detaches both listeners and
 * can run only once.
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

import com.ali.zw.router.R;

public class TownGuideDetailActivity_ViewBinding<T extends TownGuideDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Both clickable views are kept so that unbind can detach their listeners.
     */
    private View tvBackView, tvCancelView;

    @UiThread
    public TownGuideDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Here the bare R is the imported router R class, so this id comes from that module, while
        // the other ids are fully qualified.
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
        target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
        tvBackView = view;
        // Both views call the same onViewClicked, which tells them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.ali.zw.jupiter.R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
        target.mTvCancel = Utils.castView(view, com.ali.zw.jupiter.R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views only need to be present and of the stated type, because they have no click
        // handling.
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
        // A second unbind fails, because the target is cleared at the end of the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvBack = null;
        target.mTvCancel = null;
        target.mTvRelatedGuide = null;
        target.mEtSearch = null;
        target.mLvComplex = null;
        target.mLlEmpty = null;
        target.ivNoContent = null;
        target.tvNoContent = null;

        // Detaching the listeners stops clicks on views that are still on screen from reaching a
        // cleared activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;

        tvCancelView.setOnClickListener(null);
        tvCancelView = null;

        this.target = null;
    }
}
