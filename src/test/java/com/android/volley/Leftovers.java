package com.android.volley;

import java.util.ArrayList;
import java.util.List;

/**
 * Ends the requests still in a queue when a test starts. Robolectric drops a test's main looper at
 * its end, and with it the delivery of a reply still waiting there: the queue then keeps that
 * request and holds later requests to the same URL behind it. Cancelled and finished here, they
 * let the queue go on (RequestQueue.finish is package-private, hence this package).
 */
public final class Leftovers {
    private Leftovers() {
    }

    public static void finishAll(RequestQueue queue) {
        List<Request<?>> left = new ArrayList<>();
        queue.cancelAll(request -> left.add(request));
        for (Request<?> request : left) {
            queue.finish(request);
        }
    }
}
