/*
 * Routes a URL string to a destination. Links with the ALI_URL scheme or the configured ZWFW_URL
 * prefix start as ACTION_VIEW intents, the platform share page opens a ShareDialog instead, and
 * anything else goes through Routers with the bridge route in front. The three openUrl overloads
 * share that dispatch tail and differ in the checks they run first: the two-argument form only
 * rewrites banner links, the four-argument form adds the maintenance check and the city suffix,
 * and the five-argument form gates on login, user type and real-name level read from
 * SharedPreferencesUtil.
 */
package com.midanor.dtbase.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.midanor.dtbase.dialog.BaseAuthorityAlterDialog;
import com.midanor.dtbase.dialog.ShareDialog;
import com.midanor.dtrouter.Routers;

import java.util.HashMap;

public class OpenUrlUtil {
    /**
     * Each config-backed constant calls getConfigProperties, which reopens and parses the asset
     * file, so class initialization loads it once per constant; a key missing from the file leaves
     * its constant null.
     */
    private static final String NAME = Tools.getConfigProperties().getProperty("name");
    private static final String DEV_TIP = Tools.getConfigProperties().getProperty("dev_tip");
    private static final String ZWFW_URL = Tools.getConfigProperties().getProperty("scheme");
    private static final String TIMES = Tools.getConfigProperties().getProperty("event");
    private static final String LOGIN_URL = Tools.getConfigProperties().getProperty("login_activity");
    private static final String BRIDGE_URL = Tools.getConfigProperties().getProperty("bridge_activity");
    private static final String ALI_URL = "alipays://";
    private static final String ALI_TIP = Tools.getConfigProperties().getProperty("ali_tip");
    private static final String INTEGRATED_URL = Tools.getConfigProperties().getProperty("integrated_url");
    private static final String BANNER_PAGE = Tools.getConfigProperties().getProperty("banner_page");
    private static final String SHARE = Tools.getConfigProperties().getProperty("share");
    private static final String MAINTAINING = "应用维护中";
    private static final String NOT_SUPPORT_LEGAL = "此应用不支持法人用户";
    private static final String NOT_SUPPORT_PERSON = "此应用不支持个人用户";
    public static String mName;
    public static String mTitle;

    /**
     * Does nothing for a null or empty URL. A banner link is rewritten before the scheme checks,
     * so the rewritten integrated URL then takes whichever branch its own prefix selects.
     */
    public static void openUrl(Context context, String openUrl) {
        if (!Tools.isEmpty(openUrl)) {
            if (openUrl.contains(BANNER_PAGE)){
                // Keeps the piece after the first '=': a link ending in "?id=12" becomes
                // INTEGRATED_URL + "12/" + the stored city_location, or the default passed to
                // getString when none is stored.
                String[] pageId = openUrl.split("=");
                if(pageId.length>1){
                    openUrl = INTEGRATED_URL+pageId[1]+"/"+SharedPreferencesUtil.getString("city_location","339900");
                }
            }
            if (openUrl.startsWith(ALI_URL)) {
                // startActivity throws when no installed app handles the scheme; the catch turns
                // that into the ALI_TIP toast instead of a crash.
                try {
                    Uri intentUri = Uri.parse(openUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            intentUri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Tools.showToast(ALI_TIP);
                }
            } else if (openUrl.startsWith(ZWFW_URL)) {
                //平台页面为分享页面时，直接拉起分享
                try {
                    // ShareDialog is only built from an Activity context; from any other context
                    // the share URL is opened as an ordinary intent.
                    if (openUrl.contains(SHARE) && context instanceof Activity) {
                        ShareDialog dialog = new ShareDialog(context);
                        dialog.show();
                    } else {
                        Uri intentUri = Uri.parse(openUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                intentUri);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    Tools.showToast(DEV_TIP);
                }
            } else {
                if (mName != null) {
                    HashMap<String, String> name = new HashMap<>(16);
                    name.put(NAME, mName);
                }
                // A URL matching neither scheme is treated as an in-app route and appended to the
                // bridge route.
                Routers.open(context, BRIDGE_URL + openUrl);
            }
        }
    }

    /**
     * Redirect 4 stops at the maintenance toast. Type 3 treats openUrl as a path: INTEGRATED_URL +
     * path + "/" + city. This runs before the banner check, so a result containing the banner page
     * is rewritten again from its part after '='.
     */
    public static void openUrl(Context context,String openUrl,int redirect,int type){
        if(!Tools.isEmpty(openUrl)){
            if (redirect == 4) {
                Tools.showToast(MAINTAINING);
                return;
            }
            if(type ==3){//自动拼接城市
                openUrl = INTEGRATED_URL +openUrl+"/"+SharedPreferencesUtil.getString("city_location","339900");
            }
            if (openUrl.contains(BANNER_PAGE)){
                String[] pageId = openUrl.split("=");
                if(pageId.length>1){
                    openUrl = INTEGRATED_URL+pageId[1]+"/"+SharedPreferencesUtil.getString("city_location","339900");
                }
            }
            if (openUrl.startsWith(ALI_URL)) {
                try {
                    Uri intentUri = Uri.parse(openUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            intentUri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    Tools.showToast(ALI_TIP);
                }
            } else if (openUrl.startsWith(ZWFW_URL)) {
                //平台页面为分享页面时，直接拉起分享
                try {
                    if (openUrl.contains(SHARE) && context instanceof Activity) {
                        ShareDialog dialog = new ShareDialog(context);
                        dialog.show();
                    } else {
                        Uri intentUri = Uri.parse(openUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                intentUri);
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    Tools.showToast(DEV_TIP);
                }
            } else {
                if (mName != null) {
                    HashMap<String, String> name = new HashMap<>(16);
                    name.put(NAME, mName);
                }
                Routers.open(context, BRIDGE_URL + openUrl);
            }
        }
    }

    /**
     * @param openUrl   打开的链接
     * @param authLevel 服务的等级
     */
    public static void openUrl(Context context, String openUrl, int authLevel, int type, int redirect) {
        // Checks run in a fixed order and the first match wins: maintenance, login, legal/personal
        // mismatch, primary real-name, then senior real-name; the URL opens only when all pass.
        // Unlike the other overloads, no banner rewriting happens here.
        if (!Tools.isEmpty(openUrl)) {
            if (redirect == 4) {
                Tools.showToast(MAINTAINING);
                return;
            }
            // user_type 1 marks a legal-person account; a missing value defaults to 2 and counts
            // as personal. auth_level defaults to "", which equals no UserLevelEnum value, so such
            // a user passes both real-name checks below.
            int userType = SharedPreferencesUtil.getInt("user_type", 2);
            String userAuthLevel = SharedPreferencesUtil.getString("auth_level", "");
            // Any service above NOT_LOGIN needs a login; without one only the login route opens.
            if (authLevel != AppLevelEnum.NOT_LOGIN.getAppLevel() && !Tools.isLogin()) {
                Routers.open(context, LOGIN_URL);
            } else if (userType == 1 && authLevel != AppLevelEnum.LEGAL.getAppLevel()) {
                //法人用户点击个人服务
                Tools.showToast(NOT_SUPPORT_LEGAL);
            } else if (userType != 1 && authLevel == AppLevelEnum.LEGAL.getAppLevel()) {
                //个人用户点击法人服务
                Tools.showToast(NOT_SUPPORT_PERSON);
            } else if (authLevel == AppLevelEnum.PRIMARY_AUTH.getAppLevel() && userAuthLevel.equals(UserLevelEnum.NOT_AUTH.getUserLevel())) {
                //未实名用户点击初级实名服务
                if (context instanceof Activity) {
                    // The dialog appears only from an Activity; from other contexts the click does
                    // nothing.
                    BaseAuthorityAlterDialog dialog = new BaseAuthorityAlterDialog(context, userAuthLevel);
                    dialog.show();
                }
            } else {
                //用户未实名或仅初级实名时为true，否则为false
                boolean isSenior;
                // isSenior is true for NOT_AUTH or PRIMARY_AUTH users; a NOT_AUTH user reaches
                // this point only for services that are not PRIMARY_AUTH.
                if (userAuthLevel.equals(UserLevelEnum.NOT_AUTH.getUserLevel()) ||
                        userAuthLevel.equals(UserLevelEnum.PRIMARY_AUTH.getUserLevel())) {
                    isSenior = true;
                } else {
                    isSenior = false;
                }
                // Example: authLevel 4 with stored auth_level "2" shows the dialog, while
                // auth_level "3" or "4" sets isSenior false and the URL opens.
                if (authLevel == AppLevelEnum.SENIOR_AUTH.getAppLevel() && isSenior) {
                    //未高级实名用户点击高级实名服务
                    if (context instanceof Activity) {
                        BaseAuthorityAlterDialog dialog = new BaseAuthorityAlterDialog(context, userAuthLevel);
                        dialog.show();
                    }
                } else {
                    if (type == 3) {//自动拼接城市
                        openUrl = INTEGRATED_URL + openUrl + "/" + SharedPreferencesUtil.getString("city_location", "339900");
                    }
                    if (openUrl.startsWith(ALI_URL)) {
                        try {
                            Uri intentUri = Uri.parse(openUrl);
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    intentUri);
                            context.startActivity(intent);
                        } catch (Exception e) {
                            Tools.showToast(ALI_TIP);
                        }
                    } else if (openUrl.startsWith(ZWFW_URL)) {
                        //平台页面为分享页面时，直接拉起分享
                        try {
                            if (openUrl.contains(SHARE) && context instanceof Activity) {
                                ShareDialog dialog = new ShareDialog(context);
                                dialog.show();
                            } else {
                                Uri intentUri = Uri.parse(openUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW,
                                        intentUri);
                                context.startActivity(intent);
                            }
                        } catch (Exception e) {
                            Tools.showToast(DEV_TIP);
                        }
                    } else {
                        if (mName != null) {
                            HashMap<String, String> name = new HashMap<>(16);
                            name.put(NAME, mName);
                        }
                        Routers.open(context, BRIDGE_URL + openUrl);
                    }
                }
            }
        }
    }

    /**
     * Service levels compared by number against the authLevel argument, so callers must pass these
     * integers.
     */
    private enum AppLevelEnum {
        NOT_LOGIN(1),
        LOGIN(2),
        PRIMARY_AUTH(3),
        SENIOR_AUTH(4),
        LEGAL(5);

        private int mAppLevel;

        AppLevelEnum(int i) {
            mAppLevel = i;
        }

        public int getAppLevel() {
            return mAppLevel;
        }
    }

    /**
     * User real-name levels compared as strings against the stored auth_level, so the stored text
     * must be exactly "1" to "4".
     */
    private enum UserLevelEnum {
        NOT_AUTH("1"),
        PRIMARY_AUTH("2"),
        SENIOR_AUTH("3"),
        LEGAL("4");

        private String mUserLevel;

        UserLevelEnum(String i) {
            mUserLevel = i;
        }

        public String getUserLevel() {
            return mUserLevel;
        }
    }
}
