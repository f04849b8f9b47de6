package com.alibaba.android.tesseract.core.event.base;

import com.alibaba.android.tesseract.core.event.model.CustomSubscriberParserModel;

/**
 * customParser的回调
 */
public interface CustomSubscriberParser {
    /**
     * 获取默认的customParser解析model
     */
    void onCustomParser(CustomSubscriberParserModel model);
}
