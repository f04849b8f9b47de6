/*
 * Declares the contract for a page that takes refresh and load-more callbacks and registers event
 * subscribers by event type.
 */
package com.alibaba.gov.android.eppbkit;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.tesseract.page.inter.ILoadMoreListener;
import com.alibaba.tesseract.page.inter.IRefreshListener;

/**
 * EPPBKitPageInterface
 * 信息入口, 页面注册事件, 接收回调数据
 */

public interface EPPBKitPageInterface extends IRefreshListener, ILoadMoreListener {

    void registerEvent(String eventType, ISubscriber subscriber);
}
