/*
 * Stores the configuration JSON text in a private file in app storage and serves it parsed,
 * caching the parsed object in a static field. saveConfig writes the file and raises a changed
 * flag; getConfigs reparses the file only when that flag is set or nothing is cached yet, and it
 * clears the flag first. Errors are logged, not thrown, so getConfigs can return null when no file
 * has been saved.
 */
package com.alibaba.gov.android.config.manager;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class ConfigUtil {

    private static final String TAG = "ConfigUtil";
    private static JSONObject mConfigJsonObj;
    private static final String CONFIG_FILE_NAME = "alibaba_gov_config.json";
    private static boolean mConfigChanged = false;

    public static void saveConfig(final String content) {
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE without append replaces the whole file, so each save holds only the
            // latest content.
            fos = ApplicationAgent.getApplication().openFileOutput(CONFIG_FILE_NAME, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            // The flag is set only after the write succeeds, so the next getConfigs reloads from
            // the file.
            mConfigChanged = true;
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
            mConfigChanged = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    GLog.e(TAG, e.getLocalizedMessage(), e);
                }
            }
        }
    }

    private static String loadConfigFromLocalFile() {
        FileInputStream is = null;
        try {
            is = ApplicationAgent.getApplication().openFileInput(CONFIG_FILE_NAME);
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Reads in 1024-byte chunks until read returns -1, so files of any size work; for
            // example, a 2500-byte file is read as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            while (true) {
                int nLen = is.read(buffer);
                if (nLen == -1) {
                    break;
                }
                os.write(buffer, 0, nLen);
            }
            // All bytes are decoded at once after reading, so a multi-byte UTF-8 character split
            // across two chunks still decodes correctly.
            String response = os.toString(StandardCharsets.UTF_8.name());
            return response;
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    GLog.e(TAG, e.getLocalizedMessage(), e);
                }
            }
        }
        // Reached when the file does not exist yet or reading fails.
        return null;
    }

    public static JSONObject getConfigs() {
        try {
            if ((mConfigChanged) || mConfigJsonObj == null) {
                // The flag is cleared before loading, so a file that fails to parse is not retried
                // until another save sets the flag again.
                mConfigChanged = (false);
                mConfigJsonObj = JSONObject.parseObject(loadConfigFromLocalFile());
            }
        } catch (Exception e) {
            GLog.e(TAG, e.getLocalizedMessage(), e);
        }
        return mConfigJsonObj;
    }
}
