/*
 * Binds LegalPersonRegisterSetPwdActivity's fields to views in the source hierarchy and forwards
 * clicks on six of them to its btnClick, implementing ButterKnife's Unbinder. Each lookup fails
 * with an exception naming the field if the id is absent. Each clickable view is cast to its field
 * type, stored on the target and also kept here. unbind clears the target's nine view fields, then
 * detaches the six listeners through the references kept here, and it may be called only once.
 */
package com.ali.zw.biz.account.legal.register;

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

import com.ali.zw.router.R;

public class LegalPersonRegisterSetPwdActivity_ViewBinding<T extends LegalPersonRegisterSetPwdActivity> implements Unbinder {
    /**
     * Non-null between construction and unbind. unbind treats null as a sign of a repeated call.
     */
    protected T target;

    /**
     * These are kept here because unbind nulls the target's matching fields before it removes the
     * listeners. These references are what it uses to remove them.
     */
    private View rlBackClickView;
    private View ivClearClickView;
    private View ivShowPasswordClickView;
    private View ivClearConfirmClickView;
    private View tvFinishClickView;
    private View ivShowConfirmPasswordClickView;

    @UiThread
    public LegalPersonRegisterSetPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // rl_back and tv_title resolve from the imported router R class, and the other ids from
        // the fully qualified activity R class. Each id must exist in the class it is named from.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'btnClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackClickView = view;
        // The listener captures target and calls the shared btnClick, which tells the six
        // clickable views apart by their ids.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        // Views without a click handler are found and cast in one step, and they are not kept in
        // this object.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etSetPassword = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_set_password, "field 'etSetPassword'", EditText.class);
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.iv_clear, "field 'ivClear' and method 'btnClick'");
        target.ivClear = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.iv_clear, "field 'ivClear'", ImageView.class);
        ivClearClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.iv_show_password, "field 'ivShowPassword' and method 'btnClick'");
        target.ivShowPassword = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.iv_show_password, "field 'ivShowPassword'", ImageView.class);
        ivShowPasswordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        target.etConfirmPassword = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_confirm_password, "field 'etConfirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.iv_clear_confirm, "field 'ivClearConfirm' and method 'btnClick'");
        target.ivClearConfirm = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.iv_clear_confirm, "field 'ivClearConfirm'", ImageView.class);
        ivClearConfirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_finish, "field 'tvFinish' and method 'btnClick'");
        target.tvFinish = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_finish, "field 'tvFinish'", TextView.class);
        tvFinishClickView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before doClick runs. The
        // activity's ClickFilter check on submit is a separate guard on top of this one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.iv_show_confirm_password, "field 'ivShowConfirmPassword' and method 'btnClick'");
        target.ivShowConfirmPassword = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.iv_show_confirm_password, "field 'ivShowConfirmPassword'", ImageView.class);
        ivShowConfirmPasswordClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws here, before it touches the listener references, which are already
        // null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlBack = null;
        target.tvTitle = null;
        target.etSetPassword = null;
        target.ivClear = null;
        target.ivShowPassword = null;
        target.etConfirmPassword = null;
        target.ivClearConfirm = null;
        target.tvFinish = null;
        target.ivShowConfirmPassword = null;

        // Clearing each listener drops the reference to target that the view held through the
        // captured anonymous class.
        rlBackClickView.setOnClickListener(null);
        rlBackClickView = null;
        ivClearClickView.setOnClickListener(null);
        ivClearClickView = null;
        ivShowPasswordClickView.setOnClickListener(null);
        ivShowPasswordClickView = null;
        ivClearConfirmClickView.setOnClickListener(null);
        ivClearConfirmClickView = null;
        tvFinishClickView.setOnClickListener(null);
        tvFinishClickView = null;
        ivShowConfirmPasswordClickView.setOnClickListener(null);
        ivShowConfirmPasswordClickView = null;

        // Nulling target last marks the binding as released for the check at the top of unbind.
        this.target = null;
    }
}
