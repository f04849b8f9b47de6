/*
 * Static helpers sharing one lazily resolved Application: a reused toast, dp/px conversion, screen
 * size, soft keyboard control, cookie clearing, status bar height, MD5 hex, a double-click
 * throttle and loading a properties asset. Every helper needing a context goes through
 * getApplication, which falls back to ApplicationAgent when nothing was registered.
 */
package com.alibaba.gov.android.sitemid;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.gov.android.foundation.ApplicationAgent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

public class Tools {

    /**
     * Set by registerToolsContext or, on first need, from ApplicationAgent.
     */
    private static Application sApplication;
    /**
     * Created on the first showToast and reused afterwards, so a new message replaces the one
     * shown.
     */
    private static Toast sToast;
    /**
     * Time in ms of the last click that was let through; 0 until the first one.
     */
    private static long sLastClickTime;

    public static void registerToolsContext(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        if (sApplication == null) {
            sApplication = ApplicationAgent.getApplication();
        }
        return sApplication;
    }

    /**
     * Returns "" when the package lookup throws.
     */
    public static String getVersionName() {
        try {
            return getApplication()
                    .getPackageManager().getPackageInfo(getApplication().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void showToast(String msg) {
        // 用单例的 Toast，避免连续多次弹出
        if (sToast == null) {
            sToast = Toast.makeText(getApplication(), msg, Toast.LENGTH_SHORT);
            sToast.show();
        } else {
            sToast.setText(msg);
            sToast.setDuration(Toast.LENGTH_SHORT);// 设置 Toast 持续时间
            sToast.show();
        }
    }

    /**
     * Multiplies by the display density and truncates. Example: 10 dp at density 3.0 gives 30 px.
     */
    public static int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dpValue,
                getApplication().getResources().getDisplayMetrics());
    }

    /**
     * Divides by density and truncates. Example: 45 px at density 2.0 gives 22 dp.
     */
    public static int px2dp(float pxValue) {
        return (int) (pxValue
                / getApplication().getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return ((WindowManager) getApplication()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
    }

    public static int getScreenHeight() {
        return ((WindowManager) getApplication()
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getHeight();
    }

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isShow(Context context){
        InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Reports the input method manager's active state.
        return imm.isActive();
    }


    /**
     * 显示输入法
     */
    public static void showInput(EditText et) {
        InputMethodManager imm = (InputMethodManager)
                getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(et, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 隐藏输入法
     */
    public static void hideInput(View v) {
        InputMethodManager imm = (InputMethodManager)
                getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    /**
     * Drops an inserted text equal to " " by returning "" and shows a toast. Returning null keeps
     * any other input unchanged.
     */
    public static InputFilter getInputFilterForSpace() {
        InputFilter inputFilt = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {
                    Tools.showToast("密码不能含空字符串");
                    return "";
                }
                return null;
            }
        };
        return inputFilt;
    }

    public static void removeCookies(Context context) {
        // createInstance must precede CookieSyncManager.getInstance below, which throws if no
        // instance was created.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Reads the status_bar_height resource id from the internal dimen class by reflection, then
     * converts it to pixels. Any exception falls back to 10 dp.
     */
    public static int getStatusBarHeight(Context context){

        int result = 0;

        try {

            Class<?> c = Class.forName("com.android.internal.R$dimen");

            Object obj = c.newInstance();

            Field field = c.getField("status_bar_height");

            int x = Integer.parseInt(field.get(obj).toString());

            result = context.getResources().getDimensionPixelSize(x);

        } catch (Exception e) {
            // 异常了使用兼容方案
            result = dp2px(10);
        }

        return result;

    }

    /**
     * Hex-encodes the MD5 digest two lowercase digits per byte, padding single digits. Example:
     * byte 0x0A gives "0a", so 16 bytes give 32 characters. Uses the default charset; returns null
     * if MD5 is unavailable.
     */
    public static String MD5Encode(String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            byte[] res = md.digest(password.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte b : res) {
                int d = b & 0xff;
                String tmp = Integer.toHexString(d);
                if (tmp.length() == 1) {
                    tmp = "0" + tmp;
                }
                sb.append(tmp);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns true within 1000 ms after the last accepted click without updating the time.
     * Example: last 1000, now 1500 gives a difference of 500 and true.
     */
    static public boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - sLastClickTime;
        if (0L < timeD && timeD < 1000L) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }

    /**
     * Loads the asset "dtconfig.properties"; the reader is closed in finally. On IOException the
     * returned Properties is empty or partly filled.
     */
    public static Properties getConfigProperties() {
        AssetManager assetManager = getApplication().getResources().getAssets();
        Properties properties = new Properties();
        try {
            InputStream inputStream = null;
            inputStream = assetManager.open("dtconfig.properties");

            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
            try {
                properties.load(bf);
            } finally {
                bf.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return properties;
    }

}
