/*
 * Binds the edit-address screen's views to fields on the target activity, wires two click
 * handlers, and undoes both in unbind. The constructor looks up each view by id in source, checks
 * its type and stores it on the target; the back row and the right title text also get click
 * listeners that call the target's setTvBack and setTvRight. The binding keeps the target and
 * those two clickable views so that unbind can null every field and detach both listeners. unbind
 * works once; a second call throws because target is already null.
 */
package com.ali.zw.biz.account.personal.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> implements Unbinder {
  protected T target;

  private View rlBackView;

  private View tvRightView;

  @UiThread
  public EditAddressActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error quoting this description when source has no view with
    // this id, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setTvBack'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    // Kept so unbind can remove the listener from this exact view.
    rlBackView = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the first one's
    // handling has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'setTvRight'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTvRight();
      }
    });
    // These ids come from a different R class than the title-bar views above, but all of them must
    // be found inside the same source view.
    target.etUserName = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_phone, "field 'etPhone'", EditText.class);
    target.rlShengShiXian = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.rl_sheng_shi_xian, "field 'rlShengShiXian'", RelativeLayout.class);
    target.tvShengShiXian = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_sheng_shi_xian, "field 'tvShengShiXian'", TextView.class);
    target.etStreet = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_street, "field 'etStreet'", EditText.class);
    target.etMail = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_mail, "field 'etMail'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_address, "field 'etAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, after which target and both stored views are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etUserName = null;
    target.etPhone = null;
    target.rlShengShiXian = null;
    target.tvShengShiXian = null;
    target.etStreet = null;
    target.etMail = null;
    target.etAddress = null;

    // Clearing the listeners drops the anonymous classes that still reference target, so the views
    // no longer keep the activity reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    this.target = null;
  }
}
