/*
 * Connects TownRelatedGuideActivity to its layout. The constructor finds each required view under
 * source by id, casts it to the field's widget type and assigns it to the target. The back and
 * cancel views are also wired to target.onClick through debouncing listeners. unbind undoes all of
 * this in one pass: it nulls the fields, detaches both listeners and drops the target. A second
 * unbind is rejected.
 */
package com.midanor.zhengwuwang.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ali.zw.router.R;

public class TownRelatedGuideActivity_ViewBinding<T extends TownRelatedGuideActivity> implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses null here to detect an earlier
   * clear.
   */
  protected T target;

  /**
   * Held only so unbind can detach the click listener set on the back view.
   */
  private View tvBackView;

  /**
   * Held only so unbind can detach the click listener set on the cancel view.
   */
  private View tvCancelView;

  @UiThread
  public TownRelatedGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and the quoted text names the field
    // and method in that error.
    View tvBack = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = Utils.castView(tvBack, R.id.tv_back, "field 'mTvBack'", TextView.class);
    tvBackView = tvBack;
    // The debouncing listener ignores rapid repeat taps and passes the tapped view to onClick.
    tvBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtSearch = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_search, "field 'mEtSearch'", EditText.class);
    View tvCancel = Utils.findRequiredView(source, com.ali.zw.jupiter.R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(tvCancel, com.ali.zw.jupiter.R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelView = tvCancel;
    // Cancel uses the same target.onClick as back, so that handler receives either view.
    tvCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvRelatedGuide = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_related_guide, "field 'mTvRelatedGuide'", TextView.class);
    target.mTvRelatedNum = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_related_num, "field 'mTvRelatedNum'", TextView.class);
    target.mLvSimple = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.lv_simple, "field 'mLvSimple'", ListView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.ivNoContent = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.iv_no_content, "field 'ivNoContent'", ImageView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.rlSubHead = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.rl_sub_head, "field 'rlSubHead'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice reaches this check with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvBack = null;
    target.mEtSearch = null;
    target.mTvCancel = null;
    target.mTvRelatedGuide = null;
    target.mTvRelatedNum = null;
    target.mLvSimple = null;
    target.mLlEmpty = null;
    target.ivNoContent = null;
    target.tvNoContent = null;
    target.rlSubHead = null;

    // Removing the listener drops the anonymous class's reference to target, and nulling the field
    // lets this binding release the view.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
