// Stand-in for the DinamicX SDK (a closed server-driven view engine): the per-business engine. It keeps the
// registered widgets, event handlers and data parsers and the known templates. Template files are
// not interpreted: a "rendered" template is a plain view (DXRootView) listing the component's
// text fields, and a tap on it is passed to the listener the host set. A template with an http
// url is fetched (in the background) as a plain JSON form of what it binds; this stand-in reads
// "itemTap": {"event": name, or "eventId": id, "args": [...]}, which makes each row of a list item
// fire that event with the args ("$item", "$item.<key>", "$index" or a literal) to the handler
// registered for it; "texts": [path, ...], the component data's values the rows show instead
// (such as "fields.label", "message"); and "widget": {"id": id, "strings": {attributeId: path},
// "onChange": {"event" or "eventId", "args"}}, one registered custom widget below the rows, given
// those string attributes of the data, whose text changes go, as DXTextInputEvent, to the handler
// onChange names. A component may also give its template's file in its own data (see renderTemplate).
package com.taobao.android.dinamicx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.expression.event.DXTextInputEvent;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.notification.DXNotificationResult;
import com.taobao.android.dinamicx.notification.IDXNotificationListener;
import com.taobao.android.dinamicx.template.download.DXTemplateItem;
import com.taobao.android.dinamicx.template.utils.DXHashUtil;
import com.taobao.android.dinamicx.widget.DXTextInputWidgetNode;
import com.taobao.android.dinamicx.widget.DXWidgetNode;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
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
    /** The fetched template files by template name, and the views rendered while theirs was on its way. */
    private final Map<String, JSONObject> templateFiles = new ConcurrentHashMap<>();
    private final Map<String, List<WeakReference<DXRootView>>> waiting = new ConcurrentHashMap<>();

    public DinamicXEngineRouter(String bizType) {
        this.bizType = bizType;
        widgets.put(DXHashUtil.hash("TextInput"), new DXTextInputWidgetNode()); // a widget of DinamicX itself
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
     * The plain renderer needs no template file, so each requested template without an http url
     * becomes known at once and the listeners are told it finished; one with an http url becomes
     * known when its file has been fetched.
     */
    public void downLoadTemplates(List<DXTemplateItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        List<DXTemplateItem> finished = new ArrayList<>();
        List<DXTemplateItem> remote = new ArrayList<>();
        for (DXTemplateItem item : items) {
            if (item != null && item.name != null) {
                if (item.templateUrl != null && item.templateUrl.startsWith("http")) {
                    if (waiting.putIfAbsent(item.name, new CopyOnWriteArrayList<>()) == null) {
                        remote.add(item);
                    }
                } else {
                    templates.put(item.name, item);
                    finished.add(item);
                }
            }
        }
        if (remote.isEmpty() || !finished.isEmpty()) {
            notifyListeners(finished, new ArrayList<>());
        }
        if (!remote.isEmpty()) {
            new Thread(() -> fetch(remote), "dx-template").start();
        }
    }

    private void fetch(List<DXTemplateItem> items) {
        Map<DXTemplateItem, JSONObject> files = new java.util.LinkedHashMap<>();
        for (DXTemplateItem item : items) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(item.templateUrl).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                    files.put(item, JSON.parseObject(out.toString("UTF-8")));
                }
            } catch (Exception e) {
                files.put(item, null);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            List<DXTemplateItem> finished = new ArrayList<>();
            List<DXTemplateItem> failed = new ArrayList<>();
            for (Map.Entry<DXTemplateItem, JSONObject> file : files.entrySet()) {
                DXTemplateItem item = file.getKey();
                List<WeakReference<DXRootView>> views = waiting.remove(item.name);
                if (file.getValue() == null) {
                    failed.add(item);
                    continue;
                }
                templateFiles.put(item.name, file.getValue());
                templates.put(item.name, item);
                finished.add(item);
                for (WeakReference<DXRootView> view : views == null ? new ArrayList<WeakReference<DXRootView>>() : views) {
                    if (view.get() != null) {
                        bindFile(view.get(), file.getValue());
                    }
                }
            }
            notifyListeners(finished, failed);
        });
    }

    private void notifyListeners(List<DXTemplateItem> finished, List<DXTemplateItem> failed) {
        DXNotificationResult result = new DXNotificationResult();
        result.finishedTemplateItems = finished;
        result.failedTemplateItems = failed;
        result.templateUpdateRequestList = new ArrayList<>();
        for (IDXNotificationListener listener : listeners) {
            listener.onNotificationListener(result);
        }
    }

    public DXRootView createView(Context context, DXTemplateItem item) {
        return new DXRootView(context, item);
    }

    /**
     * Shows the component's text fields in the root view, and binds what its template's file names.
     * A template with no url may give that file in the component's data ("template").
     */
    public void renderTemplate(DXRootView rootView, JSONObject data, Object userContext) {
        DXRuntimeContext runtimeContext = new DXRuntimeContext(rootView.getContext(), data, bizType, userContext);
        runtimeContext.setRouter(this);
        List<Object[]> rows = new ArrayList<>();
        rootView.bind(runtimeContext, collectTexts(data == null ? null : data.getJSONObject("fields"), rows));
        rootView.rows = rows;
        if (data != null && data.getJSONObject("template") != null) {
            bindFile(rootView, data.getJSONObject("template"));
        }
        String name = data == null ? null : data.getString("type");
        if (name == null) {
            return;
        }
        if (templateFiles.containsKey(name)) {
            bindFile(rootView, templateFiles.get(name));
        } else if (waiting.containsKey(name)) {
            waiting.get(name).add(new WeakReference<>(rootView));
        }
    }

    /** The rows and the widget the template's file names, then its taps. */
    private void bindFile(DXRootView rootView, JSONObject file) {
        DXRuntimeContext runtimeContext = rootView.getDXRuntimeContext();
        JSONArray texts = file.getJSONArray("texts");
        if (texts != null) {
            List<String> shown = new ArrayList<>();
            for (Object path : texts) {
                String text = valueAt(runtimeContext.getData(), String.valueOf(path));
                if (text != null && !text.isEmpty()) {
                    shown.add(text);
                }
            }
            rootView.bind(runtimeContext, shown);
            rootView.rows = new ArrayList<>();
        }
        JSONObject widget = file.getJSONObject("widget");
        IDXBuilderWidgetNode builder = widget == null ? null : widgets.get(widget.getLongValue("id"));
        if (builder != null) {
            DXWidgetNode node = builder.build(null);
            node.setDXRuntimeContext(runtimeContext);
            runtimeContext.setWidgetNode(node);
            JSONObject strings = widget.getJSONObject("strings");
            for (String attribute : strings == null ? new java.util.HashSet<String>() : strings.keySet()) {
                node.setStringAttribute(Long.parseLong(attribute), valueAt(runtimeContext.getData(), strings.getString(attribute)));
            }
            View view = node.createView(rootView.getContext());
            node.renderView(rootView.getContext(), view);
            rootView.addView(view);
            final JSONObject change = widget.getJSONObject("onChange");
            if (change != null && view instanceof TextView) {
                final long eventId = change.containsKey("eventId") ? change.getLongValue("eventId") : DXHashUtil.hash(change.getString("event"));
                final Object[] args = change.getJSONArray("args") == null ? new Object[0] : change.getJSONArray("args").toArray();
                ((TextView) view).addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        handleEvent(new DXTextInputEvent(eventId, s.toString()), args, runtimeContext);
                    }
                });
            }
        }
        bindTaps(rootView, file);
    }

    /** The text at a dotted path of the data (null when a step is missing). */
    private static String valueAt(JSONObject data, String path) {
        Object value = data;
        for (String step : path.split("\\.")) {
            value = value instanceof JSONObject ? ((JSONObject) value).get(step) : null;
        }
        return value == null ? null : String.valueOf(value);
    }

    /** Each list item's row fires the template's itemTap event with its args. */
    private void bindTaps(final DXRootView rootView, JSONObject file) {
        final JSONObject tap = file.getJSONObject("itemTap");
        if (tap == null) {
            return;
        }
        final long eventId = tap.containsKey("eventId") ? tap.getLongValue("eventId") : DXHashUtil.hash(tap.getString("event"));
        for (int i = 0; i < rootView.getChildCount() && i < rootView.rows.size(); i++) {
            final Object[] row = rootView.rows.get(i);
            if (row == null) {
                continue;
            }
            rootView.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JSONArray names = tap.getJSONArray("args");
                    Object[] args = new Object[names == null ? 0 : names.size()];
                    for (int a = 0; a < args.length; a++) {
                        String arg = names.getString(a);
                        JSONObject item = (JSONObject) row[0];
                        args[a] = "$item".equals(arg) ? item : "$index".equals(arg) ? String.valueOf(row[1])
                                : arg.startsWith("$item.") ? item.get(arg.substring(6)) : arg;
                    }
                    handleEvent(new DXEvent(eventId), args, rootView.getDXRuntimeContext());
                }
            });
        }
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

    /** The texts to show, one a row; rows gets, for each, the list item it shows and its index (or null). */
    static List<String> collectTexts(JSONObject fields, List<Object[]> rows) {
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
                    rows.add(null);
                }
            } else if (value instanceof JSONArray) {
                int index = 0;
                for (Object element : (JSONArray) value) {
                    if (element instanceof JSONObject) {
                        JSONObject item = (JSONObject) element;
                        for (String name : new String[]{"title", "name", "text", "content"}) {
                            if (item.getString(name) != null) {
                                texts.add(item.getString(name));
                                rows.add(new Object[]{item, index});
                                break;
                            }
                        }
                    }
                    index++;
                }
            }
        }
        return texts;
    }
}
