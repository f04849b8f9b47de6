/*
 * Connects a UserPersonalActivity to the views inside a given root view, using the ButterKnife
 * library. The constructor looks up each view by resource id, stores it in a field of the
 * activity, and attaches click listeners that call the matching activity methods. unbind undoes
 * all of this. It is meant to be called once after the constructor, and it needs the clickable
 * views kept in this object's own fields. The target field is the shared state: while it is
 * non-null the bindings are live, and once it is null they are cleared.
 */
package com.midanor.zhengwuwang.activityuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midanor.zhengwuwang.R;
import com.eldero.android.zhejiang.application.view.MyListView;

/**
 * The type parameter lets the same binding serve any subclass of UserPersonalActivity, because
 * every field and method it touches is reached through T.
 */
public class UserPersonalActivity_ViewBinding<T extends UserPersonalActivity> implements Unbinder {
  /**
   * Set in the constructor and kept until unbind clears it. A null value is how unbind detects a
   * second call.
   */
  protected T target;

  /**
   * This and the other View fields below keep each clickable view that received a listener. unbind
   * can then remove the listeners even after it has nulled the activity's own fields, which point
   * at the same views.
   */
  private View rlFirstTipView;

  private View ivCloseView;

  private View ivSettingView;

  private View ivUserAvatarView;

  private View ivEditView;

  private View rlNameAuthenticationView;

  private View rlIntegralView;

  private View rlQiandaoView;

  private View rlOfficeTitleView;

  private View rlMessageTitleView;

  private View rlExpressTitleView;

  private View rlCollectionTitleView;

  private View rlPayTitleView;

  private View rlConsultationTitleView;

  private View rlComplaintTitleView;

  /**
   * Must run on the main thread, because it reads views and registers listeners on them.
   */
  @UiThread
  public UserPersonalActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // A single variable is reused for every clickable lookup, so each block must copy it into its
    // own field before the next lookup overwrites it.
    View view;
    // The description string goes into the exception message when the id is absent. It names both
    // the field and the click method, so the error points at what depends on this view.
    view = Utils.findRequiredView(source, R.id.rl_first_tip, "field 'rlFirstTip' and method 'setTip'");
    // castView checks the found view against RelativeLayout and throws on a mismatch, instead of
    // letting a ClassCastException surface later.
    target.rlFirstTip = Utils.castView(view, R.id.rl_first_tip, "field 'rlFirstTip'", RelativeLayout.class);
    // Kept here so that unbind can later detach this view's listener.
    rlFirstTipView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself. A fast double
    // tap therefore reaches setTip only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by the anonymous listener. The
        // listener keeps the activity reachable until unbind removes it.
        target.setTip();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. It is used for views
    // that get no click handler, so no separate reference is kept for them.
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_shiming_tip, "field 'ivTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'setIvClose'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'setIvSetting'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_avatar, "field 'ivUserAvatar' and method 'setIvUserAvatar'");
    target.ivUserAvatar = Utils.castView(view, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
    ivUserAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvUserAvatar();
      }
    });
    // Display-only views such as this one need no listener cleanup, so unbind only nulls their
    // activity field.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'setIvEdit'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvEdit();
      }
    });
    // These two are looked up before their enclosing clickable row is found. Each id is resolved
    // independently against source, so the order of lookups does not matter.
    target.ivNameAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_name_authentication, "field 'ivNameAuthentication'", ImageView.class);
    target.tvNameAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_name_authentication, "field 'tvNameAuthentication'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name_authentication, "field 'rlNameAuthentication' and method 'setRlNameAuthentication'");
    target.rlNameAuthentication = Utils.castView(view, R.id.rl_name_authentication, "field 'rlNameAuthentication'", RelativeLayout.class);
    rlNameAuthenticationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlNameAuthentication();
      }
    });
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_integral, "field 'rlIntegral' and method 'setRlIntegral'");
    target.rlIntegral = Utils.castView(view, R.id.rl_integral, "field 'rlIntegral'", RelativeLayout.class);
    rlIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlIntegral();
      }
    });
    // The click method here is signIn, not a set-prefixed name like its neighbours. The
    // description string names it, so a missing id is reported against signIn.
    view = Utils.findRequiredView(source, R.id.rl_qiandao, "field 'rlQiandao' and method 'signIn'");
    target.rlQiandao = Utils.castView(view, R.id.rl_qiandao, "field 'rlQiandao'", RelativeLayout.class);
    rlQiandaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    // tvSignIn is read from the same area as the rlQiandao row. It is only assigned, and clicks go
    // through the row.
    target.tvSignIn = Utils.findRequiredViewAsType(source, R.id.tv_qiandao, "field 'tvSignIn'", TextView.class);
    // The view must be an instance of MyListView, or the cast check throws.
    target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.lv_message_list, "field 'rvMessageList'", MyListView.class);
    target.tvOfficeRecord = Utils.findRequiredViewAsType(source, R.id.tv_office_record, "field 'tvOfficeRecord'", TextView.class);
    target.ivOfficeRecord = Utils.findRequiredViewAsType(source, R.id.iv_office_record, "field 'ivOfficeRecord'", ImageView.class);
    // This row and the five after it follow the same pattern: a text view and an icon for display,
    // then a clickable container whose listener calls the matching set method.
    view = Utils.findRequiredView(source, R.id.rl_office_title, "field 'rlOfficeTitle' and method 'setRlOfficeTitle'");
    target.rlOfficeTitle = Utils.castView(view, R.id.rl_office_title, "field 'rlOfficeTitle'", RelativeLayout.class);
    rlOfficeTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlOfficeTitle();
      }
    });
    target.tvMessageRecord = Utils.findRequiredViewAsType(source, R.id.tv_message_record, "field 'tvMessageRecord'", TextView.class);
    target.ivMessageRecord = Utils.findRequiredViewAsType(source, R.id.iv_message_record, "field 'ivMessageRecord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_message_title, "field 'rlMessageTitle' and method 'setRlMessageTitle'");
    target.rlMessageTitle = Utils.castView(view, R.id.rl_message_title, "field 'rlMessageTitle'", RelativeLayout.class);
    rlMessageTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlMessageTitle();
      }
    });
    target.tvExpressRecord = Utils.findRequiredViewAsType(source, R.id.tv_express_record, "field 'tvExpressRecord'", TextView.class);
    target.ivExpressRecord = Utils.findRequiredViewAsType(source, R.id.iv_express_record, "field 'ivExpressRecord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_express_title, "field 'rlExpressTitle' and method 'setRlExpressTitle'");
    target.rlExpressTitle = Utils.castView(view, R.id.rl_express_title, "field 'rlExpressTitle'", RelativeLayout.class);
    rlExpressTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlExpressTitle();
      }
    });
    target.tvCollectionRecord = Utils.findRequiredViewAsType(source, R.id.tv_collection_record, "field 'tvCollectionRecord'", TextView.class);
    target.ivCollectionRecord = Utils.findRequiredViewAsType(source, R.id.iv_collection_record, "field 'ivCollectionRecord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_collection_title, "field 'rlCollectionTitle' and method 'setRlCollectionTitle'");
    target.rlCollectionTitle = Utils.castView(view, R.id.rl_collection_title, "field 'rlCollectionTitle'", RelativeLayout.class);
    rlCollectionTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlCollectionTitle();
      }
    });
    target.tvPayRecord = Utils.findRequiredViewAsType(source, R.id.tv_pay_record, "field 'tvPayRecord'", TextView.class);
    target.ivPayRecord = Utils.findRequiredViewAsType(source, R.id.iv_pay_record, "field 'ivPayRecord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_title, "field 'rlPayTitle' and method 'setRlPayTitle'");
    target.rlPayTitle = Utils.castView(view, R.id.rl_pay_title, "field 'rlPayTitle'", RelativeLayout.class);
    rlPayTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlPayTitle();
      }
    });
    target.tvConsultationRecord = Utils.findRequiredViewAsType(source, R.id.tv_consultation_record, "field 'tvConsultationRecord'", TextView.class);
    target.ivConsultationRecord = Utils.findRequiredViewAsType(source, R.id.iv_consultation_record, "field 'ivConsultationRecord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_consultation_title, "field 'rlConsultationTitle' and method 'setRlConsultationTitle'");
    target.rlConsultationTitle = Utils.castView(view, R.id.rl_consultation_title, "field 'rlConsultationTitle'", RelativeLayout.class);
    rlConsultationTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlConsultationTitle();
      }
    });
    target.tvComplaintRecord = Utils.findRequiredViewAsType(source, R.id.tv_complaint_record, "field 'tvComplaintRecord'", TextView.class);
    target.ivComplaintRecord = Utils.findRequiredViewAsType(source, R.id.iv_complaint_record, "field 'ivComplaintRecord'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_complaint_title, "field 'rlComplaintTitle' and method 'setRlComplaintTitle'");
    target.rlComplaintTitle = Utils.castView(view, R.id.rl_complaint_title, "field 'rlComplaintTitle'", RelativeLayout.class);
    rlComplaintTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlComplaintTitle();
      }
    });
  }

  /**
   * CallSuper requires any subclass override to call this method, or the fields and listeners
   * bound here would be left in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local once. The null check and every assignment below then use the
    // same reference.
    T target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field that the constructor assigned on the activity, including the clickable
    // containers, so the activity no longer holds these views after unbinding.
    target.rlFirstTip = null;
    target.ivTip = null;
    target.ivClose = null;
    target.ivSetting = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.ivEdit = null;
    target.ivNameAuthentication = null;
    target.tvNameAuthentication = null;
    target.rlNameAuthentication = null;
    target.tvIntegral = null;
    target.rlIntegral = null;
    target.rlQiandao = null;
    target.tvSignIn = null;
    target.rvMessageList = null;
    target.tvOfficeRecord = null;
    target.ivOfficeRecord = null;
    target.rlOfficeTitle = null;
    target.tvMessageRecord = null;
    target.ivMessageRecord = null;
    target.rlMessageTitle = null;
    target.tvExpressRecord = null;
    target.ivExpressRecord = null;
    target.rlExpressTitle = null;
    target.tvCollectionRecord = null;
    target.ivCollectionRecord = null;
    target.rlCollectionTitle = null;
    target.tvPayRecord = null;
    target.ivPayRecord = null;
    target.rlPayTitle = null;
    target.tvConsultationRecord = null;
    target.ivConsultationRecord = null;
    target.rlConsultationTitle = null;
    target.tvComplaintRecord = null;
    target.ivComplaintRecord = null;
    target.rlComplaintTitle = null;

    // Removing each listener drops the anonymous object that captured target. A view that outlives
    // this binding then no longer reaches the activity through its click handler.
    rlFirstTipView.setOnClickListener(null);
    // Clearing the kept reference means this binding object also stops holding the view.
    rlFirstTipView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    ivUserAvatarView.setOnClickListener(null);
    ivUserAvatarView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    rlNameAuthenticationView.setOnClickListener(null);
    rlNameAuthenticationView = null;
    rlIntegralView.setOnClickListener(null);
    rlIntegralView = null;
    rlQiandaoView.setOnClickListener(null);
    rlQiandaoView = null;
    rlOfficeTitleView.setOnClickListener(null);
    rlOfficeTitleView = null;
    rlMessageTitleView.setOnClickListener(null);
    rlMessageTitleView = null;
    rlExpressTitleView.setOnClickListener(null);
    rlExpressTitleView = null;
    rlCollectionTitleView.setOnClickListener(null);
    rlCollectionTitleView = null;
    rlPayTitleView.setOnClickListener(null);
    rlPayTitleView = null;
    rlConsultationTitleView.setOnClickListener(null);
    rlConsultationTitleView = null;
    rlComplaintTitleView.setOnClickListener(null);
    // After the last listener is removed, every view reference kept in this class has been
    // cleared.
    rlComplaintTitleView = null;

    // Done last, after all cleanup has succeeded. If an earlier line threw, target would stay set
    // and unbind could still be attempted again.
    this.target = null;
  }
}
