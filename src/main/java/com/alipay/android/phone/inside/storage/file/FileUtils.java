/*
 * File helpers for the storage layer. write replaces a file's contents with a string, creating the
 * parent directory and the file when they are absent, and read returns the whole file decoded with
 * the platform default charset. delete, clearDir and listFiles manage directory contents. Most
 * failures are logged and returned as false or null rather than thrown.
 */
package com.alipay.android.phone.inside.storage.file;

import android.text.TextUtils;

import com.alipay.android.phone.inside.log.api.LoggerFactory;
import com.alipay.android.phone.inside.storage.cons.STValue;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileUtils {
    /**
     * Creates the parent directory of a path, using the last '/' or, if there is none, the last
     * backslash as the separator; for example, "a/b/c.txt" makes "a/b". A path with no separator
     * returns false, and an existing directory counts as success.
     */
    private static boolean initializeFileDir(String aValue) {
        boolean initializeSuccess = false;
        int dirIndex = aValue.lastIndexOf("/");
        if (dirIndex == -1) {
            dirIndex = aValue.lastIndexOf("\\");
        }
        if (dirIndex != -1) {
            String sdcardCacheDir = aValue.substring(0, dirIndex);
            initializeSuccess = true;
            try {
                File cacheFileDir = new File(sdcardCacheDir);
                if (!cacheFileDir.exists()) {
                    initializeSuccess = cacheFileDir.mkdirs();
                }
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().print(STValue.TAG, e);
            }
        }
        return initializeSuccess;
    }

    public static boolean write(String filePath, String entryText) {
        boolean retV = false;
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        // Null content is written as an empty file, so the call still truncates the file.
        if (null == entryText) {
            entryText = "";
        }

        // Success is assumed until a step throws, and the catch then sets it to false.
        retV = true;

        OutputStream cachedFileOS = null;
        InputStream sourceIS = null;
        byte[] buffer = new byte[1024];

        // The result is ignored; if the directory cannot be made, createNewFile below throws and
        // the write fails.
        initializeFileDir(filePath);
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                boolean fileCreated = file.createNewFile();
                // createNewFile returns false if the file appeared in the meantime, and that case
                // is reported as a write failure.
                if (!fileCreated) {
                    throw new Exception("cache file create error.");
                }
            }

            // append=false truncates the existing contents, so each write replaces the file.
            cachedFileOS = new BufferedOutputStream(new FileOutputStream(filePath, false));
            if (TextUtils.equals(entryText, "")) {
                //直接写入空值
                cachedFileOS.write(entryText.getBytes());
            } else {
                // Copies the string's default-charset bytes through the 1024-byte buffer; for
                // example, 2500 bytes go out as 1024, 1024 and 452.
                sourceIS = new ByteArrayInputStream(entryText.getBytes());
                while (true) {
                    int size = sourceIS.read(buffer);
                    if (size == -1) {
                        break;
                    }
                    cachedFileOS.write(buffer, 0, size);
                }
            }
            cachedFileOS.flush();
        } catch (Throwable ignored) {
            retV = false;
            LoggerFactory.getExceptionLogger().addException(STValue.EX_TYPE, STValue.EC_FILE_WRITE, ignored);
        } finally {
            if (null != cachedFileOS) {
                try {
                    cachedFileOS.close();
                } catch (Exception ignored) {
                }
            }
            if (null != sourceIS) {
                try {
                    sourceIS.close();
                } catch (Exception ignored) {
                }
            }
        }
        return retV;
    }

    public static String read(File file) {
        // A null or missing file returns null, while an existing empty file returns "".
        if (null == file || !file.exists()) {
            return null;
        }
        ByteArrayOutputStream retV = new ByteArrayOutputStream();
        FileInputStream cIS = null;
        byte[] buffer = new byte[1024];
        try {
            cIS = new FileInputStream(file);
            while (true) {
                int size = cIS.read(buffer);
                if (size == -1) {
                    break;
                }
                retV.write(buffer, 0, size);
            }
            // Decodes with the platform default charset, matching getBytes() in write.
            return retV.toString();
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().print(STValue.TAG, e);
        } finally {
            if (null != cIS) {
                try {
                    cIS.close();
                } catch (Exception ignored) {
                }
            }
        }
        // Reached only when opening or reading the file threw.
        return null;
    }

    public static boolean exists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File retV = new File(filePath);
        return retV.exists();
    }

    public static boolean delete(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        return delete(new File(filePath));
    }

    /**
     * A directory is emptied through clearDir first because File.delete fails on a non-empty
     * directory. A file that does not exist counts as deleted and returns true, and file must not
     * be null.
     */
    public static boolean delete(File file) {
        boolean result = true;
        if (file.exists()) {
            if (file.isDirectory()) {
                clearDir(file.getAbsolutePath());
            }
            result = file.delete();
        }
        return result;
    }

    /**
     * Returns up to listSize absolute paths of entries, sorted by path, taken from the start and
     * added in reverse order; for example, entries a, b, c, d with listSize 3 give c, b, a. It
     * returns null for an empty path, a non-positive size, or a missing or unlistable directory.
     */
    public static List<String> listFiles(String filePath, int listSize) {
        List<String> retList = null;
        if (TextUtils.isEmpty(filePath) || listSize <= 0) {
            return null;
        }
        File fileDir = new File(filePath);
        File[] files = null;
        if (fileDir.exists()) {
            files = fileDir.listFiles();
            if (files != null) {
                Arrays.sort(files);
            }
        }

        if (files != null) {//配置listSize
            int listCount = files.length > listSize ? listSize : files.length;
            retList = new ArrayList<String>();
            for (int i = listCount - 1; i >= 0; i--) {
                retList.add(files[i].getAbsolutePath());
            }
        }

        return retList;
    }

    public static String buildRandomFileInBasePath(String baseDir) {
        // The name is the current time in milliseconds plus "_monitor", so calls made in the same
        // millisecond give the same path.
        String bizTypeId = System.currentTimeMillis() + "_monitor";
        return baseDir + File.separator + bizTypeId;
    }

    public static boolean clearDir(String filePath) {
        return clearDir(filePath, null);
    }

    /**
     * Deletes each entry except those whose names appear in historyMonitors, recursing into
     * subdirectories with no exclusions, and keeps the directory itself. It returns true for any
     * directory, even an empty one, and false for an empty path or a non-directory; failures of
     * individual deletes do not change the result.
     */
    public static boolean clearDir(String filePath, List<String> historyMonitors) {
        boolean retResult = false;
        if (TextUtils.isEmpty(filePath)) {
            return retResult;
        }
        File fileDir = new File(filePath);
        if (fileDir.isDirectory()) {
            if (!fileDir.exists()) {
                return true;
            } else {
                File[] files = fileDir.listFiles();
                if (files == null || files.length == 0) {
                    return true;
                }
                retResult = true;
                for (File file : files) {
                    // Entries are matched by bare file name, not full path, and a null list
                    // excludes nothing.
                    if (null == historyMonitors || !historyMonitors.contains(file.getName())) {
                        if (file.isDirectory()) {
                            clearDir(file.getAbsolutePath(), null);
                        }
                        file.delete();
                    }
                }
            }
        }
        return retResult;
    }

}
