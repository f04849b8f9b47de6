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
 * Binds the views and click handlers of RegisterSuccessActivity. Each click view is kept so unbind
 * can detach its listener.
 */
public class RegisterSuccessActivity_ViewBinding<T extends RegisterSuccessActivity> implements Unbinder {
  protected T target;

  private View viewRlBack;

  private View viewRlFaceAuthentication;

  private View viewRlHallAuthentication;

  private View viewTvDropUp;

  private View viewRlUserShenfengzheng;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout missing this id fails during binding instead of later. The
    // description names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // The debouncing listener drops rapid repeat taps, so a double tap starts the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_face_authentication, "field 'rlFaceAuthentication' and method 'setRlFaceAuthentication'");
    target.rlFaceAuthentication = Utils.castView(view, R.id.rl_face_authentication, "field 'rlFaceAuthentication'", RelativeLayout.class);
    viewRlFaceAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlFaceAuthentication();
      }
    });
    // Bound without a click listener here. Its click handling is set in the activity's
    // addListeners.
    target.rlZhifubaoAuthentication = Utils.findRequiredViewAsType(source, R.id.rl_zhifubao_authentication, "field 'rlZhifubaoAuthentication'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_hall_authentication, "field 'rlHallAuthentication' and method 'setRlHallAuthentication'");
    target.rlHallAuthentication = Utils.castView(view, R.id.rl_hall_authentication, "field 'rlHallAuthentication'", RelativeLayout.class);
    viewRlHallAuthentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlHallAuthentication();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drop_up, "field 'tvDropUp' and method 'setTvDropUp'");
    target.tvDropUp = Utils.castView(view, R.id.tv_drop_up, "field 'tvDropUp'", TextView.class);
    viewTvDropUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvDropUp();
      }
    });
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvAuthenticationStatusHigh = Utils.findRequiredViewAsType(source, R.id.tv_authentication_status_high, "field 'tvAuthenticationStatusHigh'", TextView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.tvUserShenfengzheng = Utils.findRequiredViewAsType(source, R.id.tv_user_shenfengzheng, "field 'tvUserShenfengzheng'", TextView.class);
    target.tvAuthenticationStatus = Utils.findRequiredViewAsType(source, R.id.tv_authentication_status, "field 'tvAuthenticationStatus'", TextView.class);
    // Bound only to get the click handler, since the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.rl_user_shenfengzheng, "method 'setRlUserShenfengzheng'");
    viewRlUserShenfengzheng = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlUserShenfengzheng();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvTitle = null;
    target.rlFaceAuthentication = null;
    target.rlZhifubaoAuthentication = null;
    target.rlHallAuthentication = null;
    target.tvDropUp = null;
    target.tvBack = null;
    target.tvAuthenticationStatusHigh = null;
    target.tvUser = null;
    target.tvUserShenfengzheng = null;
    target.tvAuthenticationStatus = null;

    // Listeners are detached so the views drop their reference to the activity through the
    // handlers.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewRlFaceAuthentication.setOnClickListener(null);
    viewRlFaceAuthentication = null;
    viewRlHallAuthentication.setOnClickListener(null);
    viewRlHallAuthentication = null;
    viewTvDropUp.setOnClickListener(null);
    viewTvDropUp = null;
    viewRlUserShenfengzheng.setOnClickListener(null);
    viewRlUserShenfengzheng = null;

    this.target = null;
  }
}
