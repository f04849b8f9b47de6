package com.alibaba.gov.android.api.tesseractpage;

/**
 * A DinamicX event and its arguments, passed on the EventBus from a page's event handler to the
 * page's presenter.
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
