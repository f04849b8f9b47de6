/*
 * Drives a tesseract-rendered page: it finds the tesseract page service, lets the subclass
 * register events, reads this page's config by its scheme, then builds the page fragment and
 * pushes data into it. init must come before createFragment, and createFragment before renderData
 * or renderMoreData, since those use the fragment service that createFragment sets. The page
 * scheme is the data URI of the hosting activity's intent, so mContext must be that activity.
 * Events go into the shared EPPBKitEventManager, whose whole map is handed to the fragment.
 */
package com.alibaba.gov.android.eppbkit;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.pbk.IEPPBBaseService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.tesseract.page.inter.ILoadMoreListener;
import com.alibaba.tesseract.page.inter.IRefreshListener;
import com.alibaba.tesseract.page.inter.ITesseractFragment;
import com.alibaba.tesseract.page.inter.ITesseractPage;

/**
 * EPPBKitBasePresenter
 * <p>
 * 信息入口页面
 * EP自定义, 页面基础Presenter
 */

public abstract class EPPBKitBasePresenter implements IRefreshListener, ILoadMoreListener {

    protected Context mContext;
    protected JSONObject mPageConfig;
    public ITesseractPage mTesseractPageService;
    public ITesseractFragment mTesseractFragmentService;

    public EPPBKitBasePresenter(Context context) {
        mContext = context;
    }

    /**
     * init
     */
    public void init(IEPPBBaseService baseService) {
        // initEvents runs before initPageConfig, so a subclass's event setup cannot rely on
        // mPageConfig.
        mTesseractPageService = (ITesseractPage) ServiceManager.getInstance().getService(ITesseractPage.class.getName());

        //业务自定义事件注册
        initEvents();

        //页面配置
        initPageConfig(baseService);
    }

    /**
     * initPageConfig
     */
    protected void initPageConfig(IEPPBBaseService baseService) {
        try {
            // Any failure here leaves mPageConfig null, which pageTitle and autoRegister treat as
            // no config.
            mPageConfig = baseService.getPageConfig(pageScheme());
        } catch (Exception e) {
            e.printStackTrace();
            GLog.e(e.getLocalizedMessage());
        }
    }

    /**
     * initEvents
     * 注册页面中自定义事件
     */
    protected abstract void initEvents();

    /**
     * createFragment
     * 生成fragment实例
     *
     * @return Fragment
     */
    public Fragment createFragment() {
        mTesseractFragmentService = mTesseractPageService.getFragmentManager();
        Fragment fragment = mTesseractFragmentService.createFragment(pageScheme(), null, null);
        //默认隐藏标题
        mTesseractFragmentService.hideHeaderView(true);
        mTesseractFragmentService.setEnablePullRefresh(enablePullRefresh());
        // This presenter receives the fragment's refresh and load-more callbacks, which subclasses
        // implement from IRefreshListener and ILoadMoreListener.
        mTesseractFragmentService.registerRefreshListener(this);
        mTesseractFragmentService.registerLoadMoreListener(this);
        // Register events before calling createFragment so they are in the map handed over here.
        mTesseractFragmentService.setEventSubscriberMap(EPPBKitEventManager.INSTANCE().getAllEvents());
        return fragment;
    }

    /**
     * registerEvent
     * 注册事件
     *
     * @param eventType  事件标识
     * @param subscriber 事件处理类
     */
    public void registerEvent(String eventType, ISubscriber subscriber) {
        EPPBKitEventManager.INSTANCE().registerEvent(eventType, subscriber);
    }

    /**
     * renderData
     * 渲染首次加载数据
     */
    public void renderData(JSONObject data) {
        // Needs createFragment to have run, since mTesseractFragmentService is set only there; the
        // same holds for renderMoreData.
        mTesseractFragmentService.refresh(data);
    }

    /**
     * renderMoreData
     * 渲染更多加载数据
     */
    public void renderMoreData(JSONObject data) {
        mTesseractFragmentService.loadMore(data);
    }

    /**
     * pageScheme
     * 获取当前页面scheme
     *
     * @return String
     */
    public String pageScheme() {
        return ((Activity) mContext).getIntent().getData().toString();
    }

    /**
     * pageTitle
     *
     * @return String
     */
    public String pageTitle() {
        return mPageConfig != null ? mPageConfig.getString("title") : "";
    }

    /**
     * autoRegister
     * 未配置时默认true
     *
     * @return Boolean
     */
    public Boolean autoRegister() {
        // Only an explicit false turns auto-registration off.
        Boolean autoRegister = mPageConfig != null ? mPageConfig.getBoolean("autoRegister") : null;

        return autoRegister == null ? true : autoRegister;
    }

    /**
     * Pull-to-refresh stays off unless a subclass overrides this, and createFragment reads it
     * once.
     */
    protected boolean enablePullRefresh() {
        return false;
    }
}
