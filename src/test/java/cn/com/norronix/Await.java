package cn.com.norronix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import io.reactivex.observers.TestObserver;

public final class Await {

    /** Runs the main looper until cond holds (the SDKs answer on it from their network threads). */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 500 && !cond.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cond.getAsBoolean());
    }

    /** Waits for the config module's load of the portal's config to land (it stores it over what is there). */
    public static void configLoaded() throws InterruptedException {
        waitFor(() -> ConfigUtil.getConfigs() != null && ConfigUtil.getConfigs().containsKey("service_hotline"));
    }

    /** The Volley requests in flight when volleyMark was called, by sequence number, and the cache keys they hold. */
    private static int sVolleyMark;
    private static final java.util.Set<String> sStaleKeys = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /**
     * Marks the requests now in the Volley queue (at a test's start: an earlier test's, whose reply
     * was dropped with that test's looper; they never end): volleyIdle then waits neither for them
     * nor for the later requests to the same URL that the queue parks behind them.
     */
    public static void volleyMark() {
        sVolleyMark = VolleyRequestUtil.queue().getSequenceNumber();
        sStaleKeys.clear();
        VolleyRequestUtil.queue().cancelAll(request -> sStaleKeys.add(request.getCacheKey()) && false);
    }

    /**
     * Runs the main looper until the Volley queue holds no request (none since volleyMark but those
     * parked behind an earlier one). A reply whose delivery a test leaves on the main looper never
     * ends its request, and the queue then parks each later request to the same URL behind it.
     */
    public static void volleyIdle() throws InterruptedException {
        java.util.List<String> inFlight = new java.util.concurrent.CopyOnWriteArrayList<>();
        for (int i = 0; i < 500; i++) {
            inFlight.clear();
            VolleyRequestUtil.queue().cancelAll(request -> {  // counts, cancels none
                if (request.getSequence() > sVolleyMark && !sStaleKeys.contains(request.getCacheKey())) {
                    inFlight.add(request.getUrl());
                }
                return false;
            });
            if (inFlight.isEmpty()) {
                return;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("Volley requests still in flight: " + inFlight, inFlight.isEmpty());
    }

    /** A data-engine callback that sets the flag on its answer and fails the test on a refusal. */
    public static <T> IRequestCallback<T> done(AtomicBoolean flag) {
        return new IRequestCallback<T>() {
            @Override
            public void onFetchSuccess(T info) {
                flag.set(true);
            }

            @Override
            public void onFetchFail(ErrorMessage errorMessage) {
                throw new AssertionError(errorMessage.getErrorDetail());
            }
        };
    }

    /** The first value of an Rx call (null for a Completable), the main looper running meanwhile; fails on its error. */
    public static <T> T result(TestObserver<T> call) throws InterruptedException {
        waitFor(() -> call.valueCount() > 0 || call.isTerminated());
        call.assertNoErrors();
        return call.valueCount() > 0 ? call.values().get(0) : null;
    }
}
