/*
 * Builds and shows a dropdown menu from caller-supplied views, anchored below a target view.
 * showPopupWindow inflates a fresh layout, stacks each view with vertical margins and a short gray
 * divider between neighbours, then wraps the layout in an 88dp-wide popup. Dismissing the popup
 * strips the views back out of that layout, so the same view list can be shown again on the next
 * call. isPopupWindowShow and hidePopupWindow act on the most recent popup; before the first show
 * they return false or do nothing.
 */
package com.ali.zw.jupiter.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ali.zw.jupiter.R;

import java.util.List;

public class MenuPopupWindow {
    private PopupWindow mPopupWindow;
    private LinearLayout mMenuLayout;
    private ListView mListView;
    private RightMenuAdapter mRightMenuAdapter;
    private View mTargetView;
    private List<View> mMenuItemBeanList;
    private Context mContext;
    private String mBackgroundColor, mTextColor;

    public MenuPopupWindow(Context context, View v, List<View> menuItemBeanList, String backgroundColor, String textColor) {
        this.mTargetView = v;
        this.mContext = context;
        this.mMenuItemBeanList = menuItemBeanList;
        this.mBackgroundColor = backgroundColor;
        this.mTextColor = textColor;
    }

    public void showPopupWindow() {
        mMenuLayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.jupiter_popup_window_menu, null);

        for (int i = 0; i < mMenuItemBeanList.size(); i++) {
            // Each entry is cast, so any view in the list that is not an ImageView throws
            // ClassCastException here.
            ImageView item = (ImageView) mMenuItemBeanList.get(i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0,dp2px(8),0,dp2px(8));

            mMenuLayout.addView(item,params);

            //插入分割线
            if (i < mMenuItemBeanList.size() - 1) {
                // Dividers sit only between items: three items get two dividers, one after the
                // first item and one after the second.
                View divider = new View(mContext);
                divider.setBackgroundColor(Color.parseColor("#E8E9EC"));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp2px(72), dp2px(1));
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                mMenuLayout.addView(divider, layoutParams);
            }
        }

        mPopupWindow = new MyPopupWindow(mContext);
        mPopupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(dp2px(88));
        mPopupWindow.setContentView(mMenuLayout);
        // The background colour string goes through Color.parseColor, which throws
        // IllegalArgumentException if the string is not a recognised colour.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor(mBackgroundColor)));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        int popupOffsetX = dp2px(-8);
        // The popup drops below the anchor, 8dp further left than the anchor's left edge.
        mPopupWindow.showAsDropDown(mTargetView, popupOffsetX, 0);
    }

    private int getLeftPadding(ImageView item) {
        return (dp2px(88) - item.getWidth()) / 2;
    }

    private int getTopPadding(ImageView item) {
        return (dp2px(40) - item.getHeight()) / 2;
    }

    public boolean isPopupWindowShow() {
        return null != mPopupWindow && true == mPopupWindow.isShowing();
    }

    public void hidePopupWindow() {
        if (null != mPopupWindow) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Clears the menu layout before dismissing, because a view can have only one parent; without
     * this, adding the same item views to the next inflated layout would throw
     * IllegalStateException.
     */
    class MyPopupWindow extends PopupWindow {

        public MyPopupWindow(LinearLayout mMenuLayout, int width, int height,
                             boolean focusable) {
            super(mMenuLayout, width, height, focusable);
        }

        public MyPopupWindow(Context context) {
            super(context);
        }

        @Override
        public void dismiss() {
            if (mMenuLayout != null) {
                mMenuLayout.removeAllViews();
            }
            super.dismiss();
        }
    }

    /**
     * Converts dp to pixels, rounding half up: 1dp at density 1.5 gives 1.5 + 0.5 = 2px.
     */
    private int dp2px(float value) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f);
    }
}
