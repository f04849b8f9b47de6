/*
 * Wires the views of LegalPersonRegisterNextActivity to its fields and sends clicks to its
 * btnClick method, following ButterKnife's Unbinder contract. The constructor finds each required
 * view in the source hierarchy, casts it to the field's widget type and stores it on the target.
 * The four clickable views are also kept in this object, so unbind can still detach their
 * listeners after it has cleared the target's fields. unbind may run only once; afterwards the
 * target holds no view references.
 */
package com.ali.zw.biz.account.legal.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class LegalPersonRegisterNextActivity_ViewBinding<T extends LegalPersonRegisterNextActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind. A null value marks the bindings as released,
     * and unbind checks it to reject a second call.
     */
    protected T target;

    /**
     * These are held apart from the target's fields because unbind nulls those fields first. It
     * then still needs these views to remove the listeners.
     */
    private View rlBackClickView;
    private View btnGetVerificationClickView;
    private View tvAgreementClickView;
    private View btnNextClickView;

    @UiThread
    public LegalPersonRegisterNextActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from source, and the quoted text names
        // the field and method in the message. The same view is then cast for the field and reused
        // for the click listener.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'btnClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackClickView = view;
        // The anonymous listener captures target, so all four clickable views report to the same
        // btnClick, which has to tell them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // rl_back and tv_title come from the imported router R class, while this and the remaining
        // ids are read from the fully qualified activity R class. Each id must exist in the R
        // class it is named from.
        target.etInputUserName = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_input_user_name, "field 'etInputUserName'", EditText.class);
        target.etInputPhone = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
        target.etInputVerification = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_input_verification, "field 'etInputVerification'", EditText.class);
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.btn_get_verification, "field 'btnGetVerification' and method 'btnClick'");
        target.btnGetVerification = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.btn_get_verification, "field 'btnGetVerification'", TextView.class);
        btnGetVerificationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_agreement, "field 'tvAgreement' and method 'btnClick'");
        target.tvAgreement = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        tvAgreementClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.btn_next, "field 'btnNext' and method 'btnClick'");
        target.btnNext = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.btn_next, "field 'btnNext'", TextView.class);
        btnNextClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.btnClick(clicked);
            }
        });
        // etAgentName and etAgentNumber are bound to the manager name and manager id inputs, so
        // the field names and layout ids do not match here.
        target.etAgentName = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_input_manager_name, "field 'etAgentName'", EditText.class);
        target.etAgentNumber = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_input_manager_id, "field 'etAgentNumber'", EditText.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails at this point, before it reaches the click views, which were
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rlBack = null;
        target.tvTitle = null;
        target.etInputUserName = null;
        target.etInputPhone = null;
        target.etInputVerification = null;
        target.btnGetVerification = null;
        target.tvAgreement = null;
        target.btnNext = null;
        target.etAgentName = null;
        target.etAgentNumber = null;

        // Removing each listener means the view no longer keeps the target reachable through the
        // captured anonymous class.
        rlBackClickView.setOnClickListener(null);
        rlBackClickView = null;
        btnGetVerificationClickView.setOnClickListener(null);
        btnGetVerificationClickView = null;
        tvAgreementClickView.setOnClickListener(null);
        tvAgreementClickView = null;
        btnNextClickView.setOnClickListener(null);
        btnNextClickView = null;

        this.target = null;
    }
}
