package com.alibaba.gov.android.api.router;

import android.content.Context;
import android.os.Bundle;

/**
 * One step of the router chain; returning true means the uri was handled and the chain stops.
 */
public interface IRouterInterceptor {
    boolean onIntercept(Context context, String uri, Bundle extras, int requestCode);
}
