// Stand-in for the DinamicX SDK (a closed server-driven view engine): the context of one rendered template:
// the Android context, the component data, the business type and the user context map.
package com.taobao.android.dinamicx;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.widget.DXWidgetNode;

public class DXRuntimeContext {
    private final Context context;
    private final JSONObject data;
    private final String bizType;
    private final Object dxUserContext;
    private DXWidgetNode widgetNode;
    private DinamicXEngineRouter router;

    public DXRuntimeContext(Context context, JSONObject data, String bizType, Object dxUserContext) {
        this.context = context;
        this.data = data;
        this.bizType = bizType;
        this.dxUserContext = dxUserContext;
    }

    public Context getContext() {
        return context;
    }

    public JSONObject getData() {
        return data;
    }

    public String getBizType() {
        return bizType;
    }

    public DXEngineConfig getConfig() {
        return new DXEngineConfig(bizType);
    }

    public Object getDxUserContext() {
        return dxUserContext;
    }

    public DXWidgetNode getWidgetNode() {
        return widgetNode;
    }

    public void setWidgetNode(DXWidgetNode widgetNode) {
        this.widgetNode = widgetNode;
    }

    /** The engine that rendered the template (null outside a render); nodes post their events to it. */
    public DinamicXEngineRouter getRouter() {
        return router;
    }

    public void setRouter(DinamicXEngineRouter router) {
        this.router = router;
    }
}
