package com.alibaba.gov.android.api.tesseractpage;

/**
 * A widget event of a rendered page passed on over the EventBus: the original event and the
 * arguments its template bound (args[0] names the widget area).
 */
public class TransformEvent {
    private final Object event;
    private final Object[] args;

    public TransformEvent(Object event, Object[] args) {
        this.event = event;
        this.args = args;
    }

    public Object getEvent() {
        return event;
    }

    public Object[] getArgs() {
        return args;
    }
}
