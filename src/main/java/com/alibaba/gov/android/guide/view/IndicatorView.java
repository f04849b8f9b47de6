/*
 * Page-indicator dots for a pager. setIndicatorCount rebuilds one ImageView per page inside the
 * inflated container and selects the first, and updateSelectedPos moves the selected state as the
 * page changes.
 */
package com.alibaba.gov.android.guide.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.gov.android.R;

import java.util.ArrayList;
import java.util.List;

public class IndicatorView  extends FrameLayout {

    private LinearLayout mContainerLayout;
    private List<ImageView> mIndicatorImgList = new ArrayList<>();
    private String mColor;
    private int mIndicatorCount;

    public IndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public IndicatorView(@NonNull Context context) {
        this(context,null);
    }

    public IndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    private void init() {
        inflate(getContext(), R.layout.skeleton_indicator_layout, this);
        mContainerLayout = findViewById(R.id.lly_indicator_container);
    }

    /**
     * 添加页面小圆点
     */
    private void addIndicator(int indicatorCount) {
        // Both the list and the container are cleared first, so calling this again replaces the
        // dots instead of appending to them; a count of zero or less leaves no dots.
        mIndicatorImgList.clear();
        mContainerLayout.removeAllViews();
        for (int i = 0; i < indicatorCount; i++) {
            ImageView indicator = new ImageView(getContext());
            Drawable drawable = getResources().getDrawable(R.drawable.skeleton_bg_guide_indicator);
            indicator.setImageDrawable(drawable);
            // Padding is in pixels, giving 10 px on each side between neighbouring dots.
            indicator.setPadding(10, 0, 10, 0);
            mContainerLayout.addView(indicator);
            mIndicatorImgList.add(indicator);
        }
    }

    public void setIndicatorCount(int indicatorCount) {
        addIndicator(indicatorCount);
        updateSelectedPos(0);
    }

    /**
     * 小圆点选中状态发生变化
     *
     * @param position viewpager当前位置
     */
    public void updateSelectedPos(int position) {
        // Only the child whose index equals position is selected; for example, with 3 dots and
        // position 1 the states are false, true, false, and an out-of-range position selects none.
        for (int i = 0; i < mContainerLayout.getChildCount(); i++) {
            mContainerLayout.getChildAt(i).setSelected(i == position);
        }
    }

    public void setIndicatorColor(String color) {
        mColor = color;
    }

}
