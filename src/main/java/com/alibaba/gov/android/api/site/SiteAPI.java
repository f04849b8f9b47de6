/*
 * Fetches the child or parent sites of a code and hands them to a SiteAPICallback. Extending
 * Serializable lets an implementation be serialized along with the state that holds it.
 */
package com.alibaba.gov.android.api.site;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * 获取站点信息 api
 */
public interface SiteAPI extends Serializable {

    /**
     * 获取 code 的所有下级站点（子区域）， 不分页
     */
    void fetchSiteData(@Nullable String code, @Nullable SiteAPICallback callback);

    /**
     * 获取 code 的所有上级站点（父区域）， 不分页
     */
    void fetchParentData(@Nullable String code, @Nullable SiteAPICallback callback);

    /**
     * Either argument may be null, so a receiver checks both the list and the error message.
     */
    interface SiteAPICallback {

        void callback(@Nullable List<SiteModel> result, @Nullable String errorMsg);

    }

}
