/*
 * Binds the settings activity's views. The constructor looks up each view in the given root and
 * writes it straight into the activity's package-visible fields, and unbind sets those fields back
 * to null. The binding holds its target only until unbind, and a second unbind call throws. Ids
 * for the title and back row come from the imported router R and the rest from the app's R,
 * matching the activity's annotations.
 */
package com.alibaba.zjzwfw.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class SystemSettingActivity_ViewBinding<T extends SystemSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SystemSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has the wrong type, and the quoted
    // field name goes into that error message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTextView'", TextView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'backLayout'", RelativeLayout.class);
    target.finishiTextView = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_finish, "field 'finishiTextView'", TextView.class);
    target.resetPasswortLayout = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.rl_reset_password, "field 'resetPasswortLayout'", RelativeLayout.class);
    target.feedbackLayout = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.rl_feedback, "field 'feedbackLayout'", RelativeLayout.class);
    target.aboutUsLayout = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.rl_about_us, "field 'aboutUsLayout'", RelativeLayout.class);
    target.clearCacheLayout = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.rl_clear_cache, "field 'clearCacheLayout'", RelativeLayout.class);
    target.uploadLogLayout = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.rl_log_upload, "field 'uploadLogLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so clearing twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.backLayout = null;
    target.finishiTextView = null;
    target.resetPasswortLayout = null;
    target.feedbackLayout = null;
    target.aboutUsLayout = null;
    target.clearCacheLayout = null;
    target.uploadLogLayout = null;

    this.target = null;
  }
}
