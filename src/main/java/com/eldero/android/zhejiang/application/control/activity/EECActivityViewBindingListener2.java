package com.eldero.android.zhejiang.application.control.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends reload-button clicks to EECActivity.onClick, with the same debouncing as the back button.
 */
class EECActivityViewBindingListener2 extends DebouncingOnClickListener {
  EECActivity_ViewBinding binding;
  EECActivity target;

  EECActivityViewBindingListener2(EECActivity_ViewBinding binding, EECActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick(p0);
  }
}
