/*
 * Static helpers for an Android app: dp/px conversion from display density, status bar height
 * lookup by reflection, cache file cleanup, network and soft keyboard checks, input format checks
 * by regular expression, toast display and a click debouncer. Methods without a Context parameter
 * use getContext, which reads the application from ApplicationAgent. Two static fields hold state
 * between calls. mToast is reused by both showToast overloads. lastClickTime is shared by every
 * isFastClick caller, whichever view was clicked.
 */
package com.ali.zw.framework.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.common.Settings;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.midanor.zhengwuwang.base.BaseActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.net.SocketException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {
    public static Context getContext() {
        return ApplicationAgent.getApplication().getApplicationContext();
    }

    public static BaseActivity mBaseActivity;
    /**
     * Shared by both showToast overloads; null until the first of them builds a toast, then reused
     * for every later message.
     */
    public static Toast mToast = null;


    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: at density 2.75,
        // 10dp gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(int dp) {
        // Unlike the Context overload, the int cast truncates instead of rounding: 10dp at density
        // 2.75 gives 27.5 and returns 27.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getContext()
                        .getResources().getDisplayMetrics());
    }

    public static float dp2px(float dp) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getContext()
                        .getResources().getDisplayMetrics());
    }

    public static float px2dp(float px) {
        // Dividing by the screen density converts px to dp.
        return px / getContext().getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // Looks up the internal status_bar_height dimension id by reflection and resolves it
            // to pixels through the given context; any failure is swallowed and 0 is returned, so
            // callers should treat 0 as unknown.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds the int resource id; toString and parseInt turn the boxed value back
            // into an int.
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
        }
        return statusBarHeight;
    }

    //清理缓存
    public static void cleanCache() {
        // Only plain files directly inside PIC_PATH and TEMP_PATH are deleted; subdirectories and
        // their contents stay. listFiles is null when the path is missing or not a directory, so
        // that case is skipped.
        File cacheFolder = new File(Settings.PIC_PATH);
        if (cacheFolder.listFiles() != null) {
            for (File file : cacheFolder.listFiles()) {
                if (!file.isDirectory()) {
                    file.delete();
                }
            }
        }
        File cacheFolder1 = new File(Settings.TEMP_PATH);
        if (cacheFolder1.listFiles() != null) {
            for (File file : cacheFolder1.listFiles()) {
                if (!file.isDirectory()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 联网检测
     */
    public static boolean checkNetworkState(Context context) throws SocketException {
        // Returns false only when the manager exists, at least one of the mobile and wifi infos
        // exists, and neither is CONNECTED or CONNECTING; e.g. wifi DISCONNECTED with no mobile
        // info gives false.
        boolean flag = false;
        // 得到连接管理器对象
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        State stateMobile = null;
        State stateWifi = null;
        if (connectivityManager != null) {
            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null)
                stateMobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null)
                stateWifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            // Whichever of mobile and wifi info exists is tested; a missing manager or both
            // missing types count as connected.
            if (stateMobile != null || stateWifi != null) {
                // CONNECTING counts as online, and equals on a null state is false, so a missing
                // type never passes on its own.
                if ((State.CONNECTED.equals(stateMobile) || State.CONNECTING.equals(stateMobile)) || (State.CONNECTED.equals(stateWifi) || State.CONNECTING.equals(stateWifi))) {
                    flag = true;

                }
            } else {
                flag = true;
            }

        } else {
            flag = true;
        }
        return flag;
    }

    public static boolean isShow(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns the input method manager's isActive state, the same check that gates hideSoft.
        return imm.isActive();
    }

    public static void hideSoft(View v) {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // The token comes from the view's window, so the view should be attached for the hide
            // request to reach anything.
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    public static boolean isNotEmp(String nickName) {
        // Any string of length one or more passes, including whitespace-only input such as " ".
        return !TextUtils.isEmpty(nickName);
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobile(String number) {
        // 第一位为1，第二位为3-9，共11位
        boolean flag = false;
        String num = "^(1[3-9][0-9])\\d{8}$";
        if (TextUtils.isEmpty(number)) {
            return false;
        } else {
            // String.matches needs the whole string to match, so "13812345678" passes while
            // "+8613812345678" fails on its prefix.
            flag = number.matches(num);
        }
        return flag;
    }

    /**
     * 验证邮箱格式
     *
     * @param strEmail String
     * @return boolean
     */
    public static boolean isEmail(String strEmail) {
        boolean IsEmail = false;
        if (TextUtils.isEmpty(strEmail)) {
            return IsEmail;
        } else {
            String strPattern = "^[a-zA-Z0-9]([\\w\\.-]*[a-zA-Z0-9])?@[a-zA-Z0-9]([\\w\\.-]*[a-zA-Z0-9])?\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(strEmail);

            return m.matches();
        }
    }

    /**
     * 验证邮编
     *
     * @param str String
     * @return boolean
     */
    public static boolean isPostCode(String str) {
        boolean flag = false;
        if (TextUtils.isEmpty(str)) {
            return flag;
        } else {
            // Six digits with a non-zero first digit: "310000" matches, while "012345" and "31000"
            // fail.
            String strPattern = "^[1-9][0-9]{5}$";
            return str.matches(strPattern);
        }

    }

    public static boolean ispsd(String psd) {
        boolean flag = false;
        if (psd == null || psd.isEmpty()) {
            return flag;
        } else {
            // The lookaheads reject input made only of digits, only of ASCII letters, or only of
            // other characters, so 6 to 20 characters from at least two classes are needed.
            // "abc123" matches, "abcdef" and "123456" fail, and "abc12" fails on length.
            String strPattern = "^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$";
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(psd);
            flag = m.matches();
        }
        return flag;
    }

    public static boolean isNicheng(String psd) {
        boolean flag = false;
        if (TextUtils.isEmpty(psd)) {
            return flag;
        } else {
            // One or more ASCII letters, digits or CJK ideographs in U+4E00–U+9FA5; spaces,
            // underscores and punctuation fail.
            String strPattern = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";
            Pattern p = Pattern.compile(strPattern);
            Matcher m = p.matcher(psd);
            flag = m.matches();
        }
        return flag;
    }

    /**
     * Toast提示
     *
     * @param text 提示信息
     */
    public static void showToast(String text) {
        try {
            // The first call creates mToast. Later calls update that same instance with new text
            // and duration and show it again instead of building another. Empty text and any
            // exception show nothing.
            if (!TextUtils.isEmpty(text)) {
                if (getContext() != null) {
                    if (mToast == null && getContext() != null) {
                        mToast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
                        mToast.show();
                    } else if (mToast != null) {
                        mToast.setText(text);
                        mToast.setDuration(Toast.LENGTH_SHORT);
                        mToast.show();
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Toast提示
     *
     * @param id 提示信息ID
     */
    public static void showToast(int id) {
        try {
            // Same mToast reuse as the String overload, with text taken from a string resource; an
            // unknown id throws inside the try, so nothing is shown.
            if (mToast == null && getContext() != null) {
                mToast = Toast.makeText(getContext(), getContext().getResources()
                        .getString(id), Toast.LENGTH_SHORT);
                mToast.show();
            } else if (mToast != null) {
                mToast.setText(getContext().getResources().getString(id));
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取软件版本号
     */
    public static String getVersionCode(Context context) {
        String versionCode = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                    0);
            // Returns the package's versionName string, or "" when the lookup throws.
            versionCode = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 跳转登录页
     */
    public static void turnToLoginActivity(Context context) {
        context.startActivity(LoginActivity.intentFor(context));
    }

    /**
     * Starts at 0, so the first isFastClick call is never treated as fast.
     */
    private static long lastClickTime;

    /**
     * 防连续点击
     *
     * @param ClickIntervalTime 防连续点击的时间
     * @return ClickingTime - lastClickTime < ClickIntervalTime
     */
    public static boolean isFastClick(long ClickIntervalTime) {
        long ClickingTime = System.currentTimeMillis();
        // A rejected click does not update lastClickTime, so the window runs from the last
        // accepted click: with interval 500, clicks at 1000, 1400 and 1600 return false, true and
        // false.
        if (ClickingTime - lastClickTime < ClickIntervalTime) {
            return true;
        }
        lastClickTime = ClickingTime;
        return false;
    }

    /**
     * 每次新建吐司显示
     *
     * @param text 提示信息
     */
    public static void showToastNormally(String text) {
        try {
            // Builds a new Toast every time and never touches mToast, so successive messages are
            // separate toasts; there is no empty-text check, and exceptions are ignored.
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
