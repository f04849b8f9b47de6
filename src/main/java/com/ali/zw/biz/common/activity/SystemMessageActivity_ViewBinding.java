/*
 * Connects a SystemMessageActivity to its layout. The constructor finds the back row, the title
 * text and the list inside the given source view and stores them in the activity's fields. It also
 * sends clicks on the back row to setRlBack, and unbind undoes all of this.
 */
package com.ali.zw.biz.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midanor.zhengwuwang.utils.PullToRefreshView.PullableListView;
import com.ali.zw.router.R;

public class SystemMessageActivity_ViewBinding<T extends SystemMessageActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the back row so that unbind can still remove its click listener after the activity's own
   * field has been cleared.
   */
  private View view2131297723;

  @UiThread
  public SystemMessageActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'setRlBack'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131297723 = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat clicks before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setRlBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lvNoClassificationMessage = Utils.findRequiredViewAsType(source, com.eldero.android.zhejiang.activity.R.id.lv_no_classification_message, "field 'lvNoClassificationMessage'", PullableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.lvNoClassificationMessage = null;

    view2131297723.setOnClickListener(null);
    view2131297723 = null;
  }
}
