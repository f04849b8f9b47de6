package com.midanor.dtrouter;

import android.net.Uri;

import com.j2c.enhance.SoLoad371662184;

import java.util.Set;

/**
 * Reads the set of query parameter names from a Uri (Routers turns each into an Intent extra).
 */
public class UriCompact {

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", UriCompact.class);
    }

    public static Set<String> getQueryParameterNames(Uri uri) {
        return uri.getQueryParameterNames();
    }
}
