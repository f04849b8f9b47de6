/*
 * Stand-in for the licence check of the map vendor's location SDK (closed): the key is checked with
 * the vendor's server, which is not here, so the check always refuses and says why.
 */
package com.ellaza.android.location;

import android.content.Context;

final class LocationRequester {
    private final LocationCore core;

    LocationRequester(Context context, LocationCore core) {
        this.core = core;
    }

    void authorize(String key, String service) {
        if (core.authListener != null) {
            core.authListener.onAuthResult(false, "no " + service + " licence server in this build");
        }
    }
}
