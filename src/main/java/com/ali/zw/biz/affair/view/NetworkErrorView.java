/*
 * Error panel that inflates the network error layout into itself and gives its refresh button a
 * rounded filled background. A tap on the button goes to the OnReloadListener set through
 * setReloadListener. With no listener set, the tap does nothing.
 */
package com.ali.zw.biz.affair.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ali.zw.framework.tools.Tools;
import com.eldero.android.zhejiang.activity.R;

public class NetworkErrorView extends FrameLayout {

    private OnReloadListener mReloadListener;

    public NetworkErrorView(@NonNull Context context) {
        this(context, null);
    }

    public NetworkErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    private void init() {
        // Passing this view as the root attaches the layout's children directly to this
        // FrameLayout, so findViewById below can reach the button.
        inflate(this.getContext(), R.layout.affair_network_error, this);

        TextView refreshBtn = findViewById(R.id.btn_refresh);

        GradientDrawable gradientDrawable = new GradientDrawable();
        // Tools.dp2px turns the 22 dp corner radius into pixels.
        gradientDrawable.setCornerRadius(Tools.dp2px(22));
        gradientDrawable.setColor(Color.parseColor("#255BDA"));

        refreshBtn.setBackground(gradientDrawable);

        refreshBtn.setClickable(true);
        refreshBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so it may be set before or after the view is
                // shown.
                if (NetworkErrorView.this.mReloadListener != null) {
                    NetworkErrorView.this.mReloadListener.onReload();
                }

            }
        });
    }

    public void setReloadListener(OnReloadListener listener) {
        this.mReloadListener = listener;
    }

    /**
     * Callback fired by a tap on the refresh button.
     */
    public interface OnReloadListener {
        void onReload();
    }
}
