/*
 * View contract: a public entry that requests site info, and a hook that receives the loaded
 * SiteInfo.
 */
package com.ali.zw.common.site.mvp;

import com.ali.zw.common.site.data.SiteInfo;
import com.ali.zw.common.site.data.SiteParams;

public interface IView {
    /**
     * 对外暴露的接口
     */
    void getSiteInfo(SiteParams params);

    /**
     * 更新SiteInfo相关信息
     */
    void updateView(SiteInfo siteInfo);
}
