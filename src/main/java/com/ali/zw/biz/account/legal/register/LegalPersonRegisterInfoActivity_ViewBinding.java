/*
 * Binds the registration-info screen's views to the fields of a LegalPersonRegisterInfoActivity
 * and wires its clicks, using ButterKnife's Unbinder contract. The constructor looks up every view
 * under the given source root, stores it on the target, and gives each clickable view a debouncing
 * listener. Every one of those listeners forwards to the same target method,
 * setRlCompanyLeaderSex. Each clickable view is also kept in a private field so that unbind can
 * detach its listener later. unbind must be called at most once, after the constructor; it clears
 * the target's fields, the listeners and its own references.
 */
package com.ali.zw.biz.account.legal.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

/**
 * The type parameter lets a subclass of the activity be bound through this class while still
 * seeing the fields it declares.
 */
public class LegalPersonRegisterInfoActivity_ViewBinding<T extends LegalPersonRegisterInfoActivity> implements Unbinder {
    /**
     * Non-null from the constructor until unbind; unbind treats null here as proof that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * These thirteen fields hold the thirteen views that get a click listener, one each, so unbind
     * can remove those listeners; views that only display text are not kept here.
     */
    private View view2131297723;
    private View view2131297786;
    private View view2131297736;
    private View view2131297737;
    private View view2131297732;
    private View view2131297735;
    private View view2131297734;
    private View view2131297733;
    private View view2131296492;
    private View view2131298620;
    private View view2131298219;
    private View view2131298527;
    private View view2131298350;

    @UiThread
    public LegalPersonRegisterInfoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent, and the quoted text
        // names the field and method so the error points at what failed.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlCompanyLeaderSex'");
        // castView throws if the found view is not a RelativeLayout, so a layout change to another
        // widget type fails here rather than later.
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        view2131297723 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks; doClick passes the clicked
        // view so the shared handler can tell its source apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in one step; it is used for views
        // that need no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Ids come from three different R classes (the imported router one, the activity module's
        // and the jupiter one), and the inflated layout must hold a view for each id.
        target.tvLegalPersonalType = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_legal_personal_type, "field 'tvLegalPersonalType'", TextView.class);
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.rl_legal_personal_type, "field 'rlLegalPersonalType' and method 'setRlCompanyLeaderSex'");
        target.rlLegalPersonalType = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.rl_legal_personal_type, "field 'rlLegalPersonalType'", RelativeLayout.class);
        view2131297786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        target.tvCompanyName = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.rl_company_name, "field 'rlCompanyName' and method 'setRlCompanyLeaderSex'");
        target.rlCompanyName = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.rl_company_name, "field 'rlCompanyName'", RelativeLayout.class);
        view2131297736 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        target.tvCompanyNumber = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_company_number, "field 'tvCompanyNumber'", TextView.class);
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.rl_company_number, "field 'rlCompanyNumber' and method 'setRlCompanyLeaderSex'");
        target.rlCompanyNumber = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.rl_company_number, "field 'rlCompanyNumber'", RelativeLayout.class);
        view2131297737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        target.tvCompanyLeader = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_company_leader, "field 'tvCompanyLeader'", TextView.class);
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.rl_company_leader, "field 'rlCompanyLeader' and method 'setRlCompanyLeaderSex'");
        target.rlCompanyLeader = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.rl_company_leader, "field 'rlCompanyLeader'", RelativeLayout.class);
        view2131297732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        // The sex row is wired like the other rows; its click, too, lands in
        // setRlCompanyLeaderSex.
        target.tvCompanyLeaderSex = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_company_leader_sex, "field 'tvCompanyLeaderSex'", TextView.class);
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.rl_company_leader_sex, "field 'rlCompanyLeaderSex' and method 'setRlCompanyLeaderSex'");
        target.rlCompanyLeaderSex = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.rl_company_leader_sex, "field 'rlCompanyLeaderSex'", RelativeLayout.class);
        view2131297735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        target.tvCompanyLeaderNation = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_company_leader_nation, "field 'tvCompanyLeaderNation'", TextView.class);
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.rl_company_leader_nation, "field 'rlCompanyLeaderNation' and method 'setRlCompanyLeaderSex'");
        target.rlCompanyLeaderNation = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.rl_company_leader_nation, "field 'rlCompanyLeaderNation'", RelativeLayout.class);
        view2131297734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        target.tvCompanyLeaderId = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_company_leader_id, "field 'tvCompanyLeaderId'", TextView.class);
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.rl_company_leader_id, "field 'rlCompanyLeaderId' and method 'setRlCompanyLeaderSex'");
        target.rlCompanyLeaderId = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.rl_company_leader_id, "field 'rlCompanyLeaderId'", RelativeLayout.class);
        view2131297733 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        // The next button is cast to TextView, so it must be a TextView or a subclass of it in the
        // layout.
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.btn_next, "field 'btnNext' and method 'setRlCompanyLeaderSex'");
        target.btnNext = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.btn_next, "field 'btnNext'", TextView.class);
        view2131296492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        // This view is stored without a cast, so any View type satisfies the field.
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.view_sex_choose_bkg, "field 'viewSexChooseBkg' and method 'setRlCompanyLeaderSex'");
        target.viewSexChooseBkg = view;
        view2131298620 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        // tv_cancel is resolved through the jupiter R class, unlike the neighbouring ids.
        view = Utils.findRequiredView(source, com.ali.zw.jupiter.R.id.tv_cancel, "field 'tvCancel' and method 'setRlCompanyLeaderSex'");
        target.tvCancel = Utils.castView(view, com.ali.zw.jupiter.R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view2131298219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        // The two sex options, women and man, share the single click handler with every other
        // clickable view.
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_women, "field 'tvWomen' and method 'setRlCompanyLeaderSex'");
        target.tvWomen = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_women, "field 'tvWomen'", TextView.class);
        view2131298527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_man, "field 'tvMan' and method 'setRlCompanyLeaderSex'");
        target.tvMan = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_man, "field 'tvMan'", TextView.class);
        view2131298350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setRlCompanyLeaderSex(p0);
            }
        });
        // Bound last and without a listener; nothing here is kept for unbind, because no listener
        // needs removing.
        target.rlSexChoose = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.rl_sex_choose, "field 'rlSexChoose'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the null check and the field clearing work on the same reference.
        T target = this.target;
        // Calling unbind a second time throws here, because the last step below sets target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Nulling every bound field drops the activity's references to the views, so they can be
        // collected with the layout.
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

        // Each listener is cleared before its field is nulled; swapping the pair would call
        // setOnClickListener on null and throw.
        view2131297723.setOnClickListener(null);
        view2131297723 = null;
        view2131297786.setOnClickListener(null);
        view2131297786 = null;
        view2131297736.setOnClickListener(null);
        view2131297736 = null;
        view2131297737.setOnClickListener(null);
        view2131297737 = null;
        view2131297732.setOnClickListener(null);
        view2131297732 = null;
        view2131297735.setOnClickListener(null);
        view2131297735 = null;
        view2131297734.setOnClickListener(null);
        view2131297734 = null;
        view2131297733.setOnClickListener(null);
        view2131297733 = null;
        view2131296492.setOnClickListener(null);
        view2131296492 = null;
        view2131298620.setOnClickListener(null);
        view2131298620 = null;
        view2131298219.setOnClickListener(null);
        view2131298219 = null;
        view2131298527.setOnClickListener(null);
        view2131298527 = null;
        view2131298350.setOnClickListener(null);
        view2131298350 = null;

        // Cleared last, so a failure in the steps above leaves target set and a retry does not hit
        // the already-cleared check.
        this.target = null;
    }
}
