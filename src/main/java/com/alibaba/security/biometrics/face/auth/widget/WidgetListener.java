/*
 * Callback through which a widget reports an error state as an int.
 */
package com.alibaba.security.biometrics.face.auth.widget;

public interface WidgetListener {
    void notifyError(int state);
}
