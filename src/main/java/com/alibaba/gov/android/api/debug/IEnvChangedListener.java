/*
 * Declares a callback that receives the environment, as a string, when it changes.
 */
package com.alibaba.gov.android.api.debug;

public interface IEnvChangedListener {

    void onChanged(String env);
}
