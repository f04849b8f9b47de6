/*
 * Binds AuthChujiWaysActivity's view fields by resource ID and gives three of them debounced click
 * listeners that call the activity's methods: rl_back, rl_face_authentication and
 * rl_hall_authentication. unbind sets the fields to null, removes those listeners and can run only
 * once.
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

// Generated code from Butter Knife. Do not modify!
public class AuthChujiWaysActivity_ViewBinding<T extends AuthChujiWaysActivity> implements Unbinder {
  protected T target;

  /**
   * Each view that gets a listener is kept so unbind can take the listener off again.
   */
  private View view2131755269;

  private View view2131755290;

  private View view2131755299;

  @UiThread
  public AuthChujiWaysActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout, so every bound view has to
    // exist in activity_chuji_auth.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131755269 = view;
    // DebouncingOnClickListener ignores a second tap that comes right after the first, so
    // setRlBack is not called twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvAuthenticationStatusHigh = Utils.findRequiredViewAsType(source, R.id.tv_authentication_status_high, "field 'tvAuthenticationStatusHigh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_face_authentication, "field 'rlFaceAuthentication' and method 'setRlFaceAuthentication'");
    target.rlFaceAuthentication = Utils.castView(view, R.id.rl_face_authentication, "field 'rlFaceAuthentication'", RelativeLayout.class);
    view2131755290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlFaceAuthentication();
      }
    });
    target.tvZhifubaoAuthenticationStatus = Utils.findRequiredViewAsType(source, R.id.tv_zhifubao_authentication_status, "field 'tvZhifubaoAuthenticationStatus'", TextView.class);
    // Bound with no listener; its click handling comes from the activity's addListeners.
    target.rlZhifubaoAuthentication = Utils.findRequiredViewAsType(source, R.id.rl_zhifubao_authentication, "field 'rlZhifubaoAuthentication'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_hall_authentication, "field 'rlHallAuthentication' and method 'setRlHallAuthentication'");
    target.rlHallAuthentication = Utils.castView(view, R.id.rl_hall_authentication, "field 'rlHallAuthentication'", RelativeLayout.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlHallAuthentication();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvId = null;
    target.tvAuthenticationStatusHigh = null;
    target.rlFaceAuthentication = null;
    target.tvZhifubaoAuthenticationStatus = null;
    target.rlZhifubaoAuthentication = null;
    target.rlHallAuthentication = null;

    // Removing the listeners drops the views' references to target along with the fields.
    view2131755269.setOnClickListener(null);
    view2131755269 = null;
    view2131755290.setOnClickListener(null);
    view2131755290 = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;

    this.target = null;
  }
}
