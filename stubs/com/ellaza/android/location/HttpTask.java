/*
 * Stand-in for the HTTP task base of the map vendor's location SDK (closed): a named task and how
 * often it may be tried.
 */
package com.ellaza.android.location;

import android.content.Context;

public class HttpTask {
    protected final String name;
    protected final Context context;
    protected final int tryingTimes;

    public HttpTask(String name, Context context, int tryingTimes) {
        this.name = name;
        this.context = context;
        this.tryingTimes = tryingTimes;
    }
}
