package com.alibaba.ariver.proxy;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.service.TinyAppInnerProxy;

/**
 * Treats every app as external and no page as blacklisted.
 */
public class NebulaTinyAppInnerService implements TinyAppInnerProxy {
    /**
     * 判断小程序App是否内部小程序
     *
     * @param app 小程序App
     * @return true: 内部小程序
     */
    @Override
    public boolean isInner(App app) {
        return false;
    }

    /**
     * 判断当前H5应用是否内部应用黑名单
     *
     * @param page 当前页面
     * @return true: 是黑名单, false: 不是黑名单
     */
    @Override
    public boolean isEmbedWebViewInnerAppBlack(Page page) {
        return false;
    }
}
