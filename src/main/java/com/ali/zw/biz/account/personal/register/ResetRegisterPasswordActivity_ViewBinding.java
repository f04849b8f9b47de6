/*
 * Links the eight views of ResetRegisterPasswordActivity to its fields. The constructor looks each
 * one up by id in the source view. Utils.findRequiredViewAsType throws when a view is missing or
 * has the wrong type, so a layout without one of these ids fails at bind time. unbind sets every
 * field back to null and releases the target; it may run only once.
 */
package com.ali.zw.biz.account.personal.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class ResetRegisterPasswordActivity_ViewBinding<T extends ResetRegisterPasswordActivity> implements Unbinder {
    /**
     * A non-null target means the bindings are live; unbind sets it to null to mark them cleared.
     */
    protected T target;

    @UiThread
    public ResetRegisterPasswordActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The rl_back and tv_title ids come from the imported router R, and the other six from the
        // app R; these must match the ids in the activity's @BindView annotations.
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSetNewPassword = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_set_new_password, "field 'etSetNewPassword'", EditText.class);
        target.ivClear1 = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.iv_clear_1, "field 'ivClear1'", ImageView.class);
        target.ivShowPassword = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
        target.etConfirmNewPassword = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_confirm_new_password, "field 'etConfirmNewPassword'", EditText.class);
        target.ivClear2 = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.iv_clear_2, "field 'ivClear2'", ImageView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_next, "field 'tvNext'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlBack = null;
        target.tvTitle = null;
        target.etSetNewPassword = null;
        target.ivClear1 = null;
        target.ivShowPassword = null;
        target.etConfirmNewPassword = null;
        target.ivClear2 = null;
        target.tvNext = null;

        // Clearing target last makes any later unbind call fail the check above.
        this.target = null;
    }
}
