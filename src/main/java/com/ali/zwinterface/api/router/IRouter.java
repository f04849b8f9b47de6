/*
 * Navigation by URI from a Context, with optional Bundle options; the WithResult variants also
 * pass a requestCode so the caller can match the result that comes back.
 */
package com.ali.zwinterface.api.router;

import android.content.Context;
import android.os.Bundle;

public interface IRouter {
    void goToUri(Context context, String uri);
    void goToUri(Context context, String uri, Bundle options);
    void goToUriWithResult(Context context, String uri, int requestCode);
    void goToUriWithResult(Context context, String uri, int requestCode, Bundle options);
}
