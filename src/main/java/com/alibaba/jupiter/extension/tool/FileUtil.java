/*
 * Reads a JSON file from the app's assets into a fastjson object, returning null when the file is
 * missing, empty or cannot be parsed.
 */
package com.alibaba.jupiter.extension.tool;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class FileUtil {

    public static JSONObject loadAssertJsonFile(Context context, String assertName) {
        JSONObject result = null;
        try (BufferedReader br = new BufferedReader(new InputStreamReader(context.getAssets().open(assertName)))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                // Lines are joined with no separator; this is harmless for well-formed JSON, where
                // line breaks only appear as whitespace between tokens.
                sb.append(line);
            }
            String str = sb.toString();
            if (!TextUtils.isEmpty(str)) {
                result = JSONObject.parseObject(str);
            }
        } catch (Exception e) {
            // Any failure, including a parse error, is only logged, and the caller gets null.
            Log.e("SSO", e.getMessage());
        }
        return result;
    }

}
