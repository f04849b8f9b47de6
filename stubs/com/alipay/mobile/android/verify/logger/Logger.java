// Stand-in for the Alipay verify SDK's Logger (closed SDK, not served by any registry): Logger.t(tag) gives a
// printer for that tag, written to the Android log.
package com.alipay.mobile.android.verify.logger;

import android.util.Log;

public final class Logger {
    public static Printer t(String tag) {
        return new Printer(tag);
    }

    public static final class Printer {
        private final String tag;

        Printer(String tag) {
            this.tag = tag;
        }

        public void d(String message, Object... args) {
            Log.d(tag, format(message, args));
        }

        public void i(String message, Object... args) {
            Log.i(tag, format(message, args));
        }

        public void w(String message, Object... args) {
            Log.w(tag, format(message, args));
        }

        public void e(String message, Object... args) {
            Log.e(tag, format(message, args));
        }

        public void e(Throwable t, String message, Object... args) {
            Log.e(tag, format(message, args), t);
        }

        private static String format(String message, Object... args) {
            if (args == null || args.length == 0) {
                return String.valueOf(message);
            }
            if (message != null && message.contains("%")) {
                return String.format(message, args);
            }
            return message + " " + java.util.Arrays.toString(args);
        }
    }
}
