package com.alibaba.android.tesseract.sdk.datamodel.imp;

import android.content.Context;

import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.datamodel.IDMContext;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.ComponentDiffInfo;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The parsed state of one page, filled by ParseResponseHelper: the component JSON by key, the
 * hierarchy, the templates, and the components in render order (pre-order from the root).
 */
public class DMContext implements IDMContext {
    private final boolean gzip;
    private final Context context;
    private final String pageName;

    final Map<String, IDMComponent> componentMap = new LinkedHashMap<>();
    final JSONObject structure = new JSONObject();
    String rootKey;
    List<IDMComponent> components = new ArrayList<>();
    List<DynamicTemplate> dynamicTemplates = new ArrayList<>();
    List<ComponentDiffInfo> diffInfos = new ArrayList<>();
    JSONObject global;
    JSONObject endpoint;

    public DMContext(boolean gzip, Context context, String pageName) {
        this.gzip = gzip;
        this.context = context;
        this.pageName = pageName;
    }

    /** Forgets everything parsed so far; the next parse starts a new page. */
    public synchronized void reset() {
        componentMap.clear();
        structure.clear();
        rootKey = null;
        components = new ArrayList<>();
        dynamicTemplates = new ArrayList<>();
        diffInfos = new ArrayList<>();
        global = null;
        endpoint = null;
    }

    public boolean isGzip() {
        return gzip;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public List<IDMComponent> getComponents() {
        return components;
    }

    @Override
    public IDMComponent getComponentByName(String key) {
        return componentMap.get(key);
    }

    @Override
    public IDMComponent getRootComponent() {
        return rootKey == null ? null : componentMap.get(rootKey);
    }

    @Override
    public List<DynamicTemplate> getDynamicTemplateList() {
        return dynamicTemplates;
    }

    /** Changes the last parse made to the page shown before it (empty for a whole page). */
    public List<ComponentDiffInfo> getDiffInfos() {
        return diffInfos;
    }

    @Override
    public JSONObject getGlobal() {
        return global;
    }

    @Override
    public JSONObject getEndpoint() {
        return endpoint;
    }

    @Override
    public String getPageName() {
        return pageName;
    }
}
