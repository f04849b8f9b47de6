/*
 * Fills the activity's nine annotated view fields by finding each id in a source view and casting
 * it to the field's declared type, then sets them back to null on unbind. The constructor must run
 * before the activity uses those fields, and once unbind has run the binding cannot be used again.
 */
package com.alibaba.zjzwfw.me.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ali.zw.framework.widget.NoScrollViewPager;
import com.ali.zw.router.R;

public class CollectionRecordActivity_ViewBinding<T extends CollectionRecordActivity> implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as already cleared.
   */
  protected T target;

  @UiThread
  public CollectionRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // If an id is missing or has the wrong view type, findRequiredViewAsType throws with the
    // quoted field name, so a layout lacking any of these views fails here and not at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitleLeft = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.title_left, "field 'tvTitleLeft'", TextView.class);
    target.tvTitleMiddle = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.title_middle, "field 'tvTitleMiddle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.title_right, "field 'tvTitleRight'", TextView.class);
    target.layoutNetError = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.ll_net_error, "field 'layoutNetError'", LinearLayout.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.tv_no_content, "field 'tvNoContent'", TextView.class);
    target.ivNoContent = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.iv_no_content, "field 'ivNoContent'", ImageView.class);
    target.vpCollection = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.vp_collection, "field 'vpCollection'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of doing nothing, because the first unbind set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.rlBack = null;
    target.tvTitleLeft = null;
    target.tvTitleMiddle = null;
    target.tvTitleRight = null;
    target.layoutNetError = null;
    target.tvNoContent = null;
    target.ivNoContent = null;
    target.vpCollection = null;

    // Dropping the reference releases the activity and arms the check above.
    this.target = null;
  }
}
