package com.alibaba.gov.android.login.util;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.account.UserInfo;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.login.ILoginResultHandler;
import com.alibaba.gov.android.login.api.ZWLogoutApi;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.expression.event.DXCheckBoxEvent;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.expression.event.DXTextInputEvent;

import java.util.regex.Pattern;

/**
 * Helpers of the login pages: values of their input widgets, the current session, checks of the
 * typed account and the logout.
 */
public class LoginUtil {

    private static final String TAG = "LoginUtil";
    /** 18-digit resident ID (last character a digit or X) or the older 15-digit one. */
    private static final Pattern ID_NUMBER = Pattern.compile("^(\\d{17}[0-9Xx]|\\d{15})$");
    /** Mainland mobile number. */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    /** Text now in the input that raised the event, or "" when the event carries none. */
    public static String getText(DXEvent event) {
        if (event instanceof DXTextInputEvent) {
            String text = ((DXTextInputEvent) event).getText();
            return text == null ? "" : text;
        }
        return "";
    }

    /** Whether the check box that raised the event is now checked. */
    public static boolean getChecked(DXEvent event) {
        return event instanceof DXCheckBoxEvent && ((DXCheckBoxEvent) event).isChecked();
    }

    private static UserInfo getUserInfo() {
        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance()
                .getService(IUserManagerService.class.getName());
        return userManagerService == null ? null : userManagerService.getUserInfo();
    }

    /** The session token of the signed-in user, or null. */
    public static String getToken() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : userInfo.getToken();
    }

    /** Account type header value: "legal" for a legal-person user (type 2), else "person". */
    public static String getUserType() {
        UserInfo userInfo = getUserInfo();
        return userInfo != null && userInfo.getUserType() == 2 ? "legal" : "person";
    }

    public static boolean isIDNumber(String text) {
        return !TextUtils.isEmpty(text) && ID_NUMBER.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return !TextUtils.isEmpty(text) && PHONE_NUMBER.matcher(text).matches();
    }

    /** Keeps the first 4 and last 4 characters of an ID number and stars the rest. */
    public static String maskIdendityId(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() <= 8) {
            return idCard;
        }
        StringBuilder masked = new StringBuilder(idCard.substring(0, 4));
        for (int i = 4; i < idCard.length() - 4; i++) {
            masked.append('*');
        }
        return masked.append(idCard.substring(idCard.length() - 4)).toString();
    }

    /** Masks every password input (hint mentions 密码) under the given view. */
    public static void hidePassWord(View view) {
        if (view instanceof EditText) {
            EditText editText = (EditText) view;
            int passwordType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            CharSequence hint = editText.getHint();
            if (hint != null && hint.toString().contains("密码") && editText.getInputType() != passwordType) {
                editText.setInputType(passwordType);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                hidePassWord(group.getChildAt(i));
            }
        }
    }

    /**
     * Ends the session on the server (while the token is still known), forgets the user and tells
     * the app through the login result handler (the logout broadcast).
     */
    public static void logout() {
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        if (httpService != null && !TextUtils.isEmpty(getToken())) {
            httpService.execute(new ZWLogoutApi()).subscribe(
                    response -> GLog.i(TAG, "logout answered " + response.getResponseCode()),
                    throwable -> GLog.e(TAG, throwable.getMessage()));
        }
        IUserManagerService userManagerService = (IUserManagerService) ServiceManager.getInstance()
                .getService(IUserManagerService.class.getName());
        if (userManagerService != null) {
            userManagerService.clearUserInfo();
        }
        if (httpService != null) {
            httpService.clearCookie();
        }
        ILoginResultHandler resultHandler = (ILoginResultHandler) ServiceManager.getInstance()
                .getService(ILoginResultHandler.class.getName());
        if (resultHandler != null) {
            resultHandler.logoutSuccess();
        }
    }
}
