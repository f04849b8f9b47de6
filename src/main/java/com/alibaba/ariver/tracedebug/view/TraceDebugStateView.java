/*
 * Full-screen modal that shows a state message above an outlined exit button, centred on a
 * background colour from resources. Constructing it attaches it to the Activity's root view at
 * match-parent size, so the context must be an Activity. Callers set the exit action with
 * setExitListener and change the message with setStateText.
 */
package com.alibaba.ariver.tracedebug.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.ariver.tracedebug.R;

public class TraceDebugStateView extends FrameLayout {

  private TextView mStateView;
  private TextView mExitView;

  public TraceDebugStateView(Context context) {
    super(context);
    initContentView();
  }

  private void initContentView() {
    Context context = getContext();
    ViewGroup content = (ViewGroup) ((Activity) context).findViewById(android.R.id.content).getRootView();
    // Both text views share this params object: centred, with a 30px bottom margin.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    params.gravity = Gravity.CENTER;
    params.setMargins(0, 0, 0, 30);
    this.mStateView = new TextView(getContext());
    this.mStateView.setTextSize(18);
    this.mStateView.setTextColor(Color.WHITE);
    this.mStateView.setBackgroundColor(Color.TRANSPARENT);
    this.mStateView.setLayoutParams(params);

    this.mExitView = new TextView(getContext());
    this.mExitView.setText(R.string.trace_debug_exit);
    this.mExitView.setTextSize(15);
    this.mExitView.setTextColor(Color.WHITE);
    this.mExitView.setPadding(25, 8, 25, 8);
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setColor(Color.TRANSPARENT);
    gradientDrawable.setCornerRadius(3);
    gradientDrawable.setStroke(3, Color.WHITE);
    this.mExitView.setBackgroundDrawable(gradientDrawable);
    this.mExitView.setLayoutParams(params);

    LinearLayout infoView = new LinearLayout(getContext());
    infoView.setBackgroundColor(Color.TRANSPARENT);
    infoView.addView(this.mStateView);
    infoView.addView(this.mExitView);
    infoView.setOrientation(LinearLayout.VERTICAL);
    FrameLayout.LayoutParams infoContentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    infoContentParams.gravity = Gravity.CENTER;
    this.addView(infoView, infoContentParams);
    this.setBackgroundColor(getResources().getColor(R.color.default_trace_debug_modal_bg_color));
    // Being clickable lets the overlay take taps, so they do not reach the views beneath it.
    this.setClickable(true);
    content.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  /**
   * Only the exit button gets the listener; taps elsewhere on the overlay are not handled here.
   */
  public void setExitListener(View.OnClickListener listener) {
    this.mExitView.setOnClickListener(listener);
  }

  /**
   * A resource id of 0 leaves the current message unchanged.
   */
  public void setStateText(int textResId) {
    if (textResId != 0) {
      this.mStateView.setText(textResId);
    }
  }
}
