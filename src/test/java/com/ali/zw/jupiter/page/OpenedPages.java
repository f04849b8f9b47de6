package com.ali.zw.jupiter.page;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.ariver.app.api.activity.StartClientBundle;

import java.util.concurrent.atomic.AtomicReference;

import cn.com.norronix.Await;

/**
 * The pages the app opens in the H5 container, read from the page activity the container starts
 * (nothing is registered, so later tests' pages open as the program opens them).
 */
public final class OpenedPages {

    /** Waits for the next page the app opens and gives its url; activities started before it are passed over. */
    public static String nextUrl(Application app) throws InterruptedException {
        StartClientBundle start = nextPage(app).getParcelableExtra("ariverStartBundle");
        return start.startParams.getString("url");
    }

    /** Waits for the next page the app opens and gives the page activity's Intent. */
    public static Intent nextPage(Application app) throws InterruptedException {
        AtomicReference<Intent> page = new AtomicReference<>();
        Await.waitFor(() -> {
            Intent i;
            while (page.get() == null && (i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.hasExtra("ariverStartBundle")) {
                    page.set(i);
                }
            }
            return page.get() != null;
        });
        return page.get();
    }
}
