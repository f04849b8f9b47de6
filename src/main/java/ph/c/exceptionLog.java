package ph.c;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The secure-core bridge's trace of a signing run: each line is time-stamped and appended to
 * safecore_log.txt through the FileHelper that SafeBridge.jsInit sets; before that, lines go to
 * logcat only.
 */
public class exceptionLog {
    static final String FILE_NAME = "safecore_log.txt";
    private static final String TAG = "exceptionLog";

    public static FileHelper fileHelper;

    public static void appendLog(String text) {
        String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA).format(new Date()) + " " + text + "\n";
        Log.d(TAG, text);
        FileHelper helper = fileHelper;
        if (helper != null) {
            try {
                helper.append(FILE_NAME, line);
            } catch (Exception e) {
                Log.w(TAG, "log file not written", e);
            }
        }
    }

    /** Appends the throwable with its stack trace. */
    public static void appendLog(Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        appendLog(trace.toString());
    }
}
