/*
 * Declares a debug entry point opened from an Activity, plus registration of environment-change
 * listeners.
 */
package com.alibaba.gov.android.api.debug;

import android.app.Activity;

public interface IDebugService {

    void openDebug(Activity context);

    void addEnvChangedListener(IEnvChangedListener envChangedListener);
}
