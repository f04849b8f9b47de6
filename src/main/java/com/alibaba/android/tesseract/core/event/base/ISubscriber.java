package com.alibaba.android.tesseract.core.event.base;

/**
 * 定义注册事件的所有方法
 */
public interface ISubscriber  {

    /**
     * handle event when dispatch event
     */
    void handleEvent(TesseractEvent event);
}
