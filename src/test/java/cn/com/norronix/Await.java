package cn.com.norronix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.alibaba.gov.android.config.manager.ConfigUtil;
import com.android.volley.RequestQueue;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;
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

    /** The first value of an Rx call (null for a Completable), the main looper running meanwhile; fails on its error. */
    public static <T> T result(TestObserver<T> call) throws InterruptedException {
        waitFor(() -> call.valueCount() > 0 || call.isTerminated());
        call.assertNoErrors();
        return call.valueCount() > 0 ? call.values().get(0) : null;
    }

    /**
     * Runs the main looper until the app's Volley requests (VolleyRequestUtil's queue) are all
     * answered. A reply still waiting on the main looper when a test ends goes with that test's
     * looper, its request is never finished, and Volley then holds every later request to the same
     * URL behind it (the next test's psid exchange got no answer so). A request of an earlier test
     * left so (its reply handed over, yet unfinished after the looper ran) is passed over.
     */
    public static void requestsLanded() throws Exception {
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        Set<?> inFlight = (Set<?>) current.get(VolleyRequestUtil.queue());
        Set<Object> handedOver = new HashSet<>();
        Set<Object> waiting = new HashSet<>();
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            waiting.clear();
            synchronized (inFlight) {
                for (Object o : inFlight) {
                    // handed over before the last run of the looper and still there: left by an earlier test
                    if (!handedOver.contains(o)) {
                        waiting.add(o);
                    }
                }
            }
            if (waiting.isEmpty()) {
                return;
            }
            handedOver.clear();
            for (Object o : waiting) {
                if (((com.android.volley.Request<?>) o).hasHadResponseDelivered()) {
                    handedOver.add(o);
                }
            }
            Thread.sleep(20);
        }
        StringBuilder urls = new StringBuilder();
        for (Object o : waiting) {
            urls.append(' ').append(((com.android.volley.Request<?>) o).getUrl());
        }
        throw new AssertionError("Volley requests never answered:" + urls);
    }
}
