/*
 * Binds thirteen views of the legal-person authentication layout to fields of the target activity,
 * then clears them. The constructor looks up each view by id under the given root and stores it in
 * the matching field. unbind nulls those same fields and drops the target. The two calls must come
 * in that order, and unbind may run only once.
 */
package com.midanor.zhengwuwang.activityuser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.midanor.zhengwuwang.R;

/**
 * The generic bound lets one binding serve the activity and any subclass of it, since every
 * assignment goes through the subclass-typed target.
 */
public class AuthWaysLegalPersonActivity_ViewBinding<T extends AuthWaysLegalPersonActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is the only record that the bindings
   * were cleared.
   */
  protected T target;

  @UiThread
  public AuthWaysLegalPersonActivity_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's required lookup throws instead of returning null when the id is missing or the
    // view has another type; the quoted field name appears in that error message.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvChujiAuth = Utils.findRequiredViewAsType(source, R.id.tv_chuji_auth, "field 'tvChujiAuth'", TextView.class);
    target.tvFrName = Utils.findRequiredViewAsType(source, R.id.tv_fr_name, "field 'tvFrName'", TextView.class);
    target.rlFrName = Utils.findRequiredViewAsType(source, R.id.rl_fr_name, "field 'rlFrName'", RelativeLayout.class);
    target.tvRegisterId = Utils.findRequiredViewAsType(source, R.id.tv_register_id, "field 'tvRegisterId'", TextView.class);
    target.rlFrRegisterId = Utils.findRequiredViewAsType(source, R.id.rl_fr_register_id, "field 'rlFrRegisterId'", RelativeLayout.class);
    target.tvOrganizationCode = Utils.findRequiredViewAsType(source, R.id.tv_organization_code, "field 'tvOrganizationCode'", TextView.class);
    target.rlOrganizationCode = Utils.findRequiredViewAsType(source, R.id.rl_organization_code, "field 'rlOrganizationCode'", RelativeLayout.class);
    target.tvAuthWay = Utils.findRequiredViewAsType(source, R.id.tv_auth_way, "field 'tvAuthWay'", TextView.class);
    target.rlAuthWay = Utils.findRequiredViewAsType(source, R.id.rl_auth_way, "field 'rlAuthWay'", RelativeLayout.class);
    target.rlHallAuthentication = Utils.findRequiredViewAsType(source, R.id.rl_hall_authentication, "field 'rlHallAuthentication'", RelativeLayout.class);
    target.rlAuthHighWays = Utils.findRequiredViewAsType(source, R.id.rl_auth_high_ways, "field 'rlAuthHighWays'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind reaches this throw, because the first one nulled the target field below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each field assigned in the constructor is nulled here, so the activity no longer holds views
    // from its old layout.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvChujiAuth = null;
    target.tvFrName = null;
    target.rlFrName = null;
    target.tvRegisterId = null;
    target.rlFrRegisterId = null;
    target.tvOrganizationCode = null;
    target.rlOrganizationCode = null;
    target.tvAuthWay = null;
    target.rlAuthWay = null;
    target.rlHallAuthentication = null;
    target.rlAuthHighWays = null;

    // Cleared last, after the fields, so the guard above trips on any later call.
    this.target = null;
  }
}
