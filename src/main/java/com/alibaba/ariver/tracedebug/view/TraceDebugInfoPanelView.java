/*
 * Draggable floating status pill: a coloured dot followed by a text label. Building it attaches it
 * to the root view of the hosting Activity, so the context must be an Activity. It starts at the
 * top-right, below the title and status bars. Drags are tracked in onInterceptTouchEvent, which
 * moves the panel by changing its FrameLayout margins within the container. The setState methods
 * change the dot colour and the label.
 */
package com.alibaba.ariver.tracedebug.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.ariver.kernel.common.utils.DimensionUtil;
import com.alibaba.ariver.kernel.common.utils.DisplayUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

public class TraceDebugInfoPanelView extends LinearLayout {

  private final static int CONNECTED_COLOR = Color.GREEN;
  private final static int DISCONNECTED_COLOR = Color.RED;
  private final static int CONNECTING_COLOR = Color.GRAY;

  private TextView mConnectSateTextView;
  private ImageView mConnectSateImageView;
  /**
   * Touch-down position inside this view; mTouchX and mTouchY hold the offset of the current move
   * from that point.
   */
  private float mTouchStartX;
  private float mTouchStartY;
  /**
   * Lower bound for topMargin, set to the title and status bar height, so the panel cannot be
   * dragged over those bars.
   */
  private int mMaxTopMargin;
  private float mTouchX;
  private float mTouchY;
  private ViewGroup mContainerView;

  public TraceDebugInfoPanelView(Context context) {
    super(context);
    initViews();
  }

  public TraceDebugInfoPanelView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initViews();
  }

  public TraceDebugInfoPanelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews();
  }

  /**
   * Sizes come from density: the dot is 4dp square and the label is at least 100dp wide. The panel
   * adds itself to mContainerView at the end of this method, so constructing it is enough to show
   * it.
   */
  private void initViews() {
    Context context = getContext();
    mContainerView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content).getRootView();
    this.mConnectSateImageView = new ImageView(context);
    mConnectSateImageView.setBackgroundColor(CONNECTED_COLOR);
    float density = DimensionUtil.getDensity(context);
    LinearLayout.LayoutParams imageViewLP = new LinearLayout.LayoutParams((int) (density * 4), (int) (density * 4));
    imageViewLP.gravity = Gravity.CENTER_VERTICAL;
    imageViewLP.setMargins(25, 0, 25, 0);
    mConnectSateImageView.setLayoutParams(imageViewLP);

    this.mConnectSateTextView = new TextView(context);
    mConnectSateTextView.setMinWidth((int) (DimensionUtil.getDensity(context) * 100));
    mConnectSateTextView.setTextColor(Color.WHITE);
    LinearLayout.LayoutParams textViewLP = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    textViewLP.gravity = Gravity.CENTER_VERTICAL;
    textViewLP.setMargins(0, 0, 25, 0);
    mConnectSateTextView.setLayoutParams(textViewLP);
    mConnectSateTextView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    });
    int statusBarHeight = DisplayUtils.getTitleAndStatusBarHeight((Activity) context);
    LayoutParams infoContentParams = new LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );
    infoContentParams.gravity = Gravity.CENTER_VERTICAL;

    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    );
    params.gravity = Gravity.END;
    params.rightMargin = 20;
    // Starting position: 20px from the right edge and 20px below the title and status bars.
    params.topMargin = statusBarHeight + 20;

    addView(mConnectSateImageView);
    addView(mConnectSateTextView);
    this.setOrientation(HORIZONTAL);
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setColor(Color.parseColor("#CC606066"));
    gradientDrawable.setCornerRadius(18f);
    setBackgroundDrawable(gradientDrawable);
    mMaxTopMargin = statusBarHeight;
    mContainerView.addView(this, params);
  }

  /**
   * DOWN records the start point, and each MOVE applies the offset from it to the margins. On UP,
   * a move of more than 3px on either axis counts as a drag and returns true. Example: dx 2, dy -5
   * is a drag, while dx 2, dy 1 is not. Other cases return the result of onTouchEvent.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mTouchX = mTouchY = 0;
        mTouchStartX = event.getX();
        mTouchStartY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        mTouchX = event.getX() - mTouchStartX;
        mTouchY = event.getY() - mTouchStartY;
        updateViewPosition();
        break;
      case MotionEvent.ACTION_UP:
        boolean isMove = Math.abs(mTouchX) > 3f || Math.abs(mTouchY) > 3f;
        if (isMove) {
          updateViewPosition();
          mTouchStartY = mTouchStartX = 0;
          return true;
        } else {
          mTouchStartY = mTouchStartX = 0;
          return super.onTouchEvent(event);
        }
    }

    return super.onTouchEvent(event);
  }

  /**
   * Dragging right (positive dx) shrinks rightMargin and dragging down grows topMargin.
   * rightMargin is then clamped to [0, parentWidth - width] and topMargin to [mMaxTopMargin,
   * parentHeight - height]. Example: rightMargin 20 with dx 30 gives -10, which clamps to 0. Any
   * failure, such as layout params that are not FrameLayout params, is logged and the position is
   * left unchanged.
   */
  private void updateViewPosition() {
    try {
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
      layoutParams.rightMargin = (int) (layoutParams.rightMargin - mTouchX);
      layoutParams.topMargin = (int) (layoutParams.topMargin + mTouchY);
      int parentWidth = mContainerView.getWidth();
      if (layoutParams.rightMargin <= 0) {
        layoutParams.rightMargin = 0;
      } else if (layoutParams.rightMargin + getWidth() > parentWidth) {
        layoutParams.rightMargin = parentWidth - getWidth();
      }
      if (layoutParams.topMargin < mMaxTopMargin) {
        layoutParams.topMargin = mMaxTopMargin;
      } else if (layoutParams.topMargin + getHeight() > mContainerView.getHeight()) {
        layoutParams.topMargin = mContainerView.getHeight() - getHeight();
      }
      mContainerView.updateViewLayout(TraceDebugInfoPanelView.this, layoutParams);
    } catch (Throwable e) {
      RVLogger.e(TraceDebugInfoPanelView.class.getSimpleName(), "updateViewPosition...e=" + e);
    }
  }

  /**
   * A resource id of 0 is ignored and leaves both colour and text as they are. The same holds for
   * the two setters below.
   */
  public void setStateConnecting(int textResId) {
    if (textResId != 0) {
      this.mConnectSateImageView.setBackgroundColor(CONNECTING_COLOR);
      this.mConnectSateTextView.setText(textResId);
    }
  }

  public void setStateConnected(int textResId) {
    if (textResId != 0) {
      this.mConnectSateImageView.setBackgroundColor(CONNECTED_COLOR);
      this.mConnectSateTextView.setText(textResId);
    }
  }

  public void setStateConnectFailed(int textResId) {
    if (textResId != 0) {
      this.mConnectSateImageView.setBackgroundColor(DISCONNECTED_COLOR);
      this.mConnectSateTextView.setText(textResId);
    }
  }
}
