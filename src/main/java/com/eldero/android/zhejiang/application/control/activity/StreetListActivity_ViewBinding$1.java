/*
 * A debounced click listener tied to one StreetListActivity_ViewBinding and the StreetListActivity
 * it serves. Its class initializer passes two ids to fixHelper.fixfunc before any instance is
 * made, and doClick, declared native, holds the click handling.
 */
package com.eldero.android.zhejiang.application.control.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

class StreetListActivity_ViewBinding$1 extends DebouncingOnClickListener {
  StreetListActivity_ViewBinding this$0;
  StreetListActivity val$target;

  // registers the native method bodies of this class
  static {
    fixHelper.fixfunc(new int[]{6066, 6067});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  StreetListActivity_ViewBinding$1(StreetListActivity_ViewBinding binding, StreetListActivity target) {
    this.this$0 = binding;
    this.val$target = target;
  }

  @Override
  public native void doClick(View view);
}
