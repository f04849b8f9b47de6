package com.midanor.zhengwuwang.utils;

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

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.Settings;
import com.ali.zw.framework.utils.ApplicationUtil;
import com.midanor.zhengwuwang.bean.LoginInfo;
import com.midanor.zhengwuwang.bean.PersonalSettingInfo;

import java.io.File;
import java.net.SocketException;
import java.util.regex.Pattern;

/**
 * The older app's static UI and validation helpers: one shared toast, dp conversion, keyboard,
 * network state and the input checks of the account screens.
 */
public class Tools {
    private static Toast mToast;
    private static long lastClickTime;

    /** Opens the live login screen. */
    public static void turnToLoginActivity(Context context) {
        com.ali.zw.framework.tools.Tools.turnToLoginActivity(context);
    }

    public static Context getContext() {
        return ApplicationUtil.context().getApplicationContext();
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    /** Deletes the files (not folders) of the picture and temp caches. */
    public static void cleanCache(Context context) {
        for (String path : new String[]{Settings.PIC_PATH, Settings.TEMP_PATH}) {
            File[] files = path == null ? null : new File(path).listFiles();
            if (files != null) {
                for (File file : files) {
                    if (!file.isDirectory()) {
                        file.delete();
                    }
                }
            }
        }
    }

    /** True when mobile or wifi is connected or connecting, or when the state can't be read. */
    public static boolean checkNetworkState(Context context) throws SocketException {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null || cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) == null
                || cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI) == null) {
            return true;
        }
        State mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        State wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        return mobile == State.CONNECTED || mobile == State.CONNECTING
                || wifi == State.CONNECTED || wifi == State.CONNECTING;
    }

    public static boolean isShow(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }

    public static void hideSoft(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    public static boolean isNotEmp(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** Empty, blank or the literal "null" that the server sends for a missing value. */
    public static boolean isEmptyString(String text) {
        return text == null || text.trim().isEmpty() || "null".equalsIgnoreCase(text.trim());
    }

    /** 11 digits: 1, then 3 to 9, then nine more. */
    public static boolean isMobile(String number) {
        return !TextUtils.isEmpty(number) && number.matches("^(1[3-9][0-9])\\d{8}$");
    }

    public static boolean isEmail(String email) {
        return !TextUtils.isEmpty(email) && Pattern.matches(
                "^[a-zA-Z0-9]([\\w\\.-]*[a-zA-Z0-9])?@[a-zA-Z0-9]([\\w\\.-]*[a-zA-Z0-9])?\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$", email);
    }

    /** Six digits not starting with 0. */
    public static boolean isPostCode(String code) {
        return !TextUtils.isEmpty(code) && code.matches("^[1-9][0-9]{5}$");
    }

    /** 6 to 20 characters, not all digits, not all letters and not all symbols. */
    public static boolean ispsd(String psd) {
        return !TextUtils.isEmpty(psd)
                && Pattern.matches("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$).{6,20}$", psd);
    }

    /** A nickname: letters, digits and Chinese characters only. */
    public static boolean isNicheng(String name) {
        return !TextUtils.isEmpty(name) && Pattern.matches("^[a-zA-Z0-9\\u4e00-\\u9fa5]+$", name);
    }

    /** One toast is reused, so quick calls replace the text instead of queueing toasts. */
    public static void showToast(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mToast == null) {
            mToast = Toast.makeText(getContext(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }

    public static void showToast(int id) {
        showToast(getContext().getString(id));
    }

    /** The version name; empty when the package can't be read. */
    public static String getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** True when called again within the interval of the last accepted click. */
    public static boolean isFastClick(long clickIntervalTime) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < clickIntervalTime) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Stores the signed-in user of a login answer under the keys the account screens (and the
     * live AccountManager) read, and makes its token the current one.
     */
    public static void addUser(LoginInfo loginInfo) {
        if (loginInfo != null) {
            saveUser(loginInfo.getData());
        }
    }

    /** The same for a personal-settings answer; values it doesn't carry stay as stored. */
    public static void addUser(PersonalSettingInfo personalSettingInfo) {
        if (personalSettingInfo != null) {
            saveUser(personalSettingInfo.getData());
        }
    }

    private static void saveUser(LoginInfo.DataBean user) {
        if (user == null) {
            return;
        }
        putIfGiven("access_token", user.getToken());
        putIfGiven("user_id", user.getUserid());
        putIfGiven("headpicture", user.getHeadpicture());
        putIfGiven("mobile_phone", user.getMobilephone());
        putIfGiven("email", user.getEmail());
        putIfGiven("real_name", user.getUsername());
        putIfGiven("net_name", user.getLoginname());
        putIfGiven("nick_name", user.getNickName());
        putIfGiven("shen_fen_zheng", user.getIdnum());
        putIfGiven("account_level", user.getAuthlevel());
        putIfGiven("passport", user.getPassport());
        putIfGiven("officerlicense", user.getOfficerlicense());
        putIfGiven("permitlicense", user.getPermitlicense());
        putIfGiven("driverlicense", user.getDriverlicense());
        putIfGiven("sex", user.getSex());
        putIfGiven("nation", user.getNation());
        putIfGiven("original_name", user.getOriginalName());
        putIfGiven("original_id_num", user.getOriginalIdnum());
        putIfGiven("original_phone", user.getOriginalPhone());
        putIfGiven("orginal_login_name", user.getOriginalLoginname());
        if (user.getToken() != null) {
            AccountHelper.accessToken = user.getToken();
        }
        if (user.getUserid() != null) {
            AccountHelper.userId = user.getUserid();
        }
        if (user.getHeadpicture() != null) {
            AccountHelper.avatar = user.getHeadpicture();
        }
    }

    private static void putIfGiven(String key, String value) {
        if (value != null) {
            SharedPreferencesUtil.putString(key, value);
        }
    }

    /** The token has expired: the session is dropped and the user told to sign in again. */
    public static void tokenInvalid() {
        clearLogin();
        showToast("登录已过期，请重新登录");
    }

    /** The server no longer accepts the login (its reason was already shown): the session is dropped. */
    public static void loginInvalid() {
        clearLogin();
    }

    private static void clearLogin() {
        SharedPreferencesUtil.clearUser("access_token");
        SharedPreferencesUtil.clearUser("user_id");
        AccountHelper.accessToken = "";
        AccountHelper.userId = "";
    }

    /**
     * The name of the way the user passed real-name authentication, shown on the high-level auth
     * page: face recognition, then Alipay; empty when neither has passed.
     */
    public static String turnToAuthActivity(PersonalSettingInfo personalSettingInfo) {
        LoginInfo.DataBean user = personalSettingInfo == null ? null : personalSettingInfo.getData();
        if (user == null) {
            return "";
        }
        if ("1".equals(user.getRp_status())) {
            return "刷脸认证";
        }
        if ("1".equals(user.getAlipayAuthStatus())) {
            return "支付宝认证";
        }
        return "";
    }
}
