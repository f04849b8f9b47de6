// Stand-in for the DinamicX SDK (a closed server-driven view engine): the change event of a
// rendered text input, carrying the text now in the field.
package com.taobao.android.dinamicx.expression.event;

public class DXTextInputEvent extends DXEvent {
    private final String text;

    public DXTextInputEvent(long eventId, String text) {
        super(eventId);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
