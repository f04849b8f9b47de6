/*
 * Connects a SystemMessageCommonUseAdapter.ViewHolder to its row layout. The constructor finds
 * each required child of the source view by id and stores it in the holder's matching field.
 * unbind nulls those fields and the stored target, so the holder no longer references the views.
 * Binding must happen once before unbind, and unbind works only once.
 */
package com.midanor.zhengwuwang.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;

public class SystemMessageCommonUseAdapter$ViewHolder_ViewBinding<T extends SystemMessageCommonUseAdapter.ViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public SystemMessageCommonUseAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not the requested
    // type, and the message names the field, so a layout change shows up here rather than later as
    // a null view.
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.rlMessageTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_message_top_layout, "field 'rlMessageTopLayout'", RelativeLayout.class);
    target.tvMessageTextContent = Utils.findRequiredViewAsType(source, R.id.tv_message_text_content, "field 'tvMessageTextContent'", TextView.class);
    target.ivSchedulePoint = Utils.findRequiredViewAsType(source, R.id.iv_schedule_point, "field 'ivSchedulePoint'", ImageView.class);
    target.tvHanding = Utils.findRequiredViewAsType(source, R.id.tv_handing, "field 'tvHanding'", TextView.class);
    target.tvHandingTime = Utils.findRequiredViewAsType(source, R.id.tv_handing_time, "field 'tvHandingTime'", TextView.class);
    target.rlHanding = Utils.findRequiredViewAsType(source, R.id.rl_handing, "field 'rlHanding'", RelativeLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, com.midanor.zjzwfw.jsapi.R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.rlMessageProcessContent = Utils.findRequiredViewAsType(source, R.id.rl_message_process_content, "field 'rlMessageProcessContent'", RelativeLayout.class);
    // Found as a plain View without a type check, since the field is declared as View.
    target.lineAboveMenu = Utils.findRequiredView(source, R.id.line_above_menu, "field 'lineAboveMenu'");
    target.tvSolve = Utils.findRequiredViewAsType(source, R.id.tv_solve, "field 'tvSolve'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
    target.rlMessageLayout = Utils.findRequiredViewAsType(source, R.id.rl_message_layout, "field 'rlMessageLayout'", RelativeLayout.class);
    target.tvMessageFrom = Utils.findRequiredViewAsType(source, R.id.tv_message_from, "field 'tvMessageFrom'", TextView.class);
  }

  /**
   * Subclasses that override this must call it, so every field is cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMessageTime = null;
    target.tvMessageTitle = null;
    target.rlMessageTopLayout = null;
    target.tvMessageTextContent = null;
    target.ivSchedulePoint = null;
    target.tvHanding = null;
    target.tvHandingTime = null;
    target.rlHanding = null;
    target.tvSubmit = null;
    target.tvSubmitTime = null;
    target.rlSubmit = null;
    target.tvFinish = null;
    target.tvFinishTime = null;
    target.rlFinish = null;
    target.rlMessageProcessContent = null;
    target.lineAboveMenu = null;
    target.tvSolve = null;
    target.tvDetail = null;
    target.llBottomMenu = null;
    target.rlMessageLayout = null;
    target.tvMessageFrom = null;

    // Dropping the reference both releases the holder and makes any later unbind call throw.
    this.target = null;
  }
}
