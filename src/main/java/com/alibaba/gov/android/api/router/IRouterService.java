package com.alibaba.gov.android.api.router;

import android.content.Context;
import android.os.Bundle;

/**
 * Navigation by URI; the WithResult forms carry a requestCode for returning a result.
 */
public interface IRouterService {
    void goToUri(Context context, String uri);

    void goToUri(Context context, String uri, Bundle param);

    void goToUriWithResult(Context context, String uri, int requestCode);

    void goToUriWithResult(Context context, String uri, int requestCode, Bundle param);
}
