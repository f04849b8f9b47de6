// Stand-in for the DinamicX SDK (a closed server-driven view engine): the change event of a
// rendered check box, carrying whether it is now checked.
package com.taobao.android.dinamicx.expression.event;

public class DXCheckBoxEvent extends DXEvent {
    private final boolean checked;

    public DXCheckBoxEvent(long eventId, boolean checked) {
        super(eventId);
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
