package com.alibaba.tesseract.page.inter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * Configures and builds one Tesseract page fragment. In createFragment, pageName is the layout
 * name and requestUrl is the address the page requests its data from. The shorter createFragment
 * overloads leave out the custom header view, the bottom view, or both. The setters and register
 * methods configure the same page that createFragment returns, so call them on the same object
 * that created the page.
 */
public interface ITesseractFragment {


    /**
     * 刷新页面
     */
    void refresh();
    /**
     * 刷新页面
     * @param refreshParam
     */
    void refresh(JSONObject refreshParam);

    /**
     * 要求开始加载更多
     * @param loadMoreParam 加载更多参数
     */
    void loadMore(JSONObject loadMoreParam);

    /**
     * 加载更多监听
     * @param listener
     */
    void registerLoadMoreListener(ILoadMoreListener listener);

    /**
     * 刷新监听
     * @param listener
     */
    void registerRefreshListener(IRefreshListener listener);



    /**
     * 设置事件监听器
     * @param subscriberMap
     */
    void setEventSubscriberMap(Map<String, ISubscriber> subscriberMap);

    /**
     * 启用下拉刷新
     * @param enable
     */
    void setEnablePullRefresh(boolean enable);


    /**
     * 设置页面背景色
     * @param color
     */
    void setPageBackgroundCorlor(String color);

    /**
     * 启用上拉加载更多
     * @param enable
     */
    void setEnableLoadMore(boolean enable);

    /**
     * 设置请求头
     * @param headMap
     */
    void setRequestHeader(Map<String, String> headMap);

    /**
     * 生命周期注册
     * @param listener
     */
    void registerLifecycle(ILifecycleCallback listener);

    /**
     * 隐藏头部布局
     * @param hide
     */
    void hideHeaderView(boolean hide);

    /**
     * 创建fragment
     * @param pageName     layoutName
     * @param requestUrl   请求地址
     */
    Fragment createFragment(String pageName, String requestUrl);

    /**
     *
     * @param pageName layoutName
     * @param requestUrl 请求地址
     * @param headerView  头部自定义的视图
     */
    Fragment createFragment(String pageName, String requestUrl, View headerView);


    /**
     *
     * @param pageName layoutName
     * @param requestUrl 请求地址
     * @param headerView  头部自定义的视图
     * @param bottomView 底部自定义视图
     */
    Fragment createFragment(String pageName, String requestUrl, View headerView, View bottomView);

    /**
     * 启动页面缓存
     */
    void enablePageCache();

    /**
     * 内置请求是否需要登录
     * @param needLogin  是否需要登录
     */
    void mgopRequestNeedLogin(boolean needLogin);

    /**
     * 设置多页云请求地址
     * @param multiPageRequestApi
     */
    void setMultiPageRequestApi(String multiPageRequestApi);
}
