package cn.com.norronix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.gov.android.config.manager.ConfigUtil;

import java.util.function.BooleanSupplier;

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
}
