/*
 * Static helpers for toasts, dp/px conversion, screen size, the soft keyboard, cookie clearing,
 * MD5 hex digests, a click throttle, login and subscription lookups, and loading the
 * dtconfig.properties asset. The only state shared between calls is the reused Toast and the last
 * accepted click time.
 */
package com.midanor.dtbase.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.EditText;
import android.widget.Toast;

import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.framework.dao.User;
import com.ali.zw.framework.dao.gen.UserDao;
import com.ali.zw.framework.tools.SharedPreferencesUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

/**
 * Static helpers that rely on BaseApplication.sContext or getApplication() being set before the first
 * call.
 */
public class Tools {
    /**
     * Reused by showToast, so a new tip replaces the text of the same toast instead of queuing
     * another one.
     */
    private static Toast sToast = null;
    /**
     * Time in ms of the last click isFastDoubleClick accepted; it starts at 0, so the first click
     * is never treated as a double.
     */
    private static long sLastClickTime;

    /**
     * The app's version name, read through the application context.
     */
    public static String getVersionName() {
        return getVersionName(BaseApplication.getContext());
    }

    /**
     * 获取版本名
     */
    public static String getVersionName(Context context) {
        // Stays "" when the package lookup throws, so callers get no exception from this method.
        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 复用同一个Toast显示提示
     */
    public static void showToast(String tip) {
        if (null == sToast) {
            sToast = Toast.makeText(BaseApplication.sContext, tip, Toast.LENGTH_SHORT);
            sToast.show();
        } else {
            sToast.setText(tip);
            sToast.setDuration(Toast.LENGTH_SHORT);
            sToast.show();
        }
    }

    /**
     * dp转成px
     */
    public static int dp2px(float dipValue) {
        // The cast truncates: 10dp at density 1.5 gives 15, and 1dp at density 0.75 gives 0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, BaseApplication.sContext.getResources().getDisplayMetrics());
    }

    /**
     * px转成dp
     */
    public static int px2dp(float pxValue) {
        // Adding 0.5 before the cast rounds to the nearest dp: 75px at density 2.0 is 37.5, which
        // becomes 38.
        return (int) (pxValue / BaseApplication.sContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) BaseApplication.getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getWidth();
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) BaseApplication.getApplication().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        return display.getHeight();
    }

    /**
     * Login state is just the presence of a non-empty access_token; the token itself is not
     * checked.
     */
    public static boolean isLogin() {
        String accessToken = SharedPreferencesUtil.getString("access_token","");
        if(TextUtils.isEmpty(accessToken)){
            return false;
        }else{
            return true;
        }
    }

    public static boolean isEmpty(String str){
        return TextUtils.isEmpty(str);
    }

    public static boolean isShow(Context context){
        //获取InputMethodManager
        InputMethodManager inputMethodManager = ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE));
        //输入法是否是激活状态
        boolean isOpen = inputMethodManager.isActive();
        return isOpen;
    }

    public static void showInput(EditText etSearch) {
        InputMethodManager imm = (InputMethodManager)
                BaseApplication.sContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etSearch, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    public static void hideInput(View view) {
        InputMethodManager imm = (InputMethodManager)
                BaseApplication.sContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static InputFilter getInputFilterForSpace(){
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only input that is exactly one space is rejected: returning "" drops it with a
                // toast, while null keeps the input unchanged. A multi-character insert that
                // contains spaces is therefore kept.
                if(source.equals(" ")){
                    Tools.showToast("密码不能含空字符串");
                    return "";
                }
                return null;
            }
        };
    }

    /**
     * 移除浏览器的Cookies
     */
    public static void removeCookies(Context context) {
        // createInstance must run before CookieSyncManager.getInstance below; sync then pushes the
        // removals to storage.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.removeSessionCookie();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * 通过反射读取系统状态栏高度，失败时取10dp
     */
    public static int getStatusBarHeight(Context context) {
        int height = 0;
        try {
            // Reads the internal status_bar_height resource id by reflection and resolves it to
            // pixels; any failure, such as a missing class or field, falls back to 10dp converted
            // with dp2px.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int y = Integer.parseInt(field.get(obj).toString());
            height = context.getResources().getDimensionPixelSize(y);
        } catch (Exception e) {
            height = dp2px(10);
        }
        return height;
    }

    public static String MD5Encode(String s) {
        try {
            MessageDigest md = MessageDigest.getInstance("md5");
            // getBytes uses the platform default charset, so the digest of non-ASCII text depends
            // on that charset.
            byte[] bytes = md.digest(s.getBytes());
            StringBuffer sb = new StringBuffer();
            for (byte b : bytes) {
                // Masking with 0xff turns a signed byte such as -1 into 255 ("ff"), and one-digit
                // values are padded, so 0x0a becomes "0a" and the result is 32 lowercase hex
                // characters.
                int i = b & 0xff;
                String str = Integer.toHexString(i);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                sb.append(str);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            // Returns null if no MD5 MessageDigest is available.
            return null;
        }
    }

    /**
     * 双击控制
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - sLastClickTime;
        // A click within 1000ms of the last accepted one returns true without updating
        // sLastClickTime, so the window runs from the accepted click: clicks at 5000, 5600 and
        // 6100ms give false, true, false. A zero or negative gap counts as a normal click.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }

    /**
     * Opens and parses the asset on every call into a new Properties. On an IOException the trace
     * is printed and an empty or partly filled Properties is returned, so lookups give null.
     */
    public static Properties getConfigProperties(){
        Properties properties = new Properties();
        InputStream inputStream;
        try{
            inputStream = BaseApplication.getApplication().getResources().getAssets().open("dtconfig.properties");
            // The reader uses the platform default charset; closing bf in finally also closes the
            // asset stream.
            BufferedReader bf = new BufferedReader(new InputStreamReader(inputStream));
            try{
                properties.load(bf);
            }finally{
                bf.close();
            }
        }catch (IOException e){
            e.printStackTrace();
        }
        return properties;
    }

    public static boolean isSubscribed(int appId) {
        // Matches the Id against the marker text followed directly by the stored user_id and
        // appId, so appId 7 for user "u1" looks for the marker plus "u17".
        User isSubscribe = BaseApplication.sDaoSession.getUserDao().queryBuilder()
                .where(UserDao.Properties.Id.like("应用已订阅" + SharedPreferencesUtil.getString("user_id", "") + appId)).build().unique();
        // A found row means subscribed; a null result means not.
        return isSubscribe == null ? false : true;
    }
}
