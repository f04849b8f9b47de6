/*
 * Registers splash-page event listeners and triggers showing the splash page.
 */
package com.alibaba.gov.android.api.splash;

public interface ISPlashService {

    /**
     * 注册启动页事件
     */
    void addSplashEventListener(SplashEventListener eventListener);

    /**
     * 展示启动页
     */
    void showSplashPage();



}
