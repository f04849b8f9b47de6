/*
 * Downloads a zip bundle from a URL into a DiskLruCache under the app cache directory, and later
 * reads one named entry of that cached zip as text. Both writeCache and readCache open a fresh
 * cache with openDiskLruCache, key the entry by the MD5 hex of the URL from hashKeyForDisk, and
 * close the cache when done. writeCache runs its work through ThreadPoolUtils.execute and reports
 * the outcome through OnWeexFileDownload. readCache runs on the caller's thread and returns an
 * empty string when the cache, the entry or the path is absent or reading fails, so it only finds
 * data after a writeCache for the same URL has committed.
 */
package com.ali.zw.foundation.weex.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.ali.zw.framework.utils.ThreadPoolUtils;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipFileUtil {

    /**
     * Outcome callbacks for writeCache, invoked from inside the Runnable handed to
     * ThreadPoolUtils.execute rather than from the caller's code path.
     */
    public interface OnWeexFileDownload {
        void onWeexFileDownloadSuccess();

        void onWeexFileDownloadFail();
    }


    /**
     * 得到DiskLruCache对象
     */
    public static DiskLruCache openDiskLruCache(Context context) {
        // Stays null if opening throws, and callers treat null as "no cache available".
        DiskLruCache mDiskLruCache = null;
        try {
            //得到缓存的路径
            File cacheDir = ZipFileUtil.getDiskCacheDir(context, "weex");
            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            //创建DiskLruCache实例，初始化缓存数据
            mDiskLruCache = DiskLruCache.open(cacheDir, ZipFileUtil.getAppVersion(context), 1, 10 * 1024 * 1024);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return mDiskLruCache;
    }

    /**
     * 根据传入的uniqueName获取硬盘缓存的路径地址。
     */
    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // Both branches take the internal cache directory, so the result is context.getCacheDir()
        // joined with uniqueName, for example the cache directory plus "/weex".
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getCacheDir().getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * 获取当前应用程序的版本号。
     *
     */
    public static int getAppVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to version 1 when the package lookup fails.
        return 1;
    }

    /**
     * 将一个字符串转化为唯一的字符串。
     */
    public static String hashKeyForDisk(String key) {
        // A null URL yields an empty key instead of a digest.
        if (key == null) {
            return "";
        }
        String cacheKey;
        try {
            final MessageDigest mDigest = MessageDigest.getInstance("MD5");
            // getBytes() encodes with the platform default charset, so the same URL string always
            // hashes the same way on one device.
            mDigest.update(key.getBytes());
            cacheKey = bytesToHexString(mDigest.digest());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Without MD5 the key becomes the decimal String.hashCode of the URL.
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * 将字节数组转为十六进制字符串。
     */
    private static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF stops sign extension, so byte -1 becomes "ff" rather than
            // "ffffffff"; a one-digit result such as "a" for 10 gets a leading '0' to give "0a",
            // and a 16-byte MD5 digest gives 32 hex characters.
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * 下载zip文件并写到硬盘缓存中
     * @param  urlJsBundle 文件地址
     */
    public static void writeCache(final Context context,
                                  final String urlJsBundle,
                                  final ZipFileUtil.OnWeexFileDownload onWeexFileDownload) {

        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // The cache is opened per call and closed on both the success and the failure path
                // below.
                final DiskLruCache mDiskLruCache = ZipFileUtil.openDiskLruCache(context);
                String key = ZipFileUtil.hashKeyForDisk(urlJsBundle);
                if (mDiskLruCache == null) {
                    onWeexFileDownload.onWeexFileDownloadFail();
                    return;
                }
                try {
                    // edit returns null while another edit on the same key is open; then the
                    // download is skipped and the code still flushes, closes and reports success.
                    DiskLruCache.Editor editor = mDiskLruCache.edit(key);
                    if (editor != null) {
                        OutputStream outputStream = editor.newOutputStream(0);
                        // The entry is committed only after the whole body was copied; on failure
                        // abort discards the partial file, and the thrown IOException routes
                        // control to the failure callback.
                        if (downloadZipFile(urlJsBundle, outputStream)) {
                            editor.commit();
                        } else {
                            editor.abort();
                            throw new IOException("download failed: " + urlJsBundle);
                        }
                    }
                    // Flush and close happen before the success callback, so a readCache started
                    // from that callback sees the committed entry.
                    mDiskLruCache.flush();
                    mDiskLruCache.close();
                    onWeexFileDownload.onWeexFileDownloadSuccess();
                } catch (IOException e) {
                    e.printStackTrace();
                    try {
                        mDiskLruCache.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    onWeexFileDownload.onWeexFileDownloadFail();
                }
            }
        });


    }

    /**
     * 建立HTTP请求，并将下载内容写入输出流。
     *
     * @param urlString 下载地址
     * @param outputStream 输出流
     */
    private static boolean downloadZipFile(String urlString, OutputStream outputStream) {
        // Returns true only when the response body was read to end of stream; any exception falls
        // through to the final false.
        HttpURLConnection urlConnection = null;
        BufferedOutputStream out = null;
        BufferedInputStream in = null;
        try {
            final URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            in = new BufferedInputStream(urlConnection.getInputStream(), 8192);
            out = new BufferedOutputStream(outputStream, 8192);
            int b;
            // Copies byte by byte, with 8192-byte buffers on both sides keeping the per-byte calls
            // cheap.
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            return true;
        } catch (final MalformedURLException e) {
            e.printStackTrace();
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            // The finally block runs before the caller sees true, so closing out flushes the
            // buffer and closes the editor's stream before writeCache commits.
            if (out != null) {
                try {
                    out.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


    /**
     * 从硬盘缓存的zip中读取指定文件的内容
     * @param path 路径
     */
    public static String readCache(Context context, String urlJsBundle, String path) {
        // Derives the key exactly as writeCache does, so the same URL string locates the same
        // entry.
        String key = ZipFileUtil.hashKeyForDisk(urlJsBundle);
        StringBuilder stringBuilder = new StringBuilder();
        DiskLruCache mDiskLruCache = ZipFileUtil.openDiskLruCache(context);
        if (mDiskLruCache == null) {
            return stringBuilder.toString();
        }
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = mDiskLruCache.get(key);
            if (snapshot != null) {
                InputStream inputStream = snapshot.getInputStream(0);
                ZipInputStream zin = new ZipInputStream(inputStream);

                ZipEntry zipEntry;
                // Entries are scanned in stream order, and only the first whose name equals path
                // exactly, such as "dist/index.js", is read.
                while ((zipEntry = zin.getNextEntry()) != null) {
                    if (zipEntry.getName().equals(path)) {
                        // Reads with the default charset; reads on zin end at the end of the
                        // current entry, not the end of the zip.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(zin));
                        char[] chars = new char[2048];
                        while (true) {
                            int read = reader.read(chars);
                            // read returns -1 at the end of the entry, which ends the loop.
                            if (read > 0) {
                                stringBuilder.append(chars, 0, read);
                            } else {
                                break;
                            }
                        }
                        // Closing the reader also closes zin and the snapshot's stream beneath it.
                        reader.close();
                        break;
                    }
                }
                zin.close();
                snapshot.close();
                mDiskLruCache.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the snapshot and the cache on the exception path as well,
            // where the try block's closes were never reached.
            if (snapshot != null) {
                snapshot.close();
            }
            try {
                mDiskLruCache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }


}
