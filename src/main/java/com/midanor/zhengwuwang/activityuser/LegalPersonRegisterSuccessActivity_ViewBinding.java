package com.midanor.zhengwuwang.activityuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.eldero.android.zhejiang.activity.BuildConfig;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.OnClick;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.activity.MainActivity;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.LegalPersonInfo;
import com.midanor.zhengwuwang.common.ZhengwuwangApplication;
import com.midanor.zhengwuwang.controller.PointController;
import com.midanor.zhengwuwang.controller_user.ResetRegisterLoginController;
import com.midanor.zhengwuwang.utils.ApplicationUtils;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;

/** Binds LegalPersonRegisterSuccessActivity's views and click handlers, as the Butter Knife generator writes a binding. */
public class LegalPersonRegisterSuccessActivity_ViewBinding implements Unbinder {
  private LegalPersonRegisterSuccessActivity target;

  private View viewrl_back;

  private View viewrl_hall_authentication;

  private View viewtv_drop_up;

  @UiThread
  public LegalPersonRegisterSuccessActivity_ViewBinding(LegalPersonRegisterSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LegalPersonRegisterSuccessActivity_ViewBinding(final LegalPersonRegisterSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlHallAuthentication = Utils.findRequiredViewAsType(source, R.id.rl_hall_authentication, "field 'rlHallAuthentication'", RelativeLayout.class);
    target.tvDropUp = Utils.findRequiredViewAsType(source, R.id.tv_drop_up, "field 'tvDropUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "method 'btnClick'");
    viewrl_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hall_authentication, "method 'btnClick'");
    viewrl_hall_authentication = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drop_up, "method 'btnClick'");
    viewtv_drop_up = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LegalPersonRegisterSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rlBack = null;
    target.rlHallAuthentication = null;
    target.tvDropUp = null;

    viewrl_back.setOnClickListener(null);
    viewrl_back = null;
    viewrl_hall_authentication.setOnClickListener(null);
    viewrl_hall_authentication = null;
    viewtv_drop_up.setOnClickListener(null);
    viewtv_drop_up = null;
  }
}
