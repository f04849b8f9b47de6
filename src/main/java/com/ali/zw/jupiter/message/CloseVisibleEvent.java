package com.ali.zw.jupiter.message;

/**
 * Shows (true) or hides the title bar's close button, e.g. once the page has back history.
 */
public class CloseVisibleEvent {

    public final boolean visible;

    public CloseVisibleEvent(boolean visible) {
        this.visible = visible;
    }
}
