/*
 * Reads a text file from the app's assets into one string and returns null if opening or reading
 * fails.
 */
package com.alibaba.android.tesseract.core.utils;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileUtils {
    private static String TAG = "FileUtils";
    public static String getAssertFile(Context context, String pageName) {
        String fileContent = null;
        BufferedReader br = null;
        try {
            StringBuilder buf = new StringBuilder();
            // Decoded with the platform default charset, since no charset is given.
            InputStream json = context.getAssets().open(pageName);
            br = new BufferedReader(new InputStreamReader(json));
            String str;
            while ((str = br.readLine()) != null) {
                // readLine strips line breaks and none are added back, so the lines "a" and "b"
                // come out as "ab".
                buf.append(str);
            }
            fileContent = buf.toString();
        } catch (Exception e) {
            // Any failure returns null; the stream is closed on every path.
            Log.e(TAG, e.getMessage());
        } finally {
            // The reader is closed whether reading succeeded or not, and a failure to close is
            // ignored.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException ignored) {
                }
            }
        }
        return fileContent;
    }
}
