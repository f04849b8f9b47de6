/*
 * Binds the password screen's views into a ResetPasswordActivity. The constructor looks up the
 * back button and title using the router R, and the three password fields and the finish button
 * using the activity module's R, casting each view to its field type. unbind nulls those six
 * fields before clearing target. No listeners are attached here; the activity adds them itself.
 */
package com.alibaba.zjzwfw.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ResetPasswordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // A missing or wrongly typed view throws at this point, so the layout must contain every
        // id listed.
        target.backLayout = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'backLayout'", RelativeLayout.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
        target.oldPasswordEditText = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_original_password, "field 'oldPasswordEditText'", EditText.class);
        target.newPasswordEditText = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_set_new_password, "field 'newPasswordEditText'", EditText.class);
        target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_confirm_new_password, "field 'confirmPasswordEditText'", EditText.class);
        target.finishiTextView = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_finish, "field 'finishiTextView'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeat call, since target is cleared at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backLayout = null;
        target.titleTextView = null;
        target.oldPasswordEditText = null;
        target.newPasswordEditText = null;
        target.confirmPasswordEditText = null;
        target.finishiTextView = null;


        this.target = null;
    }
}
