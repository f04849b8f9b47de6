/*
 * Reads a text file into one string decoded as UTF-8, either from a filesystem path or from the
 * application's assets. Both methods read line by line and join the lines with no separator, so
 * line breaks are dropped and nothing is put in their place. Errors are printed and swallowed
 * rather than thrown. A missing or unreadable file yields an empty string, and a failure partway
 * through yields the lines read up to that point.
 */
package com.ali.zw.foundation.utils;

import com.ali.zw.foundation.ApplicationAgent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 文本文档json工具类
 */
public class File2JsonUtil {

    /**
     * 将json文件转化成json
     *
     * @param filePath 文件路径
     * @return json
     */
    public static String convertJsonFile2Json(String filePath) {
        /**
         * 读取后的返回结果
         */
        StringBuilder resultStr = new StringBuilder();
        /**
         * 读取文件获取输入流
         */
        File jsonFile = new File(filePath);
        BufferedReader reader = null;
        try {
            // A missing file throws FileNotFoundException here, which is caught below, so the
            // method returns an empty string.
            FileInputStream fileInputStream = new FileInputStream(jsonFile);
            reader = new BufferedReader(new InputStreamReader(fileInputStream, "UTF-8"));
            String tempString;
            while ((tempString = reader.readLine()) != null) {
                // readLine strips the line terminator, so lines "{" and "\"a\":1}" join to
                // "{\"a\":1}".
                resultStr.append(tempString);
            }
            // The finally block closes the reader again; closing an already closed BufferedReader
            // has no effect.
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return resultStr.toString();
    }

    /**
     * Same reading as convertJsonFile2Json, except that fileName is resolved inside the
     * application's assets, opened through the application held by ApplicationAgent.
     */
    public static String convertAssertJsonFile2Json(String fileName) {
        /**
         * 读取后的返回结果
         */
        StringBuilder resultStr = new StringBuilder();
        /**
         * 读取文件获取输入流
         */
        BufferedReader reader = null;
        try {
            // Any failure here, including a missing asset, is caught below and leaves the result
            // empty.
            InputStream inputStream = ApplicationAgent.getApplication().getAssets().open(fileName);
            reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
            String tempString;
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
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return resultStr.toString();
    }

}
