/*
 * Answers Weex requests for basic data by tag. The token tag returns the logged-in user's token,
 * account type and avatar. The location tag returns city code, city name and webId read from
 * shared preferences. Replies use CommonCallBack with '1' on success; a logged-out token request
 * gets '0' and -1.
 */
package com.midanor.hzzwfw.weex.module;

import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.ali.zw.foundation.weex.bean.CommonCallBack;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

/**
 * 获取基本信息
 *
 */
public class DtInfoModule extends WXModule {

    private static final String TOKEN = "token";
    private static final String LOCATION = "location";

    @JSMethod
    public void getParams(String tag, JSCallback jsCallback) {
        // Only the tags token and location are answered; any other tag leaves jsCallback
        // uninvoked.
        switch (tag) {
            case TOKEN:
                getUserInfo(jsCallback);
                break;

            case LOCATION:
                getCityInfo(jsCallback);
                break;
        }
    }

    private void getUserInfo(JSCallback jsCallback) {

        if (AccountHelper.isLoggedIn()) {
            // The access token is sent twice, at top level and inside info, while both name fields
            // stay empty.
            UserInfo userInfo = new UserInfo();
            SubUserInfo subUserInfo = new SubUserInfo();
            subUserInfo.token = AccountHelper.accessToken;
            subUserInfo.type = AccountHelper.accountType;
            subUserInfo.auditHeadpic = AccountHelper.avatar;
            userInfo.token = AccountHelper.accessToken;
            userInfo.info = subUserInfo;
            jsCallback.invoke(new CommonCallBack("1", "", 0, userInfo));
        } else {
            // Even when logged out, an empty UserInfo is sent as the payload.
            jsCallback.invoke(new CommonCallBack("0", "未登录", -1, new UserInfo()));
        }
    }

    private void getCityInfo(JSCallback jsCallback) {
        // A new CityInfo is built on each call, so its field initializers read the current
        // preferences every time.
        CommonCallBack callBack = new CommonCallBack("1", "", 0, new CityInfo());
        jsCallback.invoke(callBack);
    }

    static class UserInfo {
        public String name = "";
        public String token = "";
        public SubUserInfo info;
    }

    static class SubUserInfo {
        public String name = "";
        public String token = "";
        public int type;
        public String auditHeadpic = "";
    }

    /**
     * 如果存在区县一级的，则按照，泉州市,安溪县获取cityName
     */
    static class CityInfo {
        /**
         * When the keys are absent, cityCode falls back to 339900 and webId to 1.
         */
        public String cityCode = SharedPreferencesUtil.getString("city_location", "339900");
        public String cityName = getCityName();
        public String webId = SharedPreferencesUtil.getString("isvwebis", "1");

        private String getCityName(){
            String cityBenji = SharedPreferencesUtil.getString("city_location_name", "");
            String cityName = SharedPreferencesUtil.getString("city_name", "");
            // With city_name 泉州市 and location 安溪县, the city name loses its last character and is
            // joined in front: 泉州,安溪县. A location containing 本级 instead loses its last two
            // characters, so 杭州市本级 becomes 杭州市.
            if (!cityName.equals("")){
                if (cityBenji.contains("本级")){
                    cityBenji = cityBenji.substring(0,cityBenji.length()-2);
                } else {
                    cityBenji = cityName.substring(0,cityName.length()-1)+","+cityBenji;
                }
            } else {
                // Without a city name the location is returned unchanged, except that one
                // containing 本级 and longer than two characters loses its last two. An empty
                // location yields an empty string.
                if (cityBenji.contains("本级") && cityBenji.length()>2){
                    cityBenji = cityBenji.substring(0,cityBenji.length()-2);
                }
            }
            return cityBenji;
        }
    }
}
