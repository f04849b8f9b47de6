package com.eldero.android.zhejiang.application.control.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends back-button clicks to EECActivity.onClick. DebouncingOnClickListener drops rapid repeat
 * clicks.
 */
class EECActivityViewBindingListener1 extends DebouncingOnClickListener {
  EECActivity_ViewBinding binding;
  EECActivity target;

  EECActivityViewBindingListener1(EECActivity_ViewBinding binding, EECActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick(p0);
  }
}
