/*
 * Binds the views of one message list row into the fields of a MessageAdapter.ViewHolder using
 * Butter Knife. The constructor looks each view up by id under the row's root view and stores it
 * in the matching holder field. unbind later nulls every one of those fields and drops the holder
 * reference, so the two must be called in that order and unbind only once.
 */
package com.alibaba.zjzwfw.messageCenter.systemMessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.zhejiang.activity.R;

public class MessageAdapter$ViewHolder_ViewBinding<T extends MessageAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled. It is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup fails at bind time if the id is absent from the row layout or the view
    // is not of the given class, and the quoted text names the field. A layout change that removes
    // or retypes one of these views therefore breaks binding for every row.
    target.tvMessageType = Utils.findRequiredViewAsType(source, R.id.tv_message_type, "field 'tvMessageType'", TextView.class);
    target.ivMessageDetail = Utils.findRequiredViewAsType(source, R.id.iv_message_detail, "field 'ivMessageDetail'", ImageView.class);
    target.rlMessageTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_message_top_layout, "field 'rlMessageTopLayout'", RelativeLayout.class);
    // Stored as a plain View, so no class cast is checked for this field.
    target.viewTitleLine = Utils.findRequiredView(source, R.id.view_title_line, "field 'viewTitleLine'");
    target.tvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'tvMessageTitle'", TextView.class);
    target.tvMessageTextContent = Utils.findRequiredViewAsType(source, R.id.tv_message_text_content, "field 'tvMessageTextContent'", TextView.class);
    target.ivSchedulePoint = Utils.findRequiredViewAsType(source, R.id.iv_schedule_point, "field 'ivSchedulePoint'", ImageView.class);
    target.tvHanding = Utils.findRequiredViewAsType(source, R.id.tv_handing, "field 'tvHanding'", TextView.class);
    target.tvHandingTime = Utils.findRequiredViewAsType(source, R.id.tv_handing_time, "field 'tvHandingTime'", TextView.class);
    target.rlHanding = Utils.findRequiredViewAsType(source, R.id.rl_handing, "field 'rlHanding'", RelativeLayout.class);
    // This id comes from the R class of another module rather than the app's own, so the row
    // layout must contain a view carrying that module's tv_submit id.
    target.tvSubmit = Utils.findRequiredViewAsType(source, com.midanor.zjzwfw.jsapi.R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.rlSubmit = Utils.findRequiredViewAsType(source, R.id.rl_submit, "field 'rlSubmit'", RelativeLayout.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.rlFinish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rlFinish'", RelativeLayout.class);
    target.rlMessageProcessContent = Utils.findRequiredViewAsType(source, R.id.rl_message_process_content, "field 'rlMessageProcessContent'", RelativeLayout.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_update_time, "field 'tvUpdateTime'", TextView.class);
    target.tvUpdateAddress = Utils.findRequiredViewAsType(source, R.id.tv_update_address, "field 'tvUpdateAddress'", TextView.class);
    target.rlMessageLayout = Utils.findRequiredViewAsType(source, R.id.rl_message_layout, "field 'rlMessageLayout'", RelativeLayout.class);
    target.viewColor = Utils.findRequiredView(source, R.id.view_color, "field 'viewColor'");
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.iv_unread, "field 'ivUnread'", ImageView.class);
    target.vDash = Utils.findRequiredView(source, R.id.v_dash, "field 'vDash'");
  }

  /**
   * CallSuper marks that subclasses overriding unbind must call this version, so these fields are
   * still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, since target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvMessageType = null;
    target.ivMessageDetail = null;
    target.rlMessageTopLayout = null;
    target.viewTitleLine = null;
    target.tvMessageTitle = null;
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
    target.tvUpdateTime = null;
    target.tvUpdateAddress = null;
    target.rlMessageLayout = null;
    target.viewColor = null;
    target.ivUnread = null;
    target.vDash = null;

    // Cleared last, so any later unbind hits the check above instead of writing to a released
    // holder.
    this.target = null;
  }
}
