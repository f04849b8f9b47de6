package com.alibaba.android.tesseract.sdk.datamodel;

import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * The parsed state of one page: its components in render order, templates and global data.
 */
public interface IDMContext {
    List<IDMComponent> getComponents();

    IDMComponent getComponentByName(String key);

    IDMComponent getRootComponent();

    List<DynamicTemplate> getDynamicTemplateList();

    JSONObject getGlobal();

    JSONObject getEndpoint();

    String getPageName();
}
