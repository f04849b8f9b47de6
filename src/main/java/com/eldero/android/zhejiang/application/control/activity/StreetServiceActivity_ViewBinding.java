package com.eldero.android.zhejiang.application.control.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.ali.fixHelper;

/**
 * Generic over T so subclasses of StreetServiceActivity bind too; the constructor only stores the
 * target.
 */
public class StreetServiceActivity_ViewBinding<T extends StreetServiceActivity> implements Unbinder {
  protected T target;

  private View view2131558625;

  private View view2131558713;

  // registers the native method bodies of this class
  static {
    fixHelper.fixfunc(new int[]{9496, 9497});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  @UiThread
  public StreetServiceActivity_ViewBinding(final T target, View source) {
    this.target = target;
  }

  @CallSuper
  @Override
  public native void unbind();
}
