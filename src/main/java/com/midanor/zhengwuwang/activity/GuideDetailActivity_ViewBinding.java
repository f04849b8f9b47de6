/*
 * Connects `GuideDetailActivity`'s annotated fields and its `onViewClicked` handler to its views,
 * using Butter Knife's generated binding pattern. The constructor looks up each required view and
 * assigns it to the target. Back and cancel each get a debounced listener that forwards to
 * `onViewClicked`. `unbind` clears the fields and both listeners, and throws if it is called a
 * second time.
 */
package com.midanor.zhengwuwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class GuideDetailActivity_ViewBinding<T extends GuideDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so that `unbind` can detach the listener set on it.
   */
  private View tvBackClickView;

  private View tvCancelClickView;

  @UiThread
  public GuideDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onViewClicked'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    tvBackClickView = view;
    // The debouncing listener drops a repeated tap that arrives before the previous click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.ali.zw.jupiter.R.id.tv_cancel, "field 'mTvCancel' and method 'onViewClicked'");
    target.mTvCancel = Utils.castView(view, com.ali.zw.jupiter.R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvRelatedGuide = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_related_guide, "field 'mTvRelatedGuide'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mLvComplex = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.lv_complex, "field 'mLvComplex'", ListView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // `target` is null only after an earlier `unbind`, so repeating the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBack = null;
    target.mTvCancel = null;
    target.mTvRelatedGuide = null;
    target.mEtSearch = null;
    target.mLvComplex = null;
    target.mLlEmpty = null;

    // Removing the listeners drops their captured references to the activity.
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;

    this.target = null;
  }
}
