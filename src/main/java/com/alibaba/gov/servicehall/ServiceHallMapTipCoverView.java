/*
 * A FrameLayout that inflates the map tip layout into itself and exposes its left and right text
 * views so callers can fill them in; every constructor ends in the same inflation.
 */
package com.alibaba.gov.servicehall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;

public class ServiceHallMapTipCoverView extends FrameLayout {
    private TextView mLeftTv;
    private TextView mRightTv;

    public ServiceHallMapTipCoverView(@NonNull Context context) {
        this(context, null);
    }

    public ServiceHallMapTipCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ServiceHallMapTipCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // With attachToRoot set to true, this view becomes the layout's parent, so the lookups in
        // initView search its own children.
        LayoutInflater.from(getContext()).inflate(R.layout.zw_location_map_default_tip, this, true);
        initView();
    }

    private void initView(){
        mLeftTv = findViewById(R.id.location_map_tip_left_tv);
        mRightTv = findViewById(R.id.location_map_tip_right_tv);
    }

    public TextView getLeftTextView() {
        return mLeftTv;
    }

    public TextView getRightTextView() {
        return mRightTv;
    }
}
