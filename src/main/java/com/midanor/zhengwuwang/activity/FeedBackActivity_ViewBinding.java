/*
 * Looks up FeedBackActivity's title bar, feedback input and success-dialog views in a source view,
 * stores them in the activity's fields, and wires two click handlers. Unbind undoes this. The
 * constructor must run before unbind, and unbind works only once, because it nulls target and
 * throws on a second call.
 */
package com.midanor.zhengwuwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;


/**
 * Binds FeedBackActivity's annotated views and clicks, as ButterKnife's generated binding does, and
 * clears them on unbind.
 */
public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  private View viewTvRight;
  private View viewRlBack;

  @UiThread
  public FeedBackActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted
    // string names the field in that error.
    target.rlBack = Utils.findRequiredViewAsType(source, com.midanor.dtbase.R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.midanor.dtbase.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.midanor.dtbase.R.id.tv_right, "field 'tvRight'", TextView.class);
    // Ids come from several modules' R classes, so construction fails unless the source view holds
    // views with all of them.
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    target.tvPersonalNum = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_personal_num, "field 'tvPersonalNum'", TextView.class);
    target.rlShowSuccess = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.rl_show_success, "field 'rlShowSuccess'", RelativeLayout.class);
    target.tvDialogOk = Utils.findRequiredViewAsType(source, com.midanor.dtnews.R.id.tv_dialog_ok, "field 'tvDialogOk'", TextView.class);
    // tv_right is fetched again as a plain View and kept in viewTvRight, so its listener can be
    // removed in unbind. This is the same view stored in tvRight.
    view = Utils.findRequiredView(source, com.midanor.dtbase.R.id.tv_right, "method 'setTvHandOn'");
    viewTvRight = view;
    // The debouncing listener ignores clicks that come right after one it has just handled, so a
    // quick double tap calls setTvHandOn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvHandOn();
      }
    });
    view = Utils.findRequiredView(source, com.midanor.dtbase.R.id.rl_back, "method 'setRlBack'");
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etFeedbackContent = null;
    target.tvPersonalNum = null;
    target.rlShowSuccess = null;
    target.tvDialogOk = null;
    // Clearing the listeners stops the views from keeping the anonymous handlers, which capture
    // target, alive after unbind.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    // Nulling target last means any later unbind fails the check above.
    this.target = null;
  }
}
