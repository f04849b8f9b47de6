/*
 * Binds the about screen's views into an AboutUsActivity. The constructor looks up each required
 * view in the source hierarchy and stores it in the matching package-visible field, and unbind
 * sets those fields back to null. The title bar ids come from the router R, while the screen's own
 * ids come from the activity module's R. No click listeners are attached here; the activity sets
 * them in addListeners.
 */
package com.alibaba.zjzwfw.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class AboutUsActivity_ViewBinding<T extends AboutUsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AboutUsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.ivAppIcon = Utils.findRequiredViewAsType(source , com.eldero.android.zhejiang.activity.R.id.iv_app_icon , "field 'ivAppIcon'", ImageView.class);
        target.tvAppVersion = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
        target.rlNewVersion = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.rl_new_version, "field 'rlNewVersion'", RelativeLayout.class);
        target.tvNewVersion = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_new_version, "field 'tvNewVersion'", TextView.class);
        // ivArrow is declared as a plain View, so this lookup asks for no type cast.
        target.ivArrow = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.iv_arrow, "field 'ivArrow'");
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here because the first one cleared target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvTitle = null;
        target.rlBack = null;
        target.ivAppIcon = null;
        target.tvAppVersion = null;
        target.rlNewVersion = null;
        target.tvNewVersion = null;
        target.ivArrow = null;


        this.target = null;
    }
}
