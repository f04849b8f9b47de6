/*
 * Binds the views and click handlers of an AuthenticationWaysActivity layout onto the activity's
 * fields, then releases them again. The constructor looks up each required view in the source
 * view, casts it and stores it on the target. For four clickable rows it also attaches a listener
 * that forwards clicks to a target method. It keeps those four views so that unbind can detach
 * their listeners, clear every bound field and mark the binding as spent.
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

public class AuthenticationWaysActivity_ViewBinding<T extends AuthenticationWaysActivity> implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and a null value is what makes a second unbind
   * call throw.
   */
  protected T target;

  /**
   * Each of these four fields holds one of the clickable views also stored on the target, so
   * unbind can still reach it to remove its listener after the target's fields are nulled.
   */
  private View view2131755269;

  private View view2131755290;

  private View view2131755480;

  private View view2131755299;

  /**
   * Must run on the UI thread; every lookup is required, so a layout missing any of these ids
   * fails here instead of leaving a null field.
   */
  @UiThread
  public AuthenticationWaysActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A clickable view is looked up once and used three ways: cast to RelativeLayout for the
    // target field, kept uncast in the private field, and given the click listener.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131755269 = view;
    // The debouncing listener drops rapid repeat clicks and forwards the rest to the named handler
    // on the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
    // Views with no click handler use the single-step lookup-and-cast and are kept only on the
    // target.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHighAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_high_authentication, "field 'tvHighAuthentication'", TextView.class);
    target.ivFaceAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_face_authentication, "field 'ivFaceAuthentication'", ImageView.class);
    target.tvFaceAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_face_authentication, "field 'tvFaceAuthentication'", TextView.class);
    target.tvFaceAuthenticationContent = Utils.findRequiredViewAsType(source, R.id.tv_face_authentication_content, "field 'tvFaceAuthenticationContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_face_authentication, "field 'rlFaceAuthentication' and method 'setRlFaceAuthentication'");
    target.rlFaceAuthentication = Utils.castView(view, R.id.rl_face_authentication, "field 'rlFaceAuthentication'", RelativeLayout.class);
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlFaceAuthentication();
      }
    });
    target.ivZhifubaoAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_authentication, "field 'ivZhifubaoAuthentication'", ImageView.class);
    target.tvZhifubaoAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao_authentication, "field 'tvZhifubaoAuthentication'", TextView.class);
    // This row is bound as a field only and gets no listener here, so unbind has no listener of
    // its own to remove.
    target.rlZhifubaoAuthentication = Utils.findRequiredViewAsType(source, R.id.rl_zhifubao_authentication, "field 'rlZhifubaoAuthentication'", RelativeLayout.class);
    target.tvPrimaryAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_primary_authentication, "field 'tvPrimaryAuthentication'", TextView.class);
    target.ivUserAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_user_authentication, "field 'ivUserAuthentication'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvUserShenfengzheng = Utils.findRequiredViewAsType(source, R.id.tv_user_shenfengzheng, "field 'tvUserShenfengzheng'", TextView.class);
    target.tvAuthenticationStatus = Utils.findRequiredViewAsType(source, R.id.tv_authentication_status, "field 'tvAuthenticationStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user_shenfengzheng, "field 'rlUserShenfengzheng' and method 'setRlUserShenfengzheng'");
    target.rlUserShenfengzheng = Utils.castView(view, R.id.rl_user_shenfengzheng, "field 'rlUserShenfengzheng'", RelativeLayout.class);
    view2131755480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlUserShenfengzheng();
      }
    });
    target.ivHallAuthentication = Utils.findRequiredViewAsType(source, R.id.iv_hall_authentication, "field 'ivHallAuthentication'", ImageView.class);
    target.tvHallAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_hall_authentication, "field 'tvHallAuthentication'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_hall_authentication, "field 'rlHallAuthentication' and method 'setRlHallAuthentication'");
    target.rlHallAuthentication = Utils.castView(view, R.id.rl_hall_authentication, "field 'rlHallAuthentication'", RelativeLayout.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlHallAuthentication();
      }
    });
    target.tvAuthenticationStatusHigh = Utils.findRequiredViewAsType(source, R.id.tv_authentication_status_high, "field 'tvAuthenticationStatusHigh'", TextView.class);
    target.tvZhifubaoAuthenticationStatus = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao_authentication_status, "field 'tvZhifubaoAuthenticationStatus'", TextView.class);
  }

  /**
   * Callers overriding this must call super, which does the actual clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every bound field stops the activity from keeping references to the inflated views
    // once it is unbound.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvHighAuthentication = null;
    target.ivFaceAuthentication = null;
    target.tvFaceAuthentication = null;
    target.tvFaceAuthenticationContent = null;
    target.rlFaceAuthentication = null;
    target.ivZhifubaoAuthentication = null;
    target.tvZhifubaoAuthentication = null;
    target.rlZhifubaoAuthentication = null;
    target.tvPrimaryAuthentication = null;
    target.ivUserAuthentication = null;
    target.tvUser = null;
    target.tvUserShenfengzheng = null;
    target.tvAuthenticationStatus = null;
    target.rlUserShenfengzheng = null;
    target.ivHallAuthentication = null;
    target.tvHallAuthentication = null;
    target.rlHallAuthentication = null;
    target.tvAuthenticationStatusHigh = null;
    target.tvZhifubaoAuthenticationStatus = null;

    // The anonymous listeners capture the target, so each must be removed from its view before the
    // view reference is dropped.
    view2131755269.setOnClickListener(null);
    view2131755269 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131755480.setOnClickListener(null);
    view2131755480 = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;

    // Cleared last so the guard at the top of the method trips on any later call.
    this.target = null;
  }
}
