package com.ali.zw.jupiter.message;

/**
 * A state of the container on the EventBus, e.g. type "url" with the page's current address.
 */
public class JupiterState {

    public final String type;
    public final Object value;

    public JupiterState(String type, Object value) {
        this.type = type;
        this.value = value;
    }
}
