/*
 * Reads a whole UTF-8 text file into one string by joining its lines, from either a filesystem
 * path or the app's assets. Both methods share the same read loop and close handling. On any error
 * they log it and return whatever was read so far, often an empty string.
 */
package com.alibaba.gov.android.foundation.utils;

import com.alibaba.gov.android.foundation.ApplicationAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class File2JsonUtil {

    /**
     * 把Json文件转为json
     *
     * @param filePath
     * @return
     */
    public static String convertJsonFile2Json(String filePath) {
        StringBuilder resultStr = new StringBuilder();
        File file = new File(filePath);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            String tempString = null;
            // readLine strips line terminators, so lines are joined with no separator: the lines
            // "{\"a\":" and "1}" give "{\"a\":1}". Newlines between JSON tokens are only
            // whitespace, so the joined text still parses.
            while ((tempString = reader.readLine()) != null) {
                resultStr.append(tempString);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This close covers the path where an exception skipped the close inside try. The
            // reader is still null if the file could not be opened, and then nothing is closed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return resultStr.toString();
    }

    /**
     * 从assert目录把Json文件转为json
     *
     * @param fileName
     * @return
     */
    public static String convertAssertJsonFile2Json(String fileName) {
        StringBuilder resultStr = new StringBuilder();
        BufferedReader reader = null;
        try {
            // A missing asset makes open throw, which is caught and logged, so the method returns
            // an empty string.
            reader = new BufferedReader(new InputStreamReader(ApplicationAgent.getApplication().getAssets().open(fileName), "UTF-8"));
            String tempString = null;
            while ((tempString = reader.readLine()) != null) {
                resultStr.append(tempString);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return resultStr.toString();
    }
}
