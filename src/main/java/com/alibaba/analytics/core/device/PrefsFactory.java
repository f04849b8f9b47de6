/*
 * Creates PrefsStore wrappers for two fixed preference file names.
 */
package com.alibaba.analytics.core.device;

import android.content.Context;

class PrefsFactory {

    public static PrefsStore alvinPrefs(Context context) {
        if (context != null) {
            return new PrefsStore(context, "Alvin3");
        }
        // Callers must check for null: a null context yields no store.
        return null;
    }

    public static PrefsStore utCommonPrefs(Context context) {
        if (context != null) {
            return new PrefsStore(context, "UTCommon");
        }
        return null;
    }

}
