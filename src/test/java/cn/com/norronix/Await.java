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

    /**
     * Runs the main looper until the Volley queue holds no request to this URL. A reply whose
     * delivery a test leaves on the main looper never ends its request, and the queue then parks
     * each later request to the same URL behind it.
     */
    public static void volleyIdle(String url) throws InterruptedException {
        int[] inFlight = new int[1];
        waitFor(() -> {
            inFlight[0] = 0;
            VolleyRequestUtil.queue().cancelAll(request -> url.equals(request.getUrl()) && inFlight[0]++ < 0); // counts, cancels none
            return inFlight[0] == 0;
        });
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
