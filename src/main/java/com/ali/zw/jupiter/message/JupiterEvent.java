package com.ali.zw.jupiter.message;

/**
 * A container event on the EventBus: 10010 closes the page, 10011 sets the title, 10013 reloads,
 * 11001 sets the title-bar menu of the page with that id.
 */
public class JupiterEvent {

    public final int code;
    public final long pageId;
    public final Object data;

    public JupiterEvent(int code, Object data) {
        this(code, 0, data);
    }

    public JupiterEvent(int code, long pageId, Object data) {
        this.code = code;
        this.pageId = pageId;
        this.data = data;
    }

    @Override
    public String toString() {
        return "JupiterEvent{code=" + code + ", pageId=" + pageId + ", data=" + data + '}';
    }
}
