// Stand-in for the Ariver mini-program container SDK (closed): told when a render scrolls (by dx, dy).
package com.alibaba.ariver.engine.api.bridge.model;

public interface ScrollChangedCallback {
    void onScroll(int dx, int dy);
}
