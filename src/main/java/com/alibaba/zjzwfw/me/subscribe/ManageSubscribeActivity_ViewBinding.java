/*
 * Wires the activity's six view fields to views found by id in the source view, and clears them
 * again on unbind. findRequiredViewAsType fails when a view is missing or of another type, and
 * names the field in its message. unbind sets every field and the target to null, so a second call
 * throws instead of clearing twice.
 */
package com.alibaba.zjzwfw.me.subscribe;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class ManageSubscribeActivity_ViewBinding<T extends ManageSubscribeActivity> implements Unbinder {
    /**
     * Null once unbind has run; unbind uses that as its already-cleared check.
     */
    protected T target;

    @UiThread
    public ManageSubscribeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
        target.backTextView = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'backTextView'", TextView.class);
        target.backImageView = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backImageView'", ImageView.class);
        // These three ids come from the app module's R, matching the @BindView ids on the activity
        // fields; the first three come from the imported router R.
        target.subscribeRecyclerView = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.rv_subscribe, "field 'subscribeRecyclerView'", RecyclerView.class);
        target.emptyLinearLayout = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.ll_empty, "field 'emptyLinearLayout'", LinearLayout.class);
        target.subscribeTextView = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_subscribe, "field 'subscribeTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.titleTextView = null;
        target.backTextView = null;
        target.backImageView = null;
        target.subscribeRecyclerView = null;
        target.emptyLinearLayout = null;
        target.subscribeTextView = null;

        this.target = null;
    }
}
