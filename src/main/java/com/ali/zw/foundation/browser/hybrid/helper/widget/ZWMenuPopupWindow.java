/*
 * Shows a dropdown menu of MenuItemBean rows anchored below a target view and reports the tapped
 * row's id back through an IJSCallback. The constructor only stores its inputs. showPopupWindow
 * inflates the list, builds the adapter on the stored list and opens the window, so it has to run
 * before setData or onItemClick. onItemClick reads rows from the same list object that was handed
 * to the adapter, which is why setData edits that list in place instead of replacing it.
 */
package com.ali.zw.foundation.browser.hybrid.helper.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.alibaba.jupiter.extension.R;
import com.midanor.zhengwuwang.ddhybridengine.bean.MenuItemBean;

import java.util.HashMap;
import java.util.List;

public class ZWMenuPopupWindow implements AdapterView.OnItemClickListener {

    private PopupWindow mPopupWindow;
    private Context mContext;
    private View mTargeView;
    private ListView mListView;
    private RightMenuAdapter mRightMenuAdapter;

    private List<MenuItemBean> mMenuItemBeanList;
    private String mBackgroundColor;
    private String mTextColor;
    private IJSCallback mMenuGroupCallback;


    public ZWMenuPopupWindow(Context context, View targetView, List<MenuItemBean> menuItemBeanList,
                             String backgroundColor,
                             String textColor,
                             IJSCallback callback) {
        mTargeView = targetView;
        mContext = context;
        mMenuItemBeanList = menuItemBeanList;
        mBackgroundColor = backgroundColor;
        mTextColor = textColor;
        mMenuGroupCallback = callback;
    }

    public void showPopupWindow() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_menu,null);
        mListView = (ListView) view.findViewById(R.id.lv);
        mListView.setOnItemClickListener(this);
        mRightMenuAdapter = new RightMenuAdapter(mContext,mMenuItemBeanList,mTextColor);
        mListView.setAdapter(mRightMenuAdapter);
        // 120dp is converted to pixels for the window width; at density 2.0 this is (int)(240 +
        // 0.5) = 240 px.
        int width = dp2px(mContext,120);
        mPopupWindow = new PopupWindow(view,width,ViewGroup.LayoutParams.WRAP_CONTENT);
        // Color.parseColor throws IllegalArgumentException if mBackgroundColor is not a colour
        // string it accepts, such as "#RRGGBB".
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor(mBackgroundColor)));
        // Focusable lets the back key dismiss the window, and outside-touchable with a background
        // set lets a tap outside close it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Shifts the menu 8dp left of the anchor's left edge; at density 2.0 the sum is -16 + 0.5
        // = -15.5, which the int cast truncates toward zero to -15 px.
        int offX = dp2px(mContext,-8);
        mPopupWindow.showAsDropDown(mTargeView,offX,0);
    }

    /**
     * Refills the same list the adapter was built on, so the adapter sees the new items. Only
     * valid after showPopupWindow has created mRightMenuAdapter.
     */
    public void setData(List<MenuItemBean> menuItemBeanList) {
        mMenuItemBeanList.clear();
        mMenuItemBeanList.addAll(menuItemBeanList);
        mRightMenuAdapter.notifyDataSetChanged();
    }

    public boolean isPopupWindowShow() {
        return mPopupWindow != null && mPopupWindow.isShowing() ;
    }

    public void hidePopupWindow() {
        if (mPopupWindow != null ) {
            mPopupWindow.dismiss();
        }
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String,Object> hashMap = new HashMap<>();
        // position indexes mMenuItemBeanList directly, so the list and the adapter rows must stay
        // in the same order; H5 receives a map whose only key is "id".
        hashMap.put("id",mMenuItemBeanList.get(position).id);
        mMenuGroupCallback.onSuccess(hashMap);
        mPopupWindow.dismiss();
    }

    /**
     * dp转px
     */
    private int dp2px( Context context , float dpVal ) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. density
        // 1.5 × 3dp = 4.5 + 0.5 → 5.
        return (int) ( dpVal * context.getResources().getDisplayMetrics().density + 0.5f );
    }
}
