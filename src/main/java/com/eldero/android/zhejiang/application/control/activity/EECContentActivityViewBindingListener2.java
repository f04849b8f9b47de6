package com.eldero.android.zhejiang.application.control.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced reload-button click that forwards to EECContentActivity.onClick.
 */
class EECContentActivityViewBindingListener2 extends DebouncingOnClickListener {
  EECContentActivity_ViewBinding binding;
  EECContentActivity target;

  EECContentActivityViewBindingListener2(EECContentActivity_ViewBinding binding, EECContentActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick(p0);
  }
}
