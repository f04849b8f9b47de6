/*
 * Connects the row views of an OfficeRecordAdapter.ViewHolder to its fields and later releases
 * them, in the form ButterKnife uses for generated bindings. The constructor looks up each view by
 * id inside the source row and assigns it to the holder, and unbind sets every one of those fields
 * back to null. The binding keeps the holder in target between the two calls, so unbind works once
 * per binding; a second call finds target null and throws.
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

/**
 * Generic over the holder type so a subclass of the holder can reuse the same binding; target is
 * its only state and is null once unbound.
 */
public class OfficeRecordAdapter$ViewHolder_ViewBinding<T extends OfficeRecordAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public OfficeRecordAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view is not of the requested
    // class, and the quoted text names the field in that error, so every listed id must exist in
    // the inflated layout.
    target.tvMessageTime = Utils.findRequiredViewAsType(source, R.id.tv_message_time, "field 'tvMessageTime'", TextView.class);
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.rlMessageTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_message_top_layout, "field 'rlMessageTopLayout'", RelativeLayout.class);
    target.ivSchedulePoint = Utils.findRequiredViewAsType(source, R.id.iv_schedule_point, "field 'ivSchedulePoint'", ImageView.class);
    target.tvHanding = Utils.findRequiredViewAsType(source, R.id.tv_handing, "field 'tvHanding'", TextView.class);
    target.tvHandingTime = Utils.findRequiredViewAsType(source, R.id.tv_handing_time, "field 'tvHandingTime'", TextView.class);
    target.rlHanding = Utils.findRequiredViewAsType(source, R.id.rl_handing, "field 'rlHanding'", RelativeLayout.class);
    // This id comes from the R class of the com.midanor.zjzwfw.jsapi package rather than the app's
    // own R, matching the holder's annotation for the same field.
    target.tvSubmit = Utils.findRequiredViewAsType(source, com.midanor.zjzwfw.jsapi.R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.rlMessageProcessContent = Utils.findRequiredViewAsType(source, R.id.rl_message_process_content, "field 'rlMessageProcessContent'", RelativeLayout.class);
    // The field is declared as a plain View, so no class is given for a cast.
    target.lineAboveMenu = Utils.findRequiredView(source, R.id.line_above_menu, "field 'lineAboveMenu'");
    target.tvSolve = Utils.findRequiredViewAsType(source, R.id.tv_solve, "field 'tvSolve'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.llBottomMenu = Utils.findRequiredViewAsType(source, R.id.ll_bottom_menu, "field 'llBottomMenu'", LinearLayout.class);
    target.rlMessageLayout = Utils.findRequiredViewAsType(source, R.id.rl_message_layout, "field 'rlMessageLayout'", RelativeLayout.class);
    target.tvMessageFrom = Utils.findRequiredViewAsType(source, R.id.tv_message_from, "field 'tvMessageFrom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated unbind, since the first call has already cleared the fields and
    // set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMessageTime = null;
    target.tvMessageTitle = null;
    target.rlMessageTopLayout = null;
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

    // Dropping the holder reference lets it be collected and makes any later unbind fail at the
    // check above.
    this.target = null;
  }
}
