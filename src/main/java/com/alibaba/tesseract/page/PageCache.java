/*
 * Stores one JSON object per page id as a .json file in the app's private files directory, and
 * reads and deletes it again. saveCache turns the object into text and writes it through
 * saveString2File. getCacheData reads the text with readFile2String and parses it with fastjson.
 * cleanCache removes the file. All three get their path from getCacheFilePath, so each page id
 * maps to a single file and a later save replaces the earlier one. A null context or an empty page
 * id makes every public method return early; saveCache also returns early on null data.
 */
package com.alibaba.tesseract.page;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;

public class PageCache {

    /**
     * 存储指定页面的数据
     *
     * @param context
     * @param pageId
     */
    public void saveCache(Context context, final String pageId, JSONObject data) {
        // Returns without writing, so a call with bad arguments leaves any existing cache file as
        // it was.
        if (context == null || TextUtils.isEmpty(pageId) || data == null) {
            return;
        }
        String content = data.toString();
        String filePath = getCacheFilePath(context, pageId);
        saveString2File(filePath, content);
    }



    /**
     * 获取缓存数据
     *
     * @param context
     * @param pageId
     * @return
     */
    public JSONObject getCacheData(Context context, final String pageId) {
        if (context == null || TextUtils.isEmpty(pageId)) {
            return null;
        }
        JSONObject result = null;
        try {
            // A file that does not exist has length 0, so readFile2String returns "" and result
            // stays null; a parse failure is logged and also leaves result null.
            String text = readFile2String(getCacheFilePath(context, pageId));
            if (!TextUtils.isEmpty(text)) {
                result = JSON.parseObject(text);
            }
        } catch (Exception e) {
            Log.e("PageCache", e.getMessage());
        }
        return result;
    }

    /**
     * 清除指定页面的缓存
     *
     * @param context
     * @param pageId
     */
    public void cleanCache(Context context, String pageId) {
        if (context == null || TextUtils.isEmpty(pageId)) {
            return;
        }
        final File file = new File(getCacheFilePath(context, pageId));
        if (file.exists()) {
            file.delete();
        }
    }

    private static String readFile2String(String fileName) {
        File file = new File(fileName);
        FileInputStream fileInputStream;
        StringBuilder stringBuilder = null;
        try {
            // File.length() is 0 both for an empty file and for one that does not exist, so this
            // single check covers a first read before any save.
            if (file.length() == 0) {
                return "";
            }
            fileInputStream = new FileInputStream(file);
            InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            stringBuilder = new StringBuilder();
            // readLine drops line terminators, so a multi-line file comes back joined into one
            // line with no line breaks.
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }
            bufferedReader.close();
            fileInputStream.close();
        } catch (Exception e) {
            Log.e("PageCache", e.getMessage());
        }
        return String.valueOf(stringBuilder);
    }

    private String getCacheFilePath(Context context, String pageId) {
        // For example, page id "home" gives "<filesDir>/home.json".
        return context.getFilesDir().getAbsolutePath() + File.separatorChar + pageId + ".json";
    }

    /**
     * 保存一个string到指定位置
     *
     * @param filePath
     * @param content
     */
    private void saveString2File(String filePath, String content) {
        FileWriter writer = null;
        try {
            // FileWriter truncates an existing file before writing, so the new content replaces
            // the old cache rather than being appended.
            writer = new FileWriter(filePath);
            writer.write(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Flushing and closing in finally still happens when write throws, as long as the
            // writer was opened.
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
