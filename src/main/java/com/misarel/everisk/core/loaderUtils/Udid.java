/*
 * Produces a device identifier as a UUID string and stores it in several places. generateUdid
 * tries the in-memory uuid, then loadUdidFromCache, then the v3 files. Failing those, it hashes
 * model, brand, Android ID, a MAC-like value and serial into a name-based UUID. New or v3-loaded
 * values are then written encrypted to SharedPreferences and to .d00 files on external storage.
 * All state is static and shared, and generateUdid is synchronized on the class, so concurrent
 * callers settle on one uuid.
 */
package com.misarel.everisk.core.loaderUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.misarel.andJni.JniLib1562072802;
import com.misarel.everisk.core.Type;
import com.misarel.everisk.core.crypt.BaseEncrypt;
import com.misarel.everisk.core.loader.LoaderState;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Udid {

    private static Udid instance;

    /**
     * While null, generateUdid returns the udid field without reading or writing any store.
     */
    private static Context context;

    /**
     * How the current udid was obtained ("file_v3" or "construction").
     */
    public static String s_udidType = "";
    /**
     * Returned while no context is set.
     */
    public static String udid = "";
    /**
     * Once set, generateUdid returns it on every later call without consulting any store.
     */
    private static UUID uuid;

    // private so this class cannot be instantiated nor extended
    private Udid() {}

    public static void initialize(Context _context) {
        JniLib1562072802.cV(_context, 79);
    }

    public static JSONObject getUdidJson() {
        JSONObject jsonObject = new JSONObject();
        // Loops, calling FileUtils2.reportCode(1) on each pass, until LoaderState.ready is true,
        // so this method does not return before then.
        while (!LoaderState.ready) {
            FileUtils2.reportCode(1);
        }
        try {
            // Stores the identifier under the key Type.UDID.toString(). If put throws
            // JSONException, the object comes back without that key.
            jsonObject.put(Type.UDID.toString(), generateUdid());
        } catch (JSONException e) {
            new StringBuilder("customGetUdid JSONException ").append(e.toString());
        }
        return jsonObject;
    }

    private static String getStoredUdid() {
        return (String) JniLib1562072802.cL(80);
    }

    // 读取wifi网卡的mac地址
    private static String getWifiMacAddress() {

        String wifiInfMacAdd = null;
        try {
            Method getMethod;
            String interfaceName;
            // Reads the wifi.interface system property through android.os.SystemProperties by
            // reflection. Any failure, such as the class or method being absent, lands in the
            // catch and yields null.
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            getMethod = SystemProperties.getDeclaredMethod("get", String.class);
            interfaceName = (String) getMethod.invoke(SystemProperties,  "wifi.interface");
            final NetworkInterface networkInterface = NetworkInterface.getByName(interfaceName);
            // Null when no interface has that name, for example when the property is empty or
            // Wi-Fi is absent.
            if (networkInterface == null) {
                return null;
            }
            byte[] macBytes = networkInterface.getHardwareAddress();
            if (macBytes == null || macBytes.length == 0) {
                return null;
            }

            StringBuilder bytesb = new StringBuilder();

            for (Byte b : macBytes) {
                // Each byte becomes two upper-case hex digits and a colon; %X on a negative Byte
                // prints its unsigned value. For example, bytes 0x0A and 0xBB give "0A:BB:", and
                // the trailing colon is removed below.
                bytesb.append(String.format("%02X:", b));
            }

            if (bytesb.length() > 0) {
                bytesb.deleteCharAt(bytesb.length() - 1);
            }

            final String myip = bytesb.toString();
            if (myip != null && myip.length() > 0) {
                wifiInfMacAdd = myip;
            }
        } catch (Exception connE) {
            return null;
        }

        return wifiInfMacAdd;
    }

    // 创建保存udid的文件
    // 创建整个目录结构
    // 将udid写入文件中
    protected static void createUdidFile(String data) {
        // Encrypted once, and the same text goes to every location that gets written.
        String base64UdidStr = BaseEncrypt.myInstance().encrypt(data);
        ArrayList<String> udidSavePathList = new ArrayList<String>();
        // Candidate directories, visited in this order. The loop does not stop at the first
        // success, so the value may end up in several of them.
        udidSavePathList.add(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/everisk");
        udidSavePathList.add("/sdcard/app");
        udidSavePathList.add("/sdcard/Android/data");
        udidSavePathList.add("/sdcard/data");
        udidSavePathList.add("/sdcard");
        FileOutputStream fos = null;
        for (String path : udidSavePathList) {
            try {

                // 创建目录结构
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File parentDir = new File(path);

                    if (!parentDir.exists()) {
                        // 创建父文件夹
                        if (!parentDir.mkdirs()) {
                            continue;
                        }
                    } else {

                        // 父文件存在，但不是文件夹
                        if (!parentDir.isDirectory()) {
                            continue;
                        }
                    }
                }

                File udidFile = new File(path + "/.d00");
                // An existing .d00 is left alone, so a value already stored at a location is never
                // overwritten here.
                if (udidFile.exists()) {
                    continue;
                }

                // 写入到文件中
                fos = new FileOutputStream(path + "/.d00");
                fos.write(base64UdidStr.getBytes());
            } catch (FileNotFoundException e) {
            } catch (IOException e) {
            } catch (Exception e) {
            } finally {
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException e) {
                }
            }
        }
    }

    // 产生udid
    private static synchronized String generateUdid() {

        SecureRandom rnd = new SecureRandom();
        rnd.setSeed(System.currentTimeMillis());
        String udidLocal = null;
        String m_szDevIDShort = null;
        String m_szBrandName = null;
        String m_szAndroidID = null;
        String wlanMac = null;
        String m_szSerial = null;

        try {
            if (context == null) {
                return udid;
            }
            if (uuid != null) {
                return uuid.toString();
            }

            // 判断缓存
            udidLocal = loadUdidFromCache();

            if (udidLocal != null && udidLocal.length() > 0) {
                uuid = UUID.fromString(udidLocal);
                new StringBuilder("getUniqueID id = ").append(uuid.toString()).append(",length = ").append(uuid.toString().length()).append(" getUniqueID s_udidType = ").append(s_udidType);
                return uuid.toString();
            }

            // 尝试加载v3版本的文件
            udidLocal = loadUdidFromFileV3();
            if (!TextUtils.isEmpty(udidLocal)) {
                uuid = UUID.fromString(udidLocal);
                s_udidType = "file_v3";
                new StringBuilder("=================UDID:[").append(udidLocal).append("], type:[").append(s_udidType).append("], udid:[").append(uuid.toString()).append("]");
            } else {
                // 使用各种API信息
                m_szDevIDShort = Build.MODEL;
                m_szBrandName = Build.BRAND;
                m_szSerial = Build.SERIAL;
                m_szAndroidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // MAC sources in order: the live Wi-Fi MAC, then getStoredUdid, then a random int.
                // wlanMac is therefore never null when formatted, but a random value makes the
                // identifier change on each generation.
                wlanMac = getWifiMacAddress();
                if (wlanMac == null) {
                    wlanMac = getStoredUdid();
                }
                if (wlanMac == null) {
                    wlanMac = String.valueOf(rnd.nextInt());
                }
                // combination
                udidLocal = String.format("%s-%s-%s-%s-%s", m_szDevIDShort, m_szBrandName, m_szAndroidID, wlanMac, m_szSerial);
                // nameUUIDFromBytes builds a version 3, MD5-based UUID, so the same combined
                // string always maps to the same identifier.
                uuid = UUID.nameUUIDFromBytes(udidLocal.getBytes("utf8"));
                s_udidType = "construction";
                String.format("=================UDID:[%s], udid:[%s]", udidLocal, uuid.toString());
            }
        } catch (Exception ex) {
            // fall back to the device info read before the failure
            udidLocal = m_szDevIDShort + "-" + m_szBrandName + "-" + m_szAndroidID + "-" + (wlanMac == null ? String.valueOf(rnd.nextInt()) : wlanMac) + "-" + m_szSerial;
            uuid = UUID.nameUUIDFromBytes(udidLocal.getBytes());
            s_udidType = "construction";
        }
        new StringBuilder("=================UDID:[").append(udidLocal).append("], udid:[").append(uuid.toString()).append("]");

        String udidValue = uuid.toString();

        // 将生成的udid加密后存储到sharedPreferences中
        try {
            if (context != null) {
                // Mode 0 is private to the app. apply writes asynchronously, and any exception is
                // ignored so the identifier is still returned.
                SharedPreferences sharedPrefedence = context.getSharedPreferences("tmp_d2", 0);
                sharedPrefedence.edit().putString("key_udid", BaseEncrypt.myInstance().encrypt(udidValue)).apply();
            }
        } catch (Exception ex) {}

        // 创建Udid文件
        createUdidFile(uuid.toString());
        return uuid.toString();
    }

    private static String getSecondaryUdid() {
        return (String) JniLib1562072802.cL(81);
    }

    // 从文件中加载udid
    private static String loadUdidFromFile() {

        // The same five .d00 locations that createUdidFile writes, checked in the same order.
        List<String> udidLoadList = new ArrayList<String>();
        udidLoadList.add(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/everisk/.d00");
        udidLoadList.add("/sdcard/app/.d00");
        udidLoadList.add("/sdcard/Android/data/.d00");
        udidLoadList.add("/sdcard/data/.d00");
        udidLoadList.add("/sdcard/.d00");

        FileInputStream fileInputStream = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] data;
        String udidLocal = null;
        try {
            for (String path : udidLoadList) {

                try {
                    bos.reset();

                    // read data from file
                    fileInputStream = new FileInputStream(new File(path));
                    int read = -1;
                    int offset = 0;
                    data = new byte[1024];
                    while ((read = fileInputStream.read(data, offset, data.length)) != -1) {
                        bos.write(data, offset, read);
                    }
                    fileInputStream.close();

                    new StringBuilder("LoadUdidFile data = ").append(bos.toString());
                    String decodeStr = null;

                    decodeStr = bos.toString("utf-8");
                    if (decodeStr != null) {

                        // Decrypt
                        udidLocal = BaseEncrypt.myInstance().decrypt(decodeStr);
                    }
                    // Stops at the first path that opens, reads and decrypts without throwing,
                    // whatever value decrypt returns. An exception from any of those steps moves
                    // on to the next path.
                    break;
                } catch (Exception ex) {

                    // 继续读取
                    continue;
                }
            }
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                bos.close();
            } catch (Exception ex) {}
        }
        // Null when no path succeeded.
        return udidLocal;
    }

    // 从所有尝试的情况中找到udid值
    private static String loadUdidFromFileV3() {
        // v3的udid读取
        List<String> udidLoadList = new ArrayList<String>();
        // This first path is named d00 without a leading dot and is read as plain text. The .e00
        // paths hold encrypted text; the suffix check below tells them apart.
        udidLoadList.add(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/everisk/d00");
        udidLoadList.add(Environment.getExternalStorageDirectory().getAbsolutePath() + "/android/everisk/.e00");
        udidLoadList.add("/sdcard/app/.e00");
        udidLoadList.add("/sdcard/Android/data/.e00");
        udidLoadList.add("/sdcard/data/.e00");

        FileInputStream fileInputStream = null;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] data;
        String udidLocal = null;
        try {
            for (String path : udidLoadList) {
                try {
                    bos.reset();

                    // read data from file
                    fileInputStream = new FileInputStream(new File(path));
                    int read = -1;
                    int offset = 0;
                    data = new byte[1024];
                    while ((read = fileInputStream.read(data, offset, data.length)) != -1) {
                        bos.write(data, offset, read);
                    }
                    fileInputStream.close();
                    new StringBuilder(" loadUdidFileV3 data = ").append(bos.toString());
                    String decodeStr = null;

                    decodeStr = bos.toString();
                    if (decodeStr != null) {
                        // Takes the name after the last slash; for example, "/sdcard/app/.e00"
                        // gives ".e00".
                        String encodeFileName = path.substring(path.lastIndexOf("/") + 1, path.length());

                        // only .e00 files are encrypted
                        if (encodeFileName.endsWith(".e00")) {

                            // CryptoHelper is initialised with the class's context before each
                            // decryption attempt.
                            CryptoHelper.init(context);
                            udidLocal = CryptoHelper.getInstance().decrypt(decodeStr);
                        } else {
                            // Plain d00 content is returned exactly as read, so it must be a bare
                            // UUID string for generateUdid to parse it.
                            udidLocal = decodeStr;
                        }
                    }
                    // As in loadUdidFromFile, the first path that reads and decodes without
                    // throwing ends the search, even if the result is null.
                    break;
                } catch (Exception ex) {

                    // 继续读取
                    continue;
                }
            }
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                bos.close();
            } catch (Exception ex) {}
        }
        return udidLocal;
    }

    // 获取udid
    public static String getUniqueID() {
        return (String) JniLib1562072802.cL(82);
    }

    protected static String loadUdidFromCache() {
        return (String) JniLib1562072802.cL(83);
    }
}
