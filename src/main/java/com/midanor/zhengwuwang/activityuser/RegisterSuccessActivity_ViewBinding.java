/*
 * Looks up the title bar and drop-up views in the activity's layout, stores them in the activity's
 * fields, and sends clicks on the drop-up text and the back area to the activity's own handlers.
 * The binding keeps the target and both clickable views until unbind() clears them. unbind()
 * undoes the field assignments and listeners and works only once.
 */
package com.midanor.zhengwuwang.activityuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.OnClick;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.MainActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.LoginInfo;
import com.midanor.zhengwuwang.bean.PersonalSettingInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.controller.PointController;
import com.midanor.zhengwuwang.controller_user.ResetRegisterLoginController;
import com.midanor.zhengwuwang.controller_user.UserPersonalSettingController;
import com.midanor.zhengwuwang.utils.MutilCityUtil;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.feature.account.UpgradeAuthLevelFragment;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

/** Binds RegisterSuccessActivity's views and click handlers, as the Butter Knife generator writes a binding. */
public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind(); a null value means the bindings are already
   * cleared.
   */
  private RegisterSuccessActivity target;

  /**
   * Kept so unbind() can detach the listener attached in the constructor.
   */
  private View viewtv_drop_up;

  private View viewrl_back;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw when the id is absent or the view has another type;
    // the quoted text names the field in that message.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvDropUp = Utils.findRequiredViewAsType(source, R.id.tv_drop_up, "field 'tvDropUp'", TextView.class);
    // The same id is fetched again as a plain View, only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_drop_up, "method 'setTvDropUp'");
    viewtv_drop_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvDropUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'setRlBack'");
    viewrl_back = view;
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
    RegisterSuccessActivity target = this.target;
    // A second unbind() call fails here rather than clearing fields silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvBack = null;
    target.tvDropUp = null;

    // The anonymous listeners capture the target, so they are removed before the view references
    // are dropped.
    viewtv_drop_up.setOnClickListener(null);
    viewtv_drop_up = null;
    viewrl_back.setOnClickListener(null);
    viewrl_back = null;
  }
}
