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

    /** Ends the Volley requests an earlier test left in the queue (see com.android.volley.Leftovers). */
    public static void volleyEndLeftovers() {
        com.android.volley.Leftovers.finishAll(VolleyRequestUtil.queue());
    }

    /** Runs the main looper until the Volley queue holds no request. */
    public static void volleyIdle() throws InterruptedException {
        java.util.List<String> inFlight = new java.util.concurrent.CopyOnWriteArrayList<>();
        for (int i = 0; i < 500; i++) {
            inFlight.clear();
            VolleyRequestUtil.queue().cancelAll(request -> inFlight.add(request.getUrl()) && false);  // counts, cancels none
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
