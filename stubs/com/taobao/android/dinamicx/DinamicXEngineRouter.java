// Stand-in for the DinamicX SDK (a closed server-driven view engine): the per-business engine. It keeps the
// registered widgets, event handlers and data parsers and the known templates. Template files are
// not interpreted: a "rendered" template is a plain view (DXRootView) listing the component's
// text fields, and a tap on it is passed to the listener the host set.
package com.taobao.android.dinamicx;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.notification.DXNotificationResult;
import com.taobao.android.dinamicx.notification.IDXNotificationListener;
import com.taobao.android.dinamicx.template.download.DXTemplateItem;
import com.taobao.android.dinamicx.template.utils.DXHashUtil;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DinamicXEngineRouter {
    private final String bizType;
    private final Map<Long, IDXBuilderWidgetNode> widgets = new ConcurrentHashMap<>();
    private final Map<Long, IDXEventHandler> eventHandlers = new ConcurrentHashMap<>();
    private final Map<Long, IDXDataParser> dataParsers = new ConcurrentHashMap<>();
    private final Map<String, DXTemplateItem> templates = new ConcurrentHashMap<>();
    private final List<IDXNotificationListener> listeners = new CopyOnWriteArrayList<>();

    public DinamicXEngineRouter(String bizType) {
        this.bizType = bizType;
    }

    public String getBizType() {
        return bizType;
    }

    public void registerWidget(long id, IDXBuilderWidgetNode builder) {
        widgets.put(id, builder);
    }

    public void registerEventHandler(long id, IDXEventHandler handler) {
        eventHandlers.put(id, handler);
    }

    public void registerDataParser(long id, IDXDataParser parser) {
        dataParsers.put(id, parser);
    }

    public IDXBuilderWidgetNode getWidget(long id) {
        return widgets.get(id);
    }

    public IDXDataParser getDataParser(long id) {
        return dataParsers.get(id);
    }

    public void registerNotificationListener(IDXNotificationListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /** The known template of that name, or null when it has not been downloaded. */
    public DXTemplateItem fetchTemplate(DXTemplateItem item) {
        return item == null ? null : templates.get(item.name);
    }

    /**
     * The plain renderer needs no template file, so each requested template becomes known at once
     * and the listeners are told it finished.
     */
    public void downLoadTemplates(List<DXTemplateItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        List<DXTemplateItem> finished = new ArrayList<>();
        for (DXTemplateItem item : items) {
            if (item != null && item.name != null) {
                templates.put(item.name, item);
                finished.add(item);
            }
        }
        DXNotificationResult result = new DXNotificationResult();
        result.finishedTemplateItems = finished;
        result.failedTemplateItems = new ArrayList<>();
        result.templateUpdateRequestList = new ArrayList<>();
        for (IDXNotificationListener listener : listeners) {
            listener.onNotificationListener(result);
        }
    }

    public DXRootView createView(Context context, DXTemplateItem item) {
        return new DXRootView(context, item);
    }

    /** Shows the component's text fields in the root view. */
    public void renderTemplate(DXRootView rootView, JSONObject data, Object userContext) {
        DXRuntimeContext runtimeContext = new DXRuntimeContext(rootView.getContext(), data, bizType, userContext);
        runtimeContext.setRouter(this);
        rootView.bind(runtimeContext, collectTexts(data == null ? null : data.getJSONObject("fields")));
    }

    /** Runs the handler registered for the event name (hashed as templates name it). */
    public boolean handleEvent(String eventName, Object[] args, DXRuntimeContext runtimeContext) {
        long id = DXHashUtil.hash(eventName);
        IDXEventHandler handler = eventHandlers.get(id);
        if (handler == null) {
            return false;
        }
        handler.prepareBindEventWithArgs(args, runtimeContext);
        handler.handleEvent(new DXEvent(id), args, runtimeContext);
        return true;
    }

    /** Runs the handler registered for the event's id; false when none is. */
    public boolean handleEvent(DXEvent event, Object[] args, DXRuntimeContext runtimeContext) {
        IDXEventHandler handler = eventHandlers.get(event.getEventId());
        if (handler == null) {
            return false;
        }
        handler.prepareBindEventWithArgs(args, runtimeContext);
        handler.handleEvent(event, args, runtimeContext);
        return true;
    }

    static List<String> collectTexts(JSONObject fields) {
        List<String> texts = new ArrayList<>();
        if (fields == null) {
            return texts;
        }
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            String key = entry.getKey().toLowerCase();
            Object value = entry.getValue();
            if (key.contains("url") || key.contains("icon") || key.contains("img") || key.contains("image") || key.contains("color")) {
                continue;
            }
            if (value instanceof String || value instanceof Number) {
                String text = String.valueOf(value);
                if (!text.isEmpty()) {
                    texts.add(text);
                }
            } else if (value instanceof JSONArray) {
                for (Object element : (JSONArray) value) {
                    if (element instanceof JSONObject) {
                        JSONObject item = (JSONObject) element;
                        for (String name : new String[]{"title", "name", "text", "content"}) {
                            if (item.getString(name) != null) {
                                texts.add(item.getString(name));
                                break;
                            }
                        }
                    }
                }
            }
        }
        return texts;
    }
}
