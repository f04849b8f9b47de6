package com.alibaba.gov.android.api.site;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;

/**
 * @description : 站点选择能力
 */

public interface ISiteMidService {

    /**
     * Key under which the global site is kept in local storage.
     */
    String LOCAL_GLOBAL_SITE_KEY = "com.alibaba.gov.android.site.local";

    /**
     * 不显示定位
     */
    int FLAG_DISABLE_LOCATION = 1;

    /**
     * 不显示历史浏览
     */
    int FLAG_DISABLE_HISTORY_VIEW = 1 << 1;

    /**
     * 隐藏标题栏
     */
    int FLAG_NO_TITLE_BAR = 1 << 2;

    /**
     * 选择站点的场景， 分别为 region，aCode
     */
    SiteModel siteCodeForScene(String scene);


    /**
     * 整个应用的站点信息，全局状态
     */
    SiteModel getGlobalSite();

    /**
     * 全局设置站点信息
     */
    void setGlobalSite(SiteModel site);

    /**
     * Site used when no global site has been chosen.
     */
    SiteModel getDefaultSite();


    /**
     * 打开选择站点
     *
     * @param context
     * @param sceneCode    场景，参考 {@link ISiteMidService#siteCodeForScene(String)}
     * @param apiRef       api 引用
     * @param optionFlag   选项参数： 如 {@link ISiteMidService#FLAG_DISABLE_LOCATION} 等， 可以同时设置，主要用的是 “|”
     * @param params       扩展参数
     * @param selectResult 回调 ，部分 scene 需要用户选择之后处理
     */
    void show(@NonNull Context context,
              @NonNull String sceneCode,
              @NonNull SiteAPI apiRef,
              int optionFlag,
              @Nullable Map params,
              @Nullable SiteSelectionCallback selectResult
    );
}
