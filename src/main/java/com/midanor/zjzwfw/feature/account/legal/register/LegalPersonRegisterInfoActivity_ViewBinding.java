/*
 * Looks up every view the legal-person info screen needs inside a given root view, stores each in
 * the target activity's fields, and attaches a click listener to thirteen of them. The constructor
 * does all lookups at once and fails at the first required view that is missing or has the wrong
 * type. Every listener forwards to the same target method, setRlCompanyLeaderSex, passing the
 * tapped view, so that method is the single entry point for all these clicks. unbind reverses the
 * work by nulling the target's fields, detaching the listeners and dropping the target, and it can
 * succeed only once per binding.
 */
package com.midanor.zjzwfw.feature.account.legal.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midanor.dtbase.R;

/**
 * T is bounded by the activity type, and the fields written here must be visible from this
 * package. target is kept so that unbind clears the same instance the constructor filled.
 */
public class LegalPersonRegisterInfoActivity_ViewBinding<T extends LegalPersonRegisterInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each ...Click field keeps the exact view that received a listener. unbind nulls the target's
   * fields before it detaches listeners, so these copies are what let it still reach the views.
   */
  private View rlBackClick;
  private View rlLegalPersonalTypeClick;
  private View rlCompanyNameClick;
  private View rlCompanyNumberClick;
  private View rlCompanyLeaderClick;
  private View rlCompanyLeaderSexClick;
  private View rlCompanyLeaderNationClick;
  private View rlCompanyLeaderIdClick;
  private View btnNextClick;
  private View viewSexChooseBkgClick;
  private View tvCancelClick;
  private View tvWomenClick;
  private View tvManClick;

  /**
   * Must run on the UI thread after a layout containing all these ids is in source.
   * findRequiredView throws IllegalStateException, quoting the description string, when an id is
   * absent. castView throws when the found view is not the requested class, so a layout change
   * that alters a view's type fails here rather than at first use.
   */
  @UiThread
  public LegalPersonRegisterInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message. It names both the field and
    // the click method tied to this view, which makes a missing-id failure point at the right
    // member.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlCompanyLeaderSex'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackClick = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click through any
    // debouncing listener is still pending. Rapid taps across several of these views therefore
    // produce one handler call, not several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlCompanyLeaderSex(p0);
      }
    });
    // Views without a click handler go through findRequiredViewAsType, which does the lookup and
    // cast in one call. No extra reference is kept for them, because unbind has no listener to
    // remove.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Views shared with the base module use com.midanor.dtbase.R, and the screen-specific ones use
    // the app R. Moving a view between layouts means changing which R its id comes from.
    target.tvLegalPersonalType = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_legal_personal_type, "field 'tvLegalPersonalType'", TextView.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.rl_legal_personal_type, "field 'rlLegalPersonalType' and method 'setRlCompanyLeaderSex'");
    target.rlLegalPersonalType = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.rl_legal_personal_type, "field 'rlLegalPersonalType'", RelativeLayout.class);
    rlLegalPersonalTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlCompanyLeaderSex(p0);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.rl_company_name, "field 'rlCompanyName' and method 'setRlCompanyLeaderSex'");
    target.rlCompanyName = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.rl_company_name, "field 'rlCompanyName'", RelativeLayout.class);
    rlCompanyNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlCompanyLeaderSex(p0);
      }
    });
    target.tvCompanyNumber = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_company_number, "field 'tvCompanyNumber'", TextView.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.rl_company_number, "field 'rlCompanyNumber' and method 'setRlCompanyLeaderSex'");
    target.rlCompanyNumber = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.rl_company_number, "field 'rlCompanyNumber'", RelativeLayout.class);
    rlCompanyNumberClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlCompanyLeaderSex(p0);
      }
    });
    target.tvCompanyLeader = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_company_leader, "field 'tvCompanyLeader'", TextView.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.rl_company_leader, "field 'rlCompanyLeader' and method 'setRlCompanyLeaderSex'");
    target.rlCompanyLeader = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.rl_company_leader, "field 'rlCompanyLeader'", RelativeLayout.class);
    rlCompanyLeaderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlCompanyLeaderSex(p0);
      }
    });
    target.tvCompanyLeaderSex = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_company_leader_sex, "field 'tvCompanyLeaderSex'", TextView.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.rl_company_leader_sex, "field 'rlCompanyLeaderSex' and method 'setRlCompanyLeaderSex'");
    target.rlCompanyLeaderSex = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.rl_company_leader_sex, "field 'rlCompanyLeaderSex'", RelativeLayout.class);
    rlCompanyLeaderSexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlCompanyLeaderSex(p0);
      }
    });
    target.tvCompanyLeaderNation = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_company_leader_nation, "field 'tvCompanyLeaderNation'", TextView.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.rl_company_leader_nation, "field 'rlCompanyLeaderNation' and method 'setRlCompanyLeaderSex'");
    target.rlCompanyLeaderNation = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.rl_company_leader_nation, "field 'rlCompanyLeaderNation'", RelativeLayout.class);
    rlCompanyLeaderNationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlCompanyLeaderSex(p0);
      }
    });
    target.tvCompanyLeaderId = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_company_leader_id, "field 'tvCompanyLeaderId'", TextView.class);
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.rl_company_leader_id, "field 'rlCompanyLeaderId' and method 'setRlCompanyLeaderSex'");
    target.rlCompanyLeaderId = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.rl_company_leader_id, "field 'rlCompanyLeaderId'", RelativeLayout.class);
    rlCompanyLeaderIdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlCompanyLeaderSex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'setRlCompanyLeaderSex'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", TextView.class);
    btnNextClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlCompanyLeaderSex(p0);
      }
    });
    // viewSexChooseBkg is stored as a plain View, so no cast and no type check apply to it. Any
    // view type in the layout satisfies this binding.
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.view_sex_choose_bkg, "field 'viewSexChooseBkg' and method 'setRlCompanyLeaderSex'");
    target.viewSexChooseBkg = view;
    viewSexChooseBkgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlCompanyLeaderSex(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'setRlCompanyLeaderSex'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlCompanyLeaderSex(p0);
      }
    });
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_women, "field 'tvWomen' and method 'setRlCompanyLeaderSex'");
    target.tvWomen = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_women, "field 'tvWomen'", TextView.class);
    tvWomenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlCompanyLeaderSex(p0);
      }
    });
    view = Utils.findRequiredView(source, com.eldero.android.zhejiang.activity.R.id.tv_man, "field 'tvMan' and method 'setRlCompanyLeaderSex'");
    target.tvMan = Utils.castView(view, com.eldero.android.zhejiang.activity.R.id.tv_man, "field 'tvMan'", TextView.class);
    tvManClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlCompanyLeaderSex(p0);
      }
    });
    // rlSexChoose gets no listener here, unlike the sex-choice views bound above, so taps on it
    // reach setRlCompanyLeaderSex only through those child-level bindings.
    target.rlSexChoose = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.rl_sex_choose, "field 'rlSexChoose'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target fields are cleared first, so the activity stops referencing views once unbind
    // returns. The listeners are still reachable afterwards through the ...Click fields.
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

    // Each anonymous listener captured the final target parameter. Removing it ends that hold on
    // the activity, so a view that outlives the activity no longer keeps it reachable.
    rlBackClick.setOnClickListener(null);
    rlBackClick = null;
    rlLegalPersonalTypeClick.setOnClickListener(null);
    rlLegalPersonalTypeClick = null;
    rlCompanyNameClick.setOnClickListener(null);
    rlCompanyNameClick = null;
    rlCompanyNumberClick.setOnClickListener(null);
    rlCompanyNumberClick = null;
    rlCompanyLeaderClick.setOnClickListener(null);
    rlCompanyLeaderClick = null;
    rlCompanyLeaderSexClick.setOnClickListener(null);
    rlCompanyLeaderSexClick = null;
    rlCompanyLeaderNationClick.setOnClickListener(null);
    rlCompanyLeaderNationClick = null;
    rlCompanyLeaderIdClick.setOnClickListener(null);
    rlCompanyLeaderIdClick = null;
    btnNextClick.setOnClickListener(null);
    btnNextClick = null;
    viewSexChooseBkgClick.setOnClickListener(null);
    viewSexChooseBkgClick = null;
    tvCancelClick.setOnClickListener(null);
    tvCancelClick = null;
    tvWomenClick.setOnClickListener(null);
    tvWomenClick = null;
    tvManClick.setOnClickListener(null);
    tvManClick = null;

    // Clearing target last makes any later unbind call hit the IllegalStateException check above.
    this.target = null;
  }
}
