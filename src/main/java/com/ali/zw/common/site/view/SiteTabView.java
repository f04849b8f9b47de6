/*
 * Renders a horizontal strip of site tabs, where each tab is tagged with its site code and one tab
 * at a time shows an indicator line. updateView either reselects a code that already has a tab, or
 * drops every tab to the right of the current selection and then appends and selects the new item.
 * Clicking a tab notifies the listener and moves the indicator. getSelectedSitePath returns the
 * items from the first tab up to the selected one. mIds, mSiteInfoData and mCurrentSelectedId are
 * shared by these paths and change along with the views.
 */
package com.ali.zw.common.site.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.zw.common.site.data.SiteInfo.SiteInfoItem;
import com.ali.zw.framework.tools.Tools;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

public class SiteTabView extends FrameLayout{

    /**
     * Holds one inflated tab per site code; every lookup here skips children whose tag is not a
     * String.
     */
    private LinearLayout mTabContainer;

    /**
     * Item data keyed by code, read by tab tag when the path is built; entries stay after their
     * tab is removed and are replaced if that code is added again.
     */
    private ArrayMap<String, SiteInfoItem> mSiteInfoData;

    /**
     * Code of the tab showing the indicator; null until updateTabItemStatus first runs, which
     * stores the code even if no tab carries it.
     */
    private String mCurrentSelectedId;

    /**
     * Codes that currently have a tab, in the order they were added; updateView uses it to tell a
     * known code from a new one.
     */
    private List<String> mIds;

    private OnTabChangeLister mListener;

    public void setOnTabChangeLister(OnTabChangeLister listener) {
        this.mListener = listener;
    }

    public interface OnTabChangeLister {
        void onTabSelected(String siteCode);
    }

    public SiteTabView(@NonNull Context context) {
        this(context, null);
    }

    public SiteTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SiteTabView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 加载布局
     */
    private void init() {
        inflate(getContext(), R.layout.view_site_tab, this);
        mTabContainer = findViewById(com.ali.zw.router.R.id.ll_tab_container);
        mSiteInfoData = new ArrayMap<>();
        mIds = new ArrayList<>();
    }

    /**
     * 更新页面UI
     */
    public void updateView(SiteInfoItem itemInfo) {
        if (itemInfo == null) {
            return;
        }
        // A known code only moves the selection, and no tab is removed or added.
        if (mIds.contains(itemInfo.code)) {//说明包含此条数据
            updateTabItemStatus(itemInfo.code);
        } else {
            // Example: with tabs A, B, C and B selected, adding D removes C, and the strip becomes
            // A, B, D with D selected.
            removeRightViews();           //移除点击选项所有右侧视图
            mIds.add(itemInfo.code);      //重新添加一条新的数据
            mSiteInfoData.put(itemInfo.code, itemInfo);
            addTabItemView(itemInfo);
        }
    }

    /**
     * 移除点击选项所有右侧视图
     */
    private void removeRightViews() {
        int selectedTabPos = getSelectedTabPos();
        // i is not advanced after a removal because the next child shifts into index i; with no
        // selection the position is -1, so the loop starts at 0 and clears every tagged tab.
        for (int i = selectedTabPos + 1; i < mTabContainer.getChildCount(); ) {
            View childAt = mTabContainer.getChildAt(i);
            Object tag = childAt.getTag();
            if (tag instanceof String) {
                String siteCode = (String) tag;
                mTabContainer.removeViewAt(i);
                mIds.remove(siteCode);
            } else {
                i++;
            }
        }
    }

    /**
     * 获取当前点击选项索引
     */
    private int getSelectedTabPos() {
        int childCount = mTabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mTabContainer.getChildAt(i);
            if (childAt.getTag() instanceof String) {
                if (childAt.getTag().equals(mCurrentSelectedId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void addTabItemView(final SiteInfoItem siteInfoItem) {
        View childView = LayoutInflater.from(getContext()).inflate(R.layout.view_site_tab_item, mTabContainer, false);
        View indicatorLine = childView.findViewById(com.ali.zw.router.R.id.view_indicator_line);
        TextView tvName = childView.findViewById(com.ali.zw.router.R.id.tv_tab_name);

        //显示标题线
        indicatorLine.setVisibility(View.VISIBLE);
        tvName.setText(siteInfoItem.name);

        childView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener!= null){
                    mListener.onTabSelected(siteInfoItem.code);
                }
                // The listener runs before the indicator moves, so during onTabSelected
                // mCurrentSelectedId still holds the previous selection.
                updateTabItemStatus(siteInfoItem.code);
            }
        });

        childView.setTag(siteInfoItem.code);  //设置tag，方便后续查询
        mTabContainer.addView(childView);     //添加视图
        //右侧16dp间距
        LinearLayout.LayoutParams tabLayoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
        tabLayoutParams.rightMargin = Tools.dp2px(16);
        updateTabItemStatus(siteInfoItem.code); //添加完成之后，需要更新下子项状态
    }

    /**
     * 更新子项状态：标题线
     */
    private void updateTabItemStatus(String mSelectedId) {

        int childCount = mTabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mTabContainer.getChildAt(i);
            View lineIndicatorView = childAt.findViewById(com.ali.zw.router.R.id.view_indicator_line);

            if (childAt.getTag() instanceof String) {
                boolean isSelected = !TextUtils.isEmpty((String) childAt.getTag()) && childAt.getTag().equals(mSelectedId);
                // INVISIBLE keeps the line's space so tab heights stay fixed, and a tab whose code
                // is empty is never marked selected.
                lineIndicatorView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            }
        }
        mCurrentSelectedId = mSelectedId;
    }

    /**
     * 获取当前选择路径
     */
    public List<SiteInfoItem> getSelectedSitePath() {
        List<SiteInfoItem> siteItems = new ArrayList<>(); //返回当前路径数据
        int childCount = mTabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mTabContainer.getChildAt(i);
            if (childAt.getTag() instanceof String) {
                // Example: with tabs A, B, C and B selected, the result is [A, B]; if the selected
                // code matches no tab, every tagged tab's item is returned.
                siteItems.add(mSiteInfoData.get(childAt.getTag()));
                if (childAt.getTag().equals(mCurrentSelectedId)) {
                    break;
                }
            }
        }
        return siteItems;
    }
}
