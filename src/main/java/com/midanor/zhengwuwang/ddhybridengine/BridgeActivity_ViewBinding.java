/*
 * Binds three views from a source hierarchy into a BridgeActivity's fields and clears them again.
 * The constructor looks up each id and casts the view to its field type. unbind nulls those fields
 * and its own target reference, so a second unbind fails instead of running twice.
 */
package com.midanor.zhengwuwang.ddhybridengine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;

public class BridgeActivity_ViewBinding<T extends BridgeActivity> implements Unbinder {
    protected T target;

    @UiThread
    public BridgeActivity_ViewBinding(T target, View source) {
        this.target = target;

        // If the id is missing or the view has another type, Butter Knife throws, and the quoted
        // field name appears in the message.
        target.etPlain = Utils.findRequiredViewAsType(source, R.id.et_plain, "field 'etPlain'", EditText.class);
        // Both menu ids come from the router module's R class, not from the app's R.
        target.rightMenu = Utils.findRequiredViewAsType(source, com.ali.zw.router.R.id.menu_right, "field 'rightMenu'", FrameLayout.class);
        target.leftMenu = Utils.findRequiredViewAsType(source, com.ali.zw.router.R.id.menu_left, "field 'leftMenu'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Also marks a second unbind as an error; subclasses depend on this check running before
        // they touch their own fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.etPlain = null;
        target.rightMenu = null;
        target.leftMenu = null;

        this.target = null;
    }
}
