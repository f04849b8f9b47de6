/*
 * Reads package metadata and derives a device identifier. currentAppInfo and getAppInfo look up a
 * package through the PackageManager of AppContext2 and wrap the result in the AppInfo value class
 * via buildAppInfo. getUniqueId gathers IMEI, Android ID, hardware serial and a build-derived
 * UUID, joins the non-empty ones with '|', and returns the uppercase hex SHA-1 of that text. It
 * falls back to a random dash-free UUID when nothing usable is produced. Each source getter
 * catches its own exceptions, so one unavailable value does not abort the identifier.
 */
package cn.com.norronix.zjmpay.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public final class DeviceUtils {

    public static AppInfo currentAppInfo() {
        String packageName = AppContext2.getPackageName2();
        return DeviceUtils.getAppInfo(packageName);
    }

    /**
     * Returns null if either argument is null; isSystem is true when the FLAG_SYSTEM bit is set in
     * the application flags.
     */
    private static AppInfo buildAppInfo(PackageManager pm, PackageInfo pi) {
        AppInfo appInfo = null;
        if (pm != null && pi != null) {
            ApplicationInfo ai = pi.applicationInfo;
            String packageName = pi.packageName;
            String name = ai.loadLabel(pm).toString();
            Drawable icon = ai.loadIcon(pm);
            String packagePath = ai.sourceDir;
            String versionName = pi.versionName;
            int versionCode = pi.versionCode;
            boolean isSystem = (ApplicationInfo.FLAG_SYSTEM & ai.flags) != 0;
            appInfo = new AppInfo(packageName, name, icon, packagePath, versionName, versionCode, isSystem);
        }
        return appInfo;
    }

    /**
     * Flag 0 requests the basic PackageInfo without extra sections; an unknown package prints the
     * exception and returns null, so callers must null-check.
     */
    public static AppInfo getAppInfo(String packageName) {
        try {
            PackageManager pm = AppContext2.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return buildAppInfo(pm, pi);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mutable holder for one package's name, label, icon, APK path, version name and code, and
     * system flag.
     */
    public static class AppInfo {

        private String packageName;
        private String appName;
        private Drawable icon;
        private String sourceDir;
        private String versionName;
        private int versionCode;
        private boolean isSystem;

        public AppInfo(String packageName, String appName, Drawable icon, String sourceDir, String versionName, int versionCode, boolean isSystem) {
            setAppName(appName);
            setIcon(icon);
            setPackageName(packageName);
            setSourceDir(sourceDir);
            setVersionName(versionName);
            setVersionCode(versionCode);
            setSystem(isSystem);
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setSystem(boolean isSystem) {
            this.isSystem = isSystem;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public boolean isSystem() {
            return isSystem;
        }

        public String getAppName() {
            return appName;
        }

        public void setSourceDir(String sourceDir) {
            this.sourceDir = sourceDir;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getSourceDir() {
            return sourceDir;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }


        @Override
        public String toString() {
            // Fields are joined with no separator, so the string cannot be split back into its
            // fields.
            return getPackageName() + getAppName() + getIcon() + getSourceDir() + getVersionName() + getVersionCode() + isSystem();
        }

    }

    // 拼接设备标识后做SHA1，失败时退回随机UUID
    public static String getUniqueId(Context context) {
        // Example: IMEI 123 and Android ID abc with an empty serial give '123|abc|' followed by
        // the 32-character build UUID, and that text is hashed to 40 uppercase hex characters.
        StringBuilder builder = new StringBuilder();
        String imei = getImei(context);
        String androidId = getAndroidId(context);
        String serial = getSerial();
        // Stripping the dashes leaves 32 hex characters; if getBuildUuid failed, it returned an
        // empty string, and that part is skipped below.
        String uuid = getBuildUuid().replace("-", "");
        if (imei != null && imei.length() > 0) {
            builder.append(imei);
            builder.append("|");
        }
        if (androidId != null && androidId.length() > 0) {
            builder.append(androidId);
            builder.append("|");
        }
        if (serial != null && serial.length() > 0) {
            builder.append(serial);
            builder.append("|");
        }
        if (uuid != null && uuid.length() > 0) {
            builder.append(uuid);
        }
        // sha1 returns an empty array on failure, which toHex turns into an empty string, so the
        // random fallback below is reached.
        if (builder.length() > 0) {
            try {
                uuid = toHex(sha1(builder.toString()));
                if (uuid != null && uuid.length() > 0) {
                    return uuid;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The fallback is new on every call, so an identifier produced this way differs between
        // calls.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Integer.toHexString drops leading zeros, so single-digit results get a '0' prefix; byte 0x0A
     * gives 'a', padded to '0a', then uppercased to '0A'.
     */
    private static String toHex(byte[] buffer) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < buffer.length; i++) {
            String hex = Integer.toHexString(buffer[i] & 0xFF);
            if (hex.length() == 1) {
                sb.append('0');
            }
            sb.append(hex);
        }
        // A fixed locale keeps the uppercase mapping independent of the device's default locale.
        return sb.toString().toUpperCase(Locale.CHINA);
    }

    /**
     * Hashes the UTF-8 bytes of the text; on any failure it returns an empty array instead of
     * null.
     */
    private static byte[] sha1(String data) {
        byte[] bytes = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            messageDigest.reset();
            messageDigest.update(data.getBytes("UTF-8"));
            bytes = messageDigest.digest();
        } catch (Exception e) {
            bytes = "".getBytes();
        }
        return bytes;
    }

    /**
     * Returns an empty string when the lookup throws; the lookup can also give null, which
     * getUniqueId checks before use.
     */
    private static String getAndroidId(Context context) {
        String androidId = "";
        try {
            androidId = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    // 获取设备序列号
    private static String getSerial() {
        String serial = "";
        try {
            serial = Build.SERIAL;// 硬件序列号
        } catch (Exception e) {
            e.printStackTrace();
        }
        return serial;
    }

    // 由设备信息长度的个位数拼出伪唯一标识
    private static String getBuildUuid() {
        // Starts empty, so any failure, such as a null Build field, returns an empty string.
        String uuid = "";
        try {
            // Each term is the last decimal digit of a Build string's length; for example, a BOARD
            // of length 13 and a BRAND of length 7 give '37'. The final eight-digit string's
            // hashCode and the serial's hashCode become the two halves of the UUID.
            String m1 = "" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10;
            String m2 = m1 + Build.DEVICE.length() % 10 + Build.HARDWARE.length() % 10;
            String m3 = m2 + Build.ID.length() % 10 + Build.MODEL.length() % 10;
            String m4 = m3 + Build.PRODUCT.length() % 10 + Build.SERIAL.length() % 10;
            UUID deviceUuid = new UUID(m4.hashCode(), Build.SERIAL.hashCode());
            uuid = deviceUuid.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uuid;
    }


    /**
     * Without the READ_PHONE_STATE permission it returns an empty string without querying;
     * exceptions such as SecurityException are printed and leave the empty string.
     */
    private static String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager mIMEI = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
            imei = mIMEI.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }
}
