package com.misarel.everisk.core.loaderUtils;

import android.content.Context;
import android.text.TextUtils;

import com.misarel.andJni.JniLib1562072802;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

/**
 * 功能描述：文件工具类
 */
public final class FileUtils2 {

    private static final char[] EMPTY_CHARS = {};
    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F' };

    private static int DEFAULT_LIMIT = 10 * 1000;

    public static int retryCount = 5;

    public static String readFileToString(String filePath) {
        StringBuffer sb = new StringBuffer();

        File f = new File(filePath);
        if (!f.exists()) {
            return null;
        }

        BufferedReader reader = null;
        FileReader fr = null;
        try {
            fr = new FileReader(filePath);
            reader = new BufferedReader(fr);
            String tempStr;
            try {

                while ((tempStr = reader.readLine()) != null) {
                    sb.append(tempStr);
                }
            } catch (IOException ioex) {
                new StringBuilder().append("io read errors:").append(ioex);
            }
        } catch (FileNotFoundException ex) {
            new StringBuilder().append("read file errors:").append(ex);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                if (fr != null) {
                    fr.close();
                }
            } catch (Exception ex) {
                new StringBuilder().append("io close errors:").append(ex);
            }
        }

        return sb.toString();
    }

    public static void runCheck() {
        JniLib1562072802.cV(132);
    }

    public static void reportCode(int code) {
        JniLib1562072802.cV(code, 133);
    }

    public static void reportCodeMessage(int code, String message) {
        JniLib1562072802.cV(code, message, 134);
    }

    public static boolean assetExists(Context context, String dir, String file) {
        try {
            String[] assetsName = context.getAssets().list(dir);
            for (String name : assetsName) {
                if (name.equals(file)) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
        return false;
    }

    /**
     * 用于copy文件
     */
    public static boolean copyFile(File sfile, File tfile) {
        new StringBuilder().append("Copy: <").append(sfile.getAbsolutePath()).append("")
                .append(tfile.getAbsolutePath()).append(">.");

        BufferedInputStream inBuff = null;
        BufferedOutputStream outBuff = null;
        try {
            if (!sfile.exists()) {
                reportCodeMessage(-104501, sfile + "file is not exist.");
            }
            if (!ensureDirectory(tfile.getParent())) {
                reportCodeMessage(-104502, tfile.getParent() + "make parent folder failure.");
            }

            inBuff = new BufferedInputStream(new FileInputStream(sfile));
            outBuff = new BufferedOutputStream(new FileOutputStream(tfile));

            // 缓冲区
            byte[] b = new byte[1024];
            int len = 0;
            while ((len = inBuff.read(b)) != -1) {
                outBuff.write(b, 0, len);
            }
            outBuff.flush();
            return true;
        } catch (Exception ex) {
            reportCodeMessage(-101003, "read/write file issue:[" + LogS.stackTraceToString(ex) + "].");
        } finally {
            try {
                inBuff.close();
                outBuff.close();
            } catch (Exception ex) {
                return false;
            }
        }
        return false;
    }

    /**
     * 将输入流拷贝到目标文件
     */
    private static boolean copyStream(InputStream is, File tfile) {
        new StringBuilder().append("Copy: <asset/risk*> To:<").append(tfile.getAbsolutePath()).append(">.");

        try {
            if (is == null) {
                reportCodeMessage(-104505, "input parameter is null.");
            }

            if (!ensureDirectory(tfile.getParent())) {
                reportCodeMessage(-104508, tfile.getParent() + "make parent folder failure.");
            }

            BufferedInputStream inBuff = null;
            BufferedOutputStream outBuff = null;
            try {
                inBuff = new BufferedInputStream(is);
                outBuff = new BufferedOutputStream(new FileOutputStream(tfile));

                // 缓冲区
                byte[] b = new byte[1024];
                int len = 0;
                while ((len = inBuff.read(b)) != -1) {
                    outBuff.write(b, 0, len);
                }
                outBuff.flush();
            } catch (Exception ex) {
                reportCodeMessage(-104503, "read/write file issue:[" + LogS.stackTraceToString(ex) + "].");
                return false;
            } finally {

                try {
                    inBuff.close();
                } catch (IOException e) {
                }
                try {
                    outBuff.close();
                } catch (IOException e) {
                }
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 将输入流拷贝到指定路径
     */
    public static boolean copyStreamToPath(InputStream is, String tfilePath) {
        return JniLib1562072802.cZ(is, tfilePath, 135);
    }

    /**
     * 获取调用者类名
     */
    public static String getCallerClassName() {
        String callerClassName = null;
        try {
            StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
            for (int i = 0; i < stackTraceElements.length; i++) {
                String name = stackTraceElements[i].getClassName();
                // 跳过系统及自身的类
                if (name.startsWith("java") || name.startsWith("javax")
                        || name.startsWith("android") || name.startsWith("$Proxy")
                        || name.startsWith("de.robv.android.xposed")
                        || name.startsWith("dalvik.system")
                        || name.startsWith("com.misarel.everisk")) {
                    continue;
                } else {
                    callerClassName = name;
                    break;
                }
            }

            callerClassName = extractPackagePrefix(callerClassName);
        } catch (Exception e) {
        }
        callerClassName = callerClassName == null ? "" : callerClassName;

        return callerClassName;
    }

    /**
     * 判断文件路径是否合法
     */
    private static boolean isPathValid(String file) {
        return JniLib1562072802.cZ(file, 136);
    }

    /**
     * 确保文件夹存在
     */
    private static boolean ensureDirectory(String filePath) {
        return JniLib1562072802.cZ(filePath, 137);
    }

    /**
     * 将包路径格式转成包前缀 com.aaa.bbb.ccc -->> com.aaa.bbb
     * @param packageName
     * @return
     */
    private static String extractPackagePrefix(String packageName) {
        String packagePrefix = null;
        try {
            if (TextUtils.isEmpty(packageName)) {
                return null;
            }

            String []strs = packageName.split("\\.", 4);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < 3; i++) {
                sb.append(strs[i]);
                sb.append(".");
            }
            sb.deleteCharAt(sb.length() - 1);
            packagePrefix = sb.toString();
        } catch (Exception ex) {
        }

        return packagePrefix;
    }
}
