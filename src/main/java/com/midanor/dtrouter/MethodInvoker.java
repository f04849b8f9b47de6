/*
 * Runs a routed method with the caller's Context and a Bundle of arguments.
 */
package com.midanor.dtrouter;

import android.content.Context;
import android.os.Bundle;

public interface MethodInvoker {
    void invoke(Context context, Bundle bundle);
}
