/*
 * A title bar that inflates a fixed layout into itself and exposes its back icon, back text, title
 * and right text views. The constructor must inflate before setListener runs, since the listeners
 * attach to the views it looks up. Tapping either back view finishes the host Activity when the
 * view's context is one; otherwise the tap does nothing. The setters write into the inflated
 * views, and hideTitleBar and showTitleBar switch the whole bar between GONE and VISIBLE.
 */
package com.alibaba.gov.android.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.gov.android.foundation.R;

/**
 * 自定义 TitleBar 样式
 * Description:
 * <LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"
 *         xmlns:app="http://schemas.android.com/apk/res-auto"
 *         xmlns:tools="http://schemas.android.com/tools"
 *         app:layout_behavior="@string/appbar_scrolling_view_behavior"
 *         tools:showIn="@layout/activity_demo">
 * <p>
 *     <include
 *                 layout="@layout/gov_foundation_common_title_bar"
 *                 android:layout_width="match_parent"
 *                 android:layout_height="wrap_content"/>
 * </LinearLayout>
 */

public class BaseTitleBar extends LinearLayout {

    private ImageView mBackImageView;

    private TextView mBackTextView;

    private TextView mTitleTextView;

    private TextView mRightTextView;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        setListener();
    }

    private void init() {
        // With attachToRoot true the inflated views become children of this LinearLayout, so the
        // findViewById calls below search inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.gov_foundation_common_title_bar, this, true);
        mBackImageView = findViewById(R.id.gov_foundation_iv_back);
        mBackTextView = findViewById(R.id.gov_foundation_tv_back);
        mTitleTextView = findViewById(R.id.gov_foundation_tv_title);
        mRightTextView = findViewById(R.id.gov_foundation_tv_right);
    }

    private void setListener() {
        mBackTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // This finishes only when the view's context is itself an Activity instance; any
                // other context makes the click a no-op.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        mBackImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    /**
     * The getters hand out the inflated views so callers can restyle them; setting a new click
     * listener on a back view replaces the one that finishes the Activity.
     */
    public ImageView getBackImageView() {
        return mBackImageView;
    }

    public TextView getBackTextView() {
        return mBackTextView;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    public void setTitle(String title) {
          mTitleTextView.setText(title);
    }

    public void setBackImg(Bitmap backImg) {
        mBackImageView.setImageBitmap(backImg);
    }

    public void setRightTextView(String text) {
        mRightTextView.setText(text);
    }

    public void setBackTextView(String text) {
        // findViewById returns null when the layout lacks the id, and this setter guards for that
        // case.
        if (mBackTextView != null) {
            mBackTextView.setText(text);
        }
    }

    public void hideTitleBar() {
        // GONE removes the bar from layout, so sibling views take up its space.
        setVisibility(GONE);
    }

    public void showTitleBar() {
        setVisibility(VISIBLE);
    }
}
