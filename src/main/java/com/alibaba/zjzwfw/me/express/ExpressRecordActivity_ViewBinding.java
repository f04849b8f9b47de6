/*
 * Connects the activity's layout views to its annotated fields and routes clicks on the back view
 * to setRlBack. unbind releases them. Binding must happen before the activity touches those
 * fields, and unbind may run only once.
 */
package com.alibaba.zjzwfw.me.express;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.router.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ExpressRecordActivity_ViewBinding<T extends ExpressRecordActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can detach the click listener from the back view.
     */
    private View rlBackView;

    @UiThread
    public ExpressRecordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, so a missing view fails
        // here at bind time instead of surfacing later as a null field.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // The debouncing listener drops further clicks that arrive before the current one is
        // handled, so a quick double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlBack();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // These ids come from a different generated R class than rl_back and tv_title above, so
        // both resource sets must be merged into the inflated layout.
        target.lvExpressSchedule = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.lv_office, "field 'lvExpressSchedule'", ListView.class);
        target.mLlNetError = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.ll_net_error, "field 'mLlNetError'", LinearLayout.class);
        target.mIvNoContent = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.iv_no_content, "field 'mIvNoContent'", ImageView.class);
        target.mTvNoContent = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_no_content, "field 'mTvNoContent'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.rlBack = null;
        target.tvTitle = null;
        target.lvExpressSchedule = null;
        target.mLlNetError = null;
        target.mIvNoContent = null;
        target.mTvNoContent = null;
        target.mSmartRefreshLayout = null;

        rlBackView.setOnClickListener(null);
        rlBackView = null;

        // Dropping the target stops this binding from keeping the activity reachable and arms the
        // double-unbind check.
        this.target = null;
    }
}
