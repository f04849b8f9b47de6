/*
 * Binds ResetPasswordActivity's views and click handlers from a source view, and undoes that
 * binding in unbind. The constructor looks up each required view by id, casts it to the field's
 * type and assigns it to the target. For the finish button and the three clear icons it also keeps
 * the view and installs a listener that calls the activity's matching method. unbind nulls every
 * target field, removes those four listeners and clears the target, so a second unbind throws.
 */
package com.midanor.zhengwuwang.activityuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midanor.zhengwuwang.R;

/**
 * The type parameter lets one binding serve ResetPasswordActivity or any subclass of it.
 */
public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
    protected T target;

    /**
     * These four views are kept only so unbind can remove the click listeners installed on them.
     */
    private View view2131755389;
    private View view2131755748;
    private View view2131755752;
    private View view2131755756;

    @UiThread
    public ResetPasswordActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the field when the id is absent or the
        // view has a different type, so the layout and the fields must stay in step.
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvOriginalPassword = Utils.findRequiredViewAsType(source, R.id.tv_original_password, "field 'tvOriginalPassword'", TextView.class);
        target.etOriginalPassword = Utils.findRequiredViewAsType(source, R.id.et_original_password, "field 'etOriginalPassword'", EditText.class);
        target.rlOriginalPassword = Utils.findRequiredViewAsType(source, R.id.rl_original_password, "field 'rlOriginalPassword'", RelativeLayout.class);
        target.tvSetNewPassword = Utils.findRequiredViewAsType(source, R.id.tv_set_new_password, "field 'tvSetNewPassword'", TextView.class);
        target.etSetNewPassword = Utils.findRequiredViewAsType(source, R.id.et_set_new_password, "field 'etSetNewPassword'", EditText.class);
        target.rlSetNewPassword = Utils.findRequiredViewAsType(source, R.id.rl_set_new_password, "field 'rlSetNewPassword'", RelativeLayout.class);
        target.tvConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.tv_confirm_new_password, "field 'tvConfirmNewPassword'", TextView.class);
        target.etConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_password, "field 'etConfirmNewPassword'", EditText.class);
        target.rlConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.rl_confirm_new_password, "field 'rlConfirmNewPassword'", RelativeLayout.class);
        // For views that have both a field and a click method, the view is looked up once, cast
        // for the field, and reused for the listener. The description names both, so a missing
        // view reports both uses.
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'setTvFinish'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        view2131755389 = view;
        // DebouncingOnClickListener drops further clicks until the current one has been posted
        // through, so a fast double tap on finish runs setTvFinish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setTvFinish();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_1, "field 'ivClear1' and method 'setIvClear1'");
        target.ivClear1 = Utils.castView(view, R.id.iv_clear_1, "field 'ivClear1'", ImageView.class);
        view2131755748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIvClear1();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_2, "field 'ivClear2' and method 'setIvClear2'");
        target.ivClear2 = Utils.castView(view, R.id.iv_clear_2, "field 'ivClear2'", ImageView.class);
        view2131755752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIvClear2();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear_3, "field 'ivClear3' and method 'setIvClear3'");
        target.ivClear3 = Utils.castView(view, R.id.iv_clear_3, "field 'ivClear3'", ImageView.class);
        view2131755756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setIvClear3();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is set to null at the end of unbind, so this guard makes a second unbind fail
        // loudly instead of working on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlBack = null;
        target.tvTitle = null;
        target.tvOriginalPassword = null;
        target.etOriginalPassword = null;
        target.rlOriginalPassword = null;
        target.tvSetNewPassword = null;
        target.etSetNewPassword = null;
        target.rlSetNewPassword = null;
        target.tvConfirmNewPassword = null;
        target.etConfirmNewPassword = null;
        target.rlConfirmNewPassword = null;
        target.tvFinish = null;
        target.ivClear1 = null;
        target.ivClear2 = null;
        target.ivClear3 = null;

        // Listeners are removed before the stored views are dropped, so those views no longer
        // reach back to the activity through the anonymous listeners.
        view2131755389.setOnClickListener(null);
        view2131755389 = null;
        view2131755748.setOnClickListener(null);
        view2131755748 = null;
        view2131755752.setOnClickListener(null);
        view2131755752 = null;
        view2131755756.setOnClickListener(null);
        view2131755756 = null;

        this.target = null;
    }
}
