/*
 * Opens the main tab page, optionally with an ITabAdapter supplying its tabs, returns that
 * activity and switches tabs by index.
 */
package com.alibaba.gov.android.api.tab;

import android.app.Activity;

public interface IMainTabService {

    /**
     * 打开首页
     */
    void openMainPage();
    void openMainPage(ITabAdapter tabAdapter);

    /**
     * 获取主页
     */
    Activity getMainTabActivity();

    /**
     * 切换tab
     */
    void switchTab(int index);

}
