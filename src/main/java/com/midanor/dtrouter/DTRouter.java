package com.midanor.dtrouter;

import android.content.Context;
import android.net.Uri;

/**
 * Builds a route by name with string extras and opens it through {@link Routers} as
 * router://name?key=value.
 */
public class DTRouter {

    private static final DTRouter INSTANCE = new DTRouter();

    public static DTRouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    public static class Postcard {
        private final Uri.Builder mUri;

        Postcard(String path) {
            mUri = Uri.parse("router://" + path).buildUpon();
        }

        public Postcard withString(String key, String value) {
            mUri.appendQueryParameter(key, value);
            return this;
        }

        public boolean navigate(Context context) {
            return Routers.open(context, mUri.build());
        }
    }
}
