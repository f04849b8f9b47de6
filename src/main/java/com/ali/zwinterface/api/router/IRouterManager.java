/*
 * Callback an interceptor uses to resume or stop routing to a URI, passing the context and options
 * along.
 */
package com.ali.zwinterface.api.router;

import android.content.Context;
import android.os.Bundle;

public interface IRouterManager {
    void continueRoute(Context context, String uri, Bundle options);
    void interruptRoute(Context context, String uri, Bundle options);
}
