package com.ali.user.mobile;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementation of lazy init process.
 *
 */
public class LaunchInit {

    /**
     * This flag records that init has finished.
     */
    private static AtomicBoolean _init = new AtomicBoolean(false);

    /**
     * Initializes the login module once with the application context.
     */
    public static void init(Context context) {
        // The flag is set only after AliUserInit.init returns, so if that call throws, the next
        // call tries again.
        if (!_init.get()) {
            // The application context is passed so that init does not hold on to the caller's
            // Activity.
            context = context.getApplicationContext();
            AliUserInit.init(context);
            _init.set(true);
        }
    }
}
