package com.midanor.dtrouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens screens by "router://Name?key=value" URLs. The RouterMapping_* tables register each
 * route name with its Activity (or a MethodInvoker) through {@link #map}; the query parameters
 * become Intent extras (renamed by the route's ExtraTypes). When the Application provides a
 * RouterCallback, it may stop a route (beforeOpen) and hears of success, misses and errors.
 * The tables are loaded through RouterInit on the first lookup.
 */
public class Routers {

    private static final List<Route> ROUTES = new ArrayList<>();
    private static boolean sTablesLoaded;

    private static final class Route {
        final String format;
        final Class<? extends Activity> activity;
        final MethodInvoker method;
        final ExtraTypes extraTypes;

        Route(String format, Class<? extends Activity> activity, MethodInvoker method, ExtraTypes extraTypes) {
            this.format = format;
            this.activity = activity;
            this.method = method;
            this.extraTypes = extraTypes;
        }
    }

    public static synchronized void map(String format, Class<? extends Activity> activity, MethodInvoker method,
                                        ExtraTypes extraTypes) {
        ROUTES.add(new Route(format, activity, method, extraTypes != null ? extraTypes : new ExtraTypes()));
    }

    public static boolean open(Context context, String url) {
        return open(context, Uri.parse(url));
    }

    public static boolean open(Context context, Uri uri) {
        return open(context, uri, -1);
    }

    public static boolean openForResult(Activity activity, String url, int requestCode) {
        return open(activity, Uri.parse(url), requestCode);
    }

    private static boolean open(Context context, Uri uri, int requestCode) {
        RouterCallback callback = null;
        if (context.getApplicationContext() instanceof RouterCallbackProvider) {
            callback = ((RouterCallbackProvider) context.getApplicationContext()).provideRouterCallback();
        }
        if (callback != null && !callback.beforeOpen(context, uri)) {
            return false;
        }
        Route route = find(uri);
        if (route == null) {
            if (callback != null) {
                callback.notFound(context, uri);
            }
            return false;
        }
        try {
            Bundle extras = new Bundle();
            for (String name : UriCompact.getQueryParameterNames(uri)) {
                extras.putString(route.extraTypes.transfer(name), uri.getQueryParameter(name));
            }
            if (route.method != null) {
                route.method.invoke(context, extras);
            } else {
                Intent intent = new Intent(context, route.activity);
                intent.putExtras(extras);
                if (requestCode >= 0 && context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.error(context, uri, e);
                return false;
            }
            throw e;
        }
        if (callback != null) {
            callback.afterOpen(context, uri);
        }
        return true;
    }

    private static synchronized Route find(Uri uri) {
        String name = uri.getHost();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (!sTablesLoaded) {
            sTablesLoaded = true;
            RouterInit.init();
        }
        for (Route route : ROUTES) {
            if (name.equals(route.format)) {
                return route;
            }
        }
        return null;
    }
}
