/*
 * Connects `DistrictRelatedGuideActivity`'s annotated fields and click handler to its views, using
 * Butter Knife's generated binding pattern. The constructor finds each view in `source`, casts it
 * and assigns it to the target. It also attaches debounced listeners on back and cancel that both
 * call `target.onClick`. `unbind` nulls those fields, removes both listeners and can succeed only
 * once.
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

public class DistrictRelatedGuideActivity_ViewBinding<T extends DistrictRelatedGuideActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that `unbind` can remove the listener it attached.
   */
  private View tvBackClickView;

  private View tvCancelClickView;

  @UiThread
  public DistrictRelatedGuideActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws with this description if the layout lacks the id, so a missing
    // view fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    tvBackClickView = view;
    // Butter Knife's debouncing listener drops a repeated tap that arrives before the previous
    // click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handlers are found and cast in one step.
    target.mEtSearch = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.et_search, "field 'mEtSearch'", EditText.class);
    view = Utils.findRequiredView(source, com.ali.zw.jupiter.R.id.tv_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = Utils.castView(view, com.ali.zw.jupiter.R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing it, so that the fields can still be reset.
    T target = this.target;
    // A second `unbind` call hits this check because `target` was set to null at the end of the
    // first.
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

    // Detaching the listeners drops their references to the activity along with the view
    // references.
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;

    this.target = null;
  }
}
