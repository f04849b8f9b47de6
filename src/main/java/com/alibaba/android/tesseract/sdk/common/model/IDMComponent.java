package com.alibaba.android.tesseract.sdk.common.model;

import com.alibaba.android.ultron.sdk.message.MessageChannel;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * One component of a server-driven page: the raw component JSON (tag, type, fields, events,
 * position...), its place in the hierarchy and its template type.
 */
public interface IDMComponent {
    String getKey();

    String getId();

    String getTag();

    String getType();

    String getContainerType();

    JSONObject getContainerInfo();

    JSONObject getData();

    JSONObject getFields();

    int getStatus();

    boolean hasMore();

    Map<String, List<IDMEvent>> getEventMap();

    IDMComponent getParent();

    List<IDMComponent> getChildren();

    MessageChannel getMessageChannel();

    void writeFields(String key, Object value);

    /** Keeps a copy of the fields so that rollBack can restore them. */
    void record();

    /** Restores the fields kept by the last record. */
    void rollBack();

    void updateModifiedCount();

    int getModifiedCount();
}
