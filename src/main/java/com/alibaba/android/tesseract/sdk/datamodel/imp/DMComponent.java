package com.alibaba.android.tesseract.sdk.datamodel.imp;

import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.android.ultron.sdk.message.MessageChannel;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A component parsed from the page's "data" map. Its JSON is kept as given, so writes to the
 * fields are seen by whoever holds the same JSON.
 */
public class DMComponent implements IDMComponent {
    private final String key;
    private final JSONObject data;
    private final String containerType;
    private final JSONObject containerInfo;
    private Map<String, List<IDMEvent>> eventMap;
    private IDMComponent parent;
    private final List<IDMComponent> children = new ArrayList<>();
    private MessageChannel messageChannel;
    private JSONObject recordedFields;
    private int modifiedCount;

    public DMComponent(String key, JSONObject data, String containerType, JSONObject containerInfo) {
        this.key = key;
        this.data = data == null ? new JSONObject() : data;
        this.containerType = containerType;
        this.containerInfo = containerInfo;
        if (!this.data.containsKey(ProtocolConst.KEY_FIELDS)) {
            this.data.put(ProtocolConst.KEY_FIELDS, new JSONObject());
        }
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getId() {
        return data.getString(ProtocolConst.KEY_ID);
    }

    @Override
    public String getTag() {
        return data.getString(ProtocolConst.KEY_TAG);
    }

    @Override
    public String getType() {
        return data.getString(ProtocolConst.KEY_TYPE);
    }

    @Override
    public String getContainerType() {
        return containerType;
    }

    @Override
    public JSONObject getContainerInfo() {
        return containerInfo;
    }

    @Override
    public JSONObject getData() {
        return data;
    }

    @Override
    public JSONObject getFields() {
        return data.getJSONObject(ProtocolConst.KEY_FIELDS);
    }

    /** "status" of the component: hidden 0, disabled 1, normal 2 (the default). */
    @Override
    public int getStatus() {
        Integer status = data.getInteger("status");
        return status == null ? ProtocolConst.KEY_COMPONENT_STATUS_NORMAL : status;
    }

    @Override
    public boolean hasMore() {
        return data.getBooleanValue(ProtocolConst.KEY_HAS_MORE) || getFields().getBooleanValue(ProtocolConst.KEY_HAS_MORE);
    }

    /** Events by trigger name; each trigger holds one event object or a list of them. */
    @Override
    public synchronized Map<String, List<IDMEvent>> getEventMap() {
        if (eventMap == null) {
            eventMap = new LinkedHashMap<>();
            JSONObject events = data.getJSONObject(ProtocolConst.KEY_EVENTS);
            if (events != null) {
                for (String trigger : events.keySet()) {
                    List<IDMEvent> list = new ArrayList<>();
                    Object value = events.get(trigger);
                    JSONArray array = value instanceof JSONArray ? (JSONArray) value : new JSONArray();
                    if (value instanceof JSONObject) {
                        array.add(value);
                    }
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        if (json != null) {
                            list.add(new DMEvent(json.getString(ProtocolConst.KEY_TYPE), json.getJSONObject(ProtocolConst.KEY_FIELDS), null));
                        }
                    }
                    eventMap.put(trigger, list);
                }
            }
        }
        return eventMap;
    }

    @Override
    public IDMComponent getParent() {
        return parent;
    }

    void setParent(IDMComponent parent) {
        this.parent = parent;
    }

    @Override
    public List<IDMComponent> getChildren() {
        return children;
    }

    @Override
    public MessageChannel getMessageChannel() {
        return messageChannel;
    }

    public void setMessageChannel(MessageChannel messageChannel) {
        this.messageChannel = messageChannel;
    }

    @Override
    public void writeFields(String key, Object value) {
        getFields().put(key, value);
    }

    @Override
    public void record() {
        recordedFields = getFields().clone();
    }

    @Override
    public void rollBack() {
        if (recordedFields != null) {
            data.put(ProtocolConst.KEY_FIELDS, recordedFields);
            recordedFields = null;
        }
    }

    @Override
    public void updateModifiedCount() {
        modifiedCount++;
    }

    @Override
    public int getModifiedCount() {
        return modifiedCount;
    }

    @Override
    public String toString() {
        return "DMComponent{" + key + "}";
    }
}
