/*
 * A second debounced click listener of the same shape for StreetListActivity. It keeps the binding
 * and target given to its constructor, and it hands its own pair of ids to fixHelper.fixfunc. Its
 * click logic sits in the native doClick.
 */
package com.eldero.android.zhejiang.application.control.activity;

import a.does.not.Exists0;

import android.os.Build;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.ali.fixHelper;

class StreetListActivity_ViewBinding$2 extends DebouncingOnClickListener {
  StreetListActivity_ViewBinding this$0;
  StreetListActivity val$target;

  // registers the native method bodies of this class
  static {
    fixHelper.fixfunc(new int[]{6015, 6016});
    if (Build.VERSION.SDK_INT <= 0) {
      Exists0.class.toString();
    }
  }

  StreetListActivity_ViewBinding$2(StreetListActivity_ViewBinding binding, StreetListActivity target) {
    this.this$0 = binding;
    this.val$target = target;
  }

  @Override
  public native void doClick(View view);
}
