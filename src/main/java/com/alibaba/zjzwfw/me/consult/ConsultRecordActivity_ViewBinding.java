/*
 * Wires ConsultRecordActivity's @BindView fields to views found in a given root view and clears
 * them again on unbind. The constructor looks up each id, checks it is present and casts it to the
 * field's type. unbind sets every field back to null and then drops its own target, so a second
 * unbind fails.
 */
package com.alibaba.zjzwfw.me.consult;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midanor.zhengwuwang.utils.PullToRefreshView.PullableListView;
import com.ali.zw.router.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * The type parameter lets the binding serve ConsultRecordActivity or any subclass of it.
 */
public class ConsultRecordActivity_ViewBinding<T extends ConsultRecordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ConsultRecordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Title and back ids come from the imported router R, the rest from the app R, matching
        // the ids on the activity's annotations. findRequiredViewAsType throws if a view is
        // missing, and the quoted field name appears in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.lvComplaint = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.lv_complaint_record, "field 'lvComplaint'", PullableListView.class);
        target.mLlNetError = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.ll_net_error, "field 'mLlNetError'", LinearLayout.class);
        target.mIvNoContent = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.iv_no_content, "field 'mIvNoContent'", ImageView.class);
        target.mTvNoContent = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_no_content, "field 'mTvNoContent'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Rejects a second unbind instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.rlBack = null;
        target.lvComplaint = null;
        target.mLlNetError = null;
        target.mIvNoContent = null;
        target.mTvNoContent = null;
        target.mSmartRefreshLayout = null;

        // Dropping the target is what lets a later call reach the check above.
        this.target = null;
    }
}
