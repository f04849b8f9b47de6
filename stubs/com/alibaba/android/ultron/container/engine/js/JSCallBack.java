// Stand-in for the Ultron container's JS call-back (closed SDK, not served by any registry): the value a page
// function returned.
package com.alibaba.android.ultron.container.engine.js;

public interface JSCallBack<T> {
    void onReceiveValue(T value);
}
