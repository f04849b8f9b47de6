/*
 * Maps a template type string to its provider and forwards download and check calls to it. The
 * constructor creates one DinamicX provider and registers it under both "dinamicx" and "dinamic",
 * so both types share one cache and one download listener.
 */
package com.alibaba.android.tesseract.container.vfw.template;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.HashMap;
import java.util.List;

public class TemplateProviderManager {
    /**
     * Keyed by template type; a later register call with the same type replaces the earlier
     * provider.
     */
    private HashMap<String, ITemplateProvider> mTSMap = new HashMap<>();
    public TemplateProviderManager(ViewEngine viewEngine){
        DinamicXTemplateProvider dinamicXTemplateProvider = new DinamicXTemplateProvider(viewEngine);
        register("dinamicx", dinamicXTemplateProvider);
        //兼容老版本模板，直接使用统一的DXManager管理
        register("dinamic", dinamicXTemplateProvider);
    }
    public void register(String type, ITemplateProvider templateProvider){
        mTSMap.put(type, templateProvider);
    }

    public ITemplateProvider getTemplateProvider(String type){
        return mTSMap.get(type);
    }

    /**
     * An unknown type silently does nothing, and the listener is never called.
     */
    public void downloadTemplates(String type, List<DynamicTemplate> componentList, TemplateDownloadListener listener){
        ITemplateProvider templateProvider = mTSMap.get(type);
        if(templateProvider != null){
            templateProvider.downloadTemplates(componentList, listener);
        }
    }

    /**
     * An unknown type, like the DinamicX provider itself, reports the component as valid by
     * returning true.
     */
    public boolean checkTemplate(String type, IDMComponent component){
        ITemplateProvider templateProvider = mTSMap.get(type);
        if(templateProvider != null){
            return templateProvider.checkTemplate(component);
        }
        return true;
    }
}
