/*
 * Binds the four annotated views of a ServiceMarketFragment from a source view and sends clicks on
 * rlFirstTip to setTip. unbind undoes this.
 */
package com.midanor.hzzwfw.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;

public class ServiceMarketFragment_ViewBinding<T extends ServiceMarketFragment> implements Unbinder {
    protected T target;

    private View rlFirstTipView;

    @UiThread
    public ServiceMarketFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so the layout must contain
        // every bound view.
        target.rlFirstTip = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_first_tip, "field 'rlFirstTip' and method 'setTip'"), R.id.rl_first_tip, "field 'rlFirstTip'", RelativeLayout.class);
        // The view is kept so that unbind can detach the click listener.
        rlFirstTipView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before setTip runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setTip();
            }
        });
        target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_subscribe_tip, "field 'ivTip'", ImageView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow_tip, "field 'ivArrow'", ImageView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, cn.com.norronix.zjmpay.R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled at the end, so a second unbind call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlFirstTip = null;
        target.ivTip = null;
        target.ivArrow = null;
        target.tvTip = null;

        rlFirstTipView.setOnClickListener(null);
        rlFirstTipView = null;

        this.target = null;
    }
}
