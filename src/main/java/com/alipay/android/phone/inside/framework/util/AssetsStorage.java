/*
 * Reads a whole asset file into a string and swallows every error: a missing asset gives an empty
 * string, and a read failure returns what was read so far.
 */
package com.alipay.android.phone.inside.framework.util;

import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetsStorage {
    public static String readAssets(String filename, AssetManager manager) {
        InputStream is = null;
        StringBuilder builder = new StringBuilder();

        try {
            is = manager.open(filename);
        } catch (Throwable ioe) {
        }

        if (is != null) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            char[] buf = new char[2048];

            try {
                int numRead;
                // read returns -1 at the end of the stream, which ends the loop; InputStreamReader
                // decodes the bytes with the platform default charset.
                while ((numRead = reader.read(buf)) > 0) {
                    builder.append(buf, 0, numRead);
                }
            } catch (Throwable ioe) {
            } finally {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }

            // Closing the reader normally closes is as well; is is closed again here in case
            // closing the reader failed.
            try {
                is.close();
            } catch (Throwable ioe) {
            }
        }

        return builder.toString();
    }
}
