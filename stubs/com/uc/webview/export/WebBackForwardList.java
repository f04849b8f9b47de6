// Stand-in for the UC U4 web core SDK (closed, served by no registry). The UC core itself never
// loads (UCCore accepts no licence key), so every UC type here hands on to the system WebView.
package com.uc.webview.export;

public class WebBackForwardList {
    private final android.webkit.WebBackForwardList list;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        this.list = list;
    }

    public int getSize() {
        return list.getSize();
    }

    public int getCurrentIndex() {
        return list.getCurrentIndex();
    }

    /** Null outside 0..size-1. */
    public WebHistoryItem getItemAtIndex(int index) {
        android.webkit.WebHistoryItem item = index < 0 || index >= list.getSize() ? null : list.getItemAtIndex(index);
        return item == null ? null : new WebHistoryItem(item);
    }
}
