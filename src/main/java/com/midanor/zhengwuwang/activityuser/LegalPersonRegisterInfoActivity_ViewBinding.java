/*
 * Connects the activity's layout views to its annotated fields and routes clicks from thirteen of
 * them to setRlCompanyLeaderSex. The constructor looks up each view in source by id and stores it
 * on the target. For clickable views it also keeps a private reference here, so unbind can detach
 * the listener later. unbind reverses both steps: it nulls all twenty-two target fields, clears
 * each listener, then drops the target, so a binding can be released only once.
 */
package com.midanor.zhengwuwang.activityuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midanor.zhengwuwang.R;

/**
 * Typed on T so the same binding also fills these fields on a subclass of the activity.
 */
public class LegalPersonRegisterInfoActivity_ViewBinding<T extends LegalPersonRegisterInfoActivity> implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * These view references exist only so unbind can remove the listener set in the constructor.
     */
    private View rlBackView;
    private View rlLegalPersonalTypeView;
    private View rlCompanyNameView;
    private View rlCompanyNumberView;
    private View rlCompanyLeaderView;
    private View rlCompanyLeaderSexView;
    private View rlCompanyLeaderNationView;
    private View rlCompanyLeaderIdView;
    private View btnNextView;
    private View viewSexChooseBkgView;
    private View tvCancelView;
    private View tvWomenView;
    private View tvManView;

    /**
     * Runs on the UI thread and throws if a required id is missing from source or has the wrong
     * type, naming the field in the message.
     */
    @UiThread
    public LegalPersonRegisterInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the handler, so an error for a missing view
        // points at both.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlCompanyLeaderSex'");
        // castView checks that the found view really is a RelativeLayout before storing it on the
        // target.
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending, so a fast double tap does not start the same action twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener calls the same handler with the clicked view, and the handler
                // switches on its id.
                target.setRlCompanyLeaderSex(p0);
            }
        });
        // Views without a click handler are found and cast in one step.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvLegalPersonalType = Utils.findRequiredViewAsType(source, R.id.tv_legal_personal_type, "field 'tvLegalPersonalType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_legal_personal_type, "field 'rlLegalPersonalType' and method 'setRlCompanyLeaderSex'");
        target.rlLegalPersonalType = Utils.castView(view, R.id.rl_legal_personal_type, "field 'rlLegalPersonalType'", RelativeLayout.class);
        rlLegalPersonalTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_company_name, "field 'rlCompanyName' and method 'setRlCompanyLeaderSex'");
        target.rlCompanyName = Utils.castView(view, R.id.rl_company_name, "field 'rlCompanyName'", RelativeLayout.class);
        rlCompanyNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        target.tvCompanyNumber = Utils.findRequiredViewAsType(source, R.id.tv_company_number, "field 'tvCompanyNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_company_number, "field 'rlCompanyNumber' and method 'setRlCompanyLeaderSex'");
        target.rlCompanyNumber = Utils.castView(view, R.id.rl_company_number, "field 'rlCompanyNumber'", RelativeLayout.class);
        rlCompanyNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        target.tvCompanyLeader = Utils.findRequiredViewAsType(source, R.id.tv_company_leader, "field 'tvCompanyLeader'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_company_leader, "field 'rlCompanyLeader' and method 'setRlCompanyLeaderSex'");
        target.rlCompanyLeader = Utils.castView(view, R.id.rl_company_leader, "field 'rlCompanyLeader'", RelativeLayout.class);
        rlCompanyLeaderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        target.tvCompanyLeaderSex = Utils.findRequiredViewAsType(source, R.id.tv_company_leader_sex, "field 'tvCompanyLeaderSex'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_company_leader_sex, "field 'rlCompanyLeaderSex' and method 'setRlCompanyLeaderSex'");
        target.rlCompanyLeaderSex = Utils.castView(view, R.id.rl_company_leader_sex, "field 'rlCompanyLeaderSex'", RelativeLayout.class);
        rlCompanyLeaderSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        target.tvCompanyLeaderNation = Utils.findRequiredViewAsType(source, R.id.tv_company_leader_nation, "field 'tvCompanyLeaderNation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_company_leader_nation, "field 'rlCompanyLeaderNation' and method 'setRlCompanyLeaderSex'");
        target.rlCompanyLeaderNation = Utils.castView(view, R.id.rl_company_leader_nation, "field 'rlCompanyLeaderNation'", RelativeLayout.class);
        rlCompanyLeaderNationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        target.tvCompanyLeaderId = Utils.findRequiredViewAsType(source, R.id.tv_company_leader_id, "field 'tvCompanyLeaderId'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_company_leader_id, "field 'rlCompanyLeaderId' and method 'setRlCompanyLeaderSex'");
        target.rlCompanyLeaderId = Utils.castView(view, R.id.rl_company_leader_id, "field 'rlCompanyLeaderId'", RelativeLayout.class);
        rlCompanyLeaderIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'setRlCompanyLeaderSex'");
        // btnNext is cast to TextView to match the field type, so the layout view must be a
        // TextView or a subclass of it.
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_sex_choose_bkg, "field 'viewSexChooseBkg' and method 'setRlCompanyLeaderSex'");
        // No cast is needed because the field is declared as a plain View.
        target.viewSexChooseBkg = view;
        viewSexChooseBkgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'setRlCompanyLeaderSex'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_women, "field 'tvWomen' and method 'setRlCompanyLeaderSex'");
        target.tvWomen = Utils.castView(view, R.id.tv_women, "field 'tvWomen'", TextView.class);
        tvWomenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'setRlCompanyLeaderSex'");
        target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TextView.class);
        tvManView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        // rlSexChoose is only shown or hidden by the activity, so it is bound without a listener.
        target.rlSexChoose = Utils.findRequiredViewAsType(source, R.id.rl_sex_choose, "field 'rlSexChoose'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws here instead of failing later on null references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the activity's hold on the views.
        target.rlBack = null;
        target.tvTitle = null;
        target.tvLegalPersonalType = null;
        target.rlLegalPersonalType = null;
        target.tvCompanyName = null;
        target.rlCompanyName = null;
        target.tvCompanyNumber = null;
        target.rlCompanyNumber = null;
        target.tvCompanyLeader = null;
        target.rlCompanyLeader = null;
        target.tvCompanyLeaderSex = null;
        target.rlCompanyLeaderSex = null;
        target.tvCompanyLeaderNation = null;
        target.rlCompanyLeaderNation = null;
        target.tvCompanyLeaderId = null;
        target.rlCompanyLeaderId = null;
        target.btnNext = null;
        target.viewSexChooseBkg = null;
        target.tvCancel = null;
        target.tvWomen = null;
        target.tvMan = null;
        target.rlSexChoose = null;

        // Clearing each listener removes the view's path back to the target through the anonymous
        // listener that captured it.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlLegalPersonalTypeView.setOnClickListener(null);
        rlLegalPersonalTypeView = null;
        rlCompanyNameView.setOnClickListener(null);
        rlCompanyNameView = null;
        rlCompanyNumberView.setOnClickListener(null);
        rlCompanyNumberView = null;
        rlCompanyLeaderView.setOnClickListener(null);
        rlCompanyLeaderView = null;
        rlCompanyLeaderSexView.setOnClickListener(null);
        rlCompanyLeaderSexView = null;
        rlCompanyLeaderNationView.setOnClickListener(null);
        rlCompanyLeaderNationView = null;
        rlCompanyLeaderIdView.setOnClickListener(null);
        rlCompanyLeaderIdView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
        viewSexChooseBkgView.setOnClickListener(null);
        viewSexChooseBkgView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvWomenView.setOnClickListener(null);
        tvWomenView = null;
        tvManView.setOnClickListener(null);
        tvManView = null;

        // Cleared last so the check at the top catches a repeated call.
        this.target = null;
    }
}
