package com.alibaba.gov.android.api.tab;

import android.content.Context;
import android.support.v4.app.Fragment;

public interface ITabAdapter {


    /**
     * 获取tab的数量
     */
    int getTabCount();

    /**
     * 获取 tab 视图
     */
    TabConfig getTabConfig(int index);

    /**
     * 获取Fragment视图
     */
    Fragment getFragment(int index);

    /**
     * 获取默认选中的 Position
     */
    int getDefaultSelectedPosition();

    /**
     * 处理 tab 点击
     *
     * @param position
     * @return 返回true，点击有效，反之无效
     */
    boolean onTabClicked(int position);

    /**
     * @return true 可滑动 false不可滑动
     */
    boolean pageScrollEnable();

    /**
     * Context in which the tab views and fragments are built.
     */
    Context getContext();

}
