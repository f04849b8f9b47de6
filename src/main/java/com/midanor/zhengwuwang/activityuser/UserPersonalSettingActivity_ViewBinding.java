/*
 * Binds the personal-settings screen's views to fields on the target activity and wires thirteen
 * clickable rows to its handler methods, then undoes all of it in unbind. The constructor looks up
 * each id in the source view and stores the view, cast to its declared type, in the matching
 * target field. For each clickable row it also keeps a private reference and attaches a debounced
 * listener that calls the matching target method. unbind can succeed only once after construction:
 * it nulls the target's thirty view fields, detaches every listener through the kept references
 * and drops the target.
 */
package com.midanor.zhengwuwang.activityuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midanor.zhengwuwang.R;

public class UserPersonalSettingActivity_ViewBinding<T extends UserPersonalSettingActivity> implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared, and the guard at the top of
   * unbind checks exactly that.
   */
  protected T target;

  /**
   * Each private View field below keeps the same object that was cast into a target field, so
   * unbind can still reach it and remove its click listener after the target's field has been set
   * to null.
   */
  private View rlBackView;

  private View rlEditPhoneView;

  private View rlEditAccountLevelView;

  private View rlEditMailView;

  private View rlEditAddressView;

  private View rlEditHuzhaoView;

  private View rlEditJunxianView;

  private View rlEditTongxingzhengView;

  private View rlEditJiazhaoView;

  private View rlEditNetNameView;

  private View rlEditQuestionPwdView;

  private View rlLegalPersonPhoneView;

  private View rlLegalPersonLevelView;

  @UiThread
  public UserPersonalSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable row, so the same instance can be cast into the
    // target, kept privately and given a listener.
    View view;
    // The description string is used only in the error thrown when the id is absent, and it names
    // both the field and the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // The library's DebouncingOnClickListener drops a click that arrives before the previous one
    // has been handled, so a burst of taps reaches setRlBack once. The listener captures the final
    // target parameter rather than the field, which is why unbind must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
    // Display-only views use the one-step findRequiredViewAsType, because they need no listener
    // and no private reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvEditPhone = Utils.findRequiredViewAsType(source, R.id.tv_edit_phone, "field 'tvEditPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_phone, "field 'rlEditPhone' and method 'setRlEditPhone'");
    target.rlEditPhone = Utils.castView(view, R.id.rl_edit_phone, "field 'rlEditPhone'", RelativeLayout.class);
    rlEditPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlEditPhone();
      }
    });
    target.tvEditAccountLevel = Utils.findRequiredViewAsType(source, R.id.tv_edit_account_level, "field 'tvEditAccountLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_account_level, "field 'rlEditAccountLevel' and method 'setRlEditAccountLevel'");
    target.rlEditAccountLevel = Utils.castView(view, R.id.rl_edit_account_level, "field 'rlEditAccountLevel'", RelativeLayout.class);
    rlEditAccountLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlEditAccountLevel();
      }
    });
    target.tvEditUserName = Utils.findRequiredViewAsType(source, R.id.tv_edit_user_name, "field 'tvEditUserName'", TextView.class);
    // rlEditUserName is bound like a plain field with no click method, so unlike the other rl rows
    // it gets no listener and no kept reference.
    target.rlEditUserName = Utils.findRequiredViewAsType(source, R.id.rl_edit_user_name, "field 'rlEditUserName'", RelativeLayout.class);
    target.tvEditMail = Utils.findRequiredViewAsType(source, R.id.tv_edit_mail, "field 'tvEditMail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_mail, "field 'rlEditMail' and method 'setRlEditMail'");
    target.rlEditMail = Utils.castView(view, R.id.rl_edit_mail, "field 'rlEditMail'", RelativeLayout.class);
    rlEditMailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlEditMail();
      }
    });
    target.tvEditAddress = Utils.findRequiredViewAsType(source, R.id.tv_edit_address, "field 'tvEditAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_address, "field 'rlEditAddress' and method 'setRlEditAddress'");
    target.rlEditAddress = Utils.castView(view, R.id.rl_edit_address, "field 'rlEditAddress'", RelativeLayout.class);
    rlEditAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlEditAddress();
      }
    });
    target.tvEditHuzhao = Utils.findRequiredViewAsType(source, R.id.tv_edit_huzhao, "field 'tvEditHuzhao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_huzhao, "field 'rlEditHuzhao' and method 'setRlEditHuzhao'");
    target.rlEditHuzhao = Utils.castView(view, R.id.rl_edit_huzhao, "field 'rlEditHuzhao'", RelativeLayout.class);
    rlEditHuzhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlEditHuzhao();
      }
    });
    target.tvEditJunxian = Utils.findRequiredViewAsType(source, R.id.tv_edit_junxian, "field 'tvEditJunxian'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_junxian, "field 'rlEditJunxian' and method 'setRlEditJunxian'");
    target.rlEditJunxian = Utils.castView(view, R.id.rl_edit_junxian, "field 'rlEditJunxian'", RelativeLayout.class);
    rlEditJunxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlEditJunxian();
      }
    });
    target.tvEditTongxingzheng = Utils.findRequiredViewAsType(source, R.id.tv_edit_tongxingzheng, "field 'tvEditTongxingzheng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_tongxingzheng, "field 'rlEditTongxingzheng' and method 'setRlEditTongxingzheng'");
    target.rlEditTongxingzheng = Utils.castView(view, R.id.rl_edit_tongxingzheng, "field 'rlEditTongxingzheng'", RelativeLayout.class);
    rlEditTongxingzhengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlEditTongxingzheng();
      }
    });
    target.tvEditJiazhao = Utils.findRequiredViewAsType(source, R.id.tv_edit_jiazhao, "field 'tvEditJiazhao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_jiazhao, "field 'rlEditJiazhao' and method 'setRlEditJiazhao'");
    target.rlEditJiazhao = Utils.castView(view, R.id.rl_edit_jiazhao, "field 'rlEditJiazhao'", RelativeLayout.class);
    rlEditJiazhaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlEditJiazhao();
      }
    });
    target.tvEditNetName = Utils.findRequiredViewAsType(source, R.id.tv_edit_net_name, "field 'tvEditNetName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_net_name, "field 'rlEditNetName' and method 'setRlEditNetName'");
    target.rlEditNetName = Utils.castView(view, R.id.rl_edit_net_name, "field 'rlEditNetName'", RelativeLayout.class);
    rlEditNetNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlEditNetName();
      }
    });
    // llPerson here and llLegalPerson below are bound as containers only, with no listener
    // attached.
    target.llPerson = Utils.findRequiredViewAsType(source, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
    target.tvEditQuestionPwd = Utils.findRequiredViewAsType(source, R.id.tv_edit_question_pwd, "field 'tvEditQuestionPwd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_question_pwd, "field 'rlEditQuestionPwd' and method 'setRlEditQuestionPwd'");
    target.rlEditQuestionPwd = Utils.castView(view, R.id.rl_edit_question_pwd, "field 'rlEditQuestionPwd'", RelativeLayout.class);
    rlEditQuestionPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlEditQuestionPwd();
      }
    });
    target.llLegalPerson = Utils.findRequiredViewAsType(source, R.id.ll_legal_person, "field 'llLegalPerson'", LinearLayout.class);
    target.tvLegalPersonPhone = Utils.findRequiredViewAsType(source, R.id.tv_legal_person_phone, "field 'tvLegalPersonPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_legal_person_phone, "field 'rlLegalPersonPhone' and method 'setRlLegalPersonPhone'");
    target.rlLegalPersonPhone = Utils.castView(view, R.id.rl_legal_person_phone, "field 'rlLegalPersonPhone'", RelativeLayout.class);
    rlLegalPersonPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlLegalPersonPhone();
      }
    });
    target.tvLegalPersonLevel = Utils.findRequiredViewAsType(source, R.id.tv_legal_person_level, "field 'tvLegalPersonLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_legal_person_level, "field 'rlLegalPersonLevel' and method 'setRlLegalPersonLevel'");
    target.rlLegalPersonLevel = Utils.castView(view, R.id.rl_legal_person_level, "field 'rlLegalPersonLevel'", RelativeLayout.class);
    rlLegalPersonLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlLegalPersonLevel();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // The local copy shadows the field, so the lines below still reach the activity even though
    // the field itself is cleared last.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls all thirty view fields on the activity. Any code in the activity that reads these
    // fields after unbind gets null.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvEditPhone = null;
    target.rlEditPhone = null;
    target.tvEditAccountLevel = null;
    target.rlEditAccountLevel = null;
    target.tvEditUserName = null;
    target.rlEditUserName = null;
    target.tvEditMail = null;
    target.rlEditMail = null;
    target.tvEditAddress = null;
    target.rlEditAddress = null;
    target.tvEditHuzhao = null;
    target.rlEditHuzhao = null;
    target.tvEditJunxian = null;
    target.rlEditJunxian = null;
    target.tvEditTongxingzheng = null;
    target.rlEditTongxingzheng = null;
    target.tvEditJiazhao = null;
    target.rlEditJiazhao = null;
    target.tvEditNetName = null;
    target.rlEditNetName = null;
    target.llPerson = null;
    target.tvEditQuestionPwd = null;
    target.rlEditQuestionPwd = null;
    target.llLegalPerson = null;
    target.tvLegalPersonPhone = null;
    target.rlLegalPersonPhone = null;
    target.tvLegalPersonLevel = null;
    target.rlLegalPersonLevel = null;

    // Listeners are removed through the privately kept views, because the target's fields were
    // just nulled. Removing each listener also drops its captured reference to the activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlEditPhoneView.setOnClickListener(null);
    rlEditPhoneView = null;
    rlEditAccountLevelView.setOnClickListener(null);
    rlEditAccountLevelView = null;
    rlEditMailView.setOnClickListener(null);
    rlEditMailView = null;
    rlEditAddressView.setOnClickListener(null);
    rlEditAddressView = null;
    rlEditHuzhaoView.setOnClickListener(null);
    rlEditHuzhaoView = null;
    rlEditJunxianView.setOnClickListener(null);
    rlEditJunxianView = null;
    rlEditTongxingzhengView.setOnClickListener(null);
    rlEditTongxingzhengView = null;
    rlEditJiazhaoView.setOnClickListener(null);
    rlEditJiazhaoView = null;
    rlEditNetNameView.setOnClickListener(null);
    rlEditNetNameView = null;
    rlEditQuestionPwdView.setOnClickListener(null);
    rlEditQuestionPwdView = null;
    rlLegalPersonPhoneView.setOnClickListener(null);
    rlLegalPersonPhoneView = null;
    rlLegalPersonLevelView.setOnClickListener(null);
    rlLegalPersonLevelView = null;

    // Cleared last; from here on, the guard above makes any further unbind call throw.
    this.target = null;
  }
}
