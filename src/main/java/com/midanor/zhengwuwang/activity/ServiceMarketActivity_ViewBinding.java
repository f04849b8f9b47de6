/*
 * Binds the service market activity's tip overlay views onto its annotated fields and routes
 * overlay clicks to setTip. unbind nulls those fields and detaches the click listener, and it can
 * run only once.
 */
package com.midanor.zhengwuwang.activity;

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

public class ServiceMarketActivity_ViewBinding<T extends ServiceMarketActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener it attached.
     */
    private View rlFirstTipView;

    @UiThread
    public ServiceMarketActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_first_tip, "field 'rlFirstTip' and method 'setTip'");
        target.rlFirstTip = Utils.castView(view, R.id.rl_first_tip, "field 'rlFirstTip'", RelativeLayout.class);
        rlFirstTipView = view;
        // The debouncing listener ignores a click that arrives too soon after the one before it,
        // before setTip is called.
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
        // A second unbind fails loudly, because the target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlFirstTip = null;
        target.ivTip = null;
        target.ivArrow = null;
        target.tvTip = null;

        // The listener is detached before the reference is dropped, so the overlay view no longer
        // calls into the activity.
        rlFirstTipView.setOnClickListener(null);
        rlFirstTipView = null;

        this.target = null;
    }
}
