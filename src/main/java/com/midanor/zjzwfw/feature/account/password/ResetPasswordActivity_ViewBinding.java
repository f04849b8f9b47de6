/*
 * Connects ResetPasswordActivity's annotated fields and click methods to the views of a layout,
 * and later detaches them. The constructor looks up each required view by id, casts it and stores
 * it on the target. It also keeps the four clickable views here so that unbind can remove their
 * listeners. unbind clears every field and listener, and a repeat call returns early. The title
 * and finish ids come from a second R class, so the layout must contain those ids as well.
 */
package com.midanor.zjzwfw.feature.account.password;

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

import com.eldero.android.zhejiang.activity.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  /**
   * unbind sets this to null, which is how a repeat call is detected.
   */
  protected T target;

  /**
   * These views are kept so unbind can clear their listeners after the matching target fields have
   * been nulled.
   */
  private View tvFinishView;

  private View ivClear1View;

  private View ivClear2View;

  private View ivClear3View;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A lookup throws if the id is missing or the view has another type, and the quoted field name
    // appears in that error.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.midanor.dtnews.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOriginalPassword = Utils.findRequiredViewAsType(source, R.id.tv_original_password, "field 'tvOriginalPassword'", TextView.class);
    target.etOriginalPassword = Utils.findRequiredViewAsType(source, R.id.et_original_password, "field 'etOriginalPassword'", EditText.class);
    target.rlOriginalPassword = Utils.findRequiredViewAsType(source, R.id.rl_original_password, "field 'rlOriginalPassword'", RelativeLayout.class);
    target.tvSetNewPassword = Utils.findRequiredViewAsType(source, R.id.tv_set_new_password, "field 'tvSetNewPassword'", TextView.class);
    target.etSetNewPassword = Utils.findRequiredViewAsType(source, R.id.et_set_new_password, "field 'etSetNewPassword'", EditText.class);
    target.rlSetNewPassword = Utils.findRequiredViewAsType(source, R.id.rl_set_new_password, "field 'rlSetNewPassword'", RelativeLayout.class);
    target.tvConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.tv_confirm_new_password, "field 'tvConfirmNewPassword'", TextView.class);
    target.etConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_password, "field 'etConfirmNewPassword'", EditText.class);
    target.rlConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.rl_confirm_new_password, "field 'rlConfirmNewPassword'", RelativeLayout.class);
    // A view that has both a field and a click method is found once and then cast, so one lookup
    // serves both bindings.
    view = Utils.findRequiredView(source, com.midanor.dtnews.R.id.tv_finish, "field 'tvFinish' and method 'setTvFinish'");
    target.tvFinish = Utils.castView(view, com.midanor.dtnews.R.id.tv_finish, "field 'tvFinish'", TextView.class);
    tvFinishView = view;
    // The debouncing listener drops further clicks until the current one has gone through, which
    // blunts rapid double taps on finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvFinish();
      }

    });
    view = Utils.findRequiredView(source, R.id.iv_clear_1, "field 'ivClear1' and method 'setIvClear1'");
    target.ivClear1 = Utils.castView(view, R.id.iv_clear_1, "field 'ivClear1'", ImageView.class);
    ivClear1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvClear1();
      }

    });
    view = Utils.findRequiredView(source, R.id.iv_clear_2, "field 'ivClear2' and method 'setIvClear2'");
    target.ivClear2 = Utils.castView(view, R.id.iv_clear_2, "field 'ivClear2'", ImageView.class);
    ivClear2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setIvClear2();
      }

    });
    view = Utils.findRequiredView(source, R.id.iv_clear_3, "field 'ivClear3' and method 'setIvClear3'");
    target.ivClear3 = Utils.castView(view, R.id.iv_clear_3, "field 'ivClear3'", ImageView.class);
    ivClear3View = view;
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
    // A null target means unbind has already run.
    T target = this.target;
    if (target == null) {
      return;
    }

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

    // Listeners are removed through the stored views because the target's own fields were nulled
    // just above.
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    ivClear1View.setOnClickListener(null);
    ivClear1View = null;
    ivClear2View.setOnClickListener(null);
    ivClear2View = null;
    ivClear3View.setOnClickListener(null);
    ivClear3View = null;

    // Clearing the target last makes any later unbind stop at the null check.
    this.target = null;
  }

}
