/*
 * A routing hook that receives the target URI and bundle and continues or stops the route through
 * the IRouterManager callback; it also reports an integer priority.
 */
package com.ali.zwinterface.api.router;

import android.content.Context;
import android.os.Bundle;

public interface IRouterInterceptor {
    void onIntercept(Context context, String uri, Bundle bundle, IRouterManager callback);
    int priority();
}
