/*
 * Callback interface for a render step: onProcess receives the component list, the container data
 * source (which may be null) and the data model context, so callers can inject or read extra data.
 */
package com.alibaba.android.tesseract.core.instance;

import com.alibaba.android.tesseract.container.vfw.core.DataSource;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMContext;

import java.util.List;

public interface IProcessor {
    /**
     * 构造返回的数据，可以允许用户注入相关的数据，用来获取其他的属性
     * @param components 数组
     * @param container vfw里面的容器，注意，这个可以为空
     * @param dmContext dmContext
     */
    void onProcess(List<IDMComponent> components, DataSource container, DMContext dmContext);
}
