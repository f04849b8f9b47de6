package com.alibaba.gov.android.api.splash;

import com.alibaba.gov.android.api.base.IBaseEventListener;

import java.util.Map;

/**
 * SplashEventListener     启动页面：事件监听器
 */
public abstract class SplashEventListener implements IBaseEventListener {


    /**
     * 跳过启动页面的回调
     */
    public abstract void skipSplashPageEvent(Map<String, Object> map);



    /**
     * 启动页点击的回调
     * @param map
     */
    public abstract void onPageClicked(Map<String, Object> map);


}
