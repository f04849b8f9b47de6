/*
 * Exposes navigation calls to Weex pages: each JS method takes a JSON string, parses it with Gson
 * and opens an H5 page, a micro service, a card mini app or a native screen through the Weex
 * instance's context. Module names from switchFunctionMudule first pass a per-city page permission
 * check. The allowed list is read from the local DAO under a key built from the stored city code.
 * When that list is empty it is fetched from the remote repository, saved, and the check is run
 * again. turn2NativePage then sends modules in mNeedLoginModule to login when signed out, and
 * otherwise maps each name to a turn2 helper.
 */
package com.midanor.hzzwfw.weex.module;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ali.zw.framework.base.BaseApplication;
import com.ali.zw.framework.dao.User;
import com.midanor.dtdataengine.DataRepository;
import com.midanor.dtdataengine.bean.WeexAuthPageInfo;
import com.midanor.dtdataengine.info.ErrorMessage;
import com.midanor.dtdataengine.inter.IRequestCallback;
import com.midanor.hzzwfw.subscribe.ManageSubscribeActivity;
import com.midanor.hzzwfw.utils.MiniAppUtil;
import com.ali.zw.foundation.weex.WXSubjectActivity;
import com.midanor.zhengwuwang.activity.CaptureActivity;
import com.midanor.zhengwuwang.activity.SearchActivity;
import com.midanor.zhengwuwang.activity.SystemMessageActivity;
import com.midanor.zhengwuwang.activityuser.UserPersonalActivity;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.MicroServiceUtil;
import com.midanor.zjzwfw.OpenH5Util;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zjzwfw.feature.account.LoginActivity;
import com.midanor.zjzwfw.feature.notification.NotificationCenterActivity;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 界面跳转
 */

public class DtNavModule extends WXModule {

    /**
     * Module names that need a signed-in user; turn2NativePage checks this list before its switch,
     * so a signed-out request for any of them opens login instead. Arrays.asList gives a
     * fixed-size list, so entries can be replaced but not added.
     */
    private List<String> mNeedLoginModule = Arrays.asList(
            "DT_PersonalModule", "DT_MessageModule",
            "DT_SubscribeModule", "DT_UserInfoModule",
            "DT_UserAuthWayModule", "DT_UserWorkGuideModule",
            "DT_UserConsultModule", "DT_UserComplaintModule",
            "DT_UserCollectionModule", "DT_UserPaymentModule",
            "DT_UserExpressModule", "DT_CredentialsModule");

    /**
     * The argument is a JSON object, not a bare URL; only its "url" key is read, and nothing opens
     * when that key is absent.
     */
    @JSMethod
    public void push(String url, JSCallback callback) {
        try {
            // Malformed JSON is caught below and only printed, so the JS side gets no callback
            // either way.
            NavBean navBean = new Gson().fromJson(url, NavBean.class);
            if (null != navBean.url) {
                OpenH5Util.openH5(mWXSDKInstance.getContext(), navBean.url);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @JSMethod
    public void switchFunctionMudule(String moduleName, JSCallback callback) {
        try {
            SwitchFunctionBean switchFunctionBean = new Gson().fromJson(moduleName, SwitchFunctionBean.class);
            if (null != switchFunctionBean.moduleName) {
                // Location selection is the one module opened without the permission lookup.
                if ("DT_LocationSelectModule".equals(switchFunctionBean.moduleName)) {
                    turn2NativePage(switchFunctionBean.moduleName);
                } else {
                    //需要有权才可以跳转页面
                    filterNonAuthPage(switchFunctionBean.moduleName);
                }
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开跳转服务
     */
    @JSMethod
    public void openMicroService(String serverJson, JSCallback jsCallback) {
        // The JSON is parsed twice: once into this class's H5AppBean to test the url, and once
        // into the other H5AppBean type that MicroServiceBean is built from.
        H5AppBean h5AppBean = new Gson().fromJson(serverJson, H5AppBean.class);
        if (!TextUtils.isEmpty(h5AppBean.url)) {
            MicroServiceUtil.openService(mWXSDKInstance.getContext(), new MicroServiceBean(
                    new Gson().fromJson(serverJson, com.ali.zw.foundation.weex.module.DtNavModule.H5AppBean.class)));
        }
    }

    /**
     * Gson target for service entries; the field initializers give defaults for keys missing from
     * the JSON, for example url stays "" rather than null.
     */
    public static class H5AppBean {
        public int tagId;
        public String tagAt = "";
        public String tagImg = "";
        public int serviceId;
        public String serviceName = "";
        public String serviceImg = "";
        public String url = "";
        public int socked;
        /**
         * The value is read from "type" or, failing that, "urlType", and stays 1 when neither key
         * is present.
         */
        @SerializedName(value = "type", alternate = {"urlType"})
        public int type = 1;
        public int level;
        public int subscribe;
        public int isSharing;
        public int status;
        public int exhibitionId;
        public String extraParam;
        public int sort;
        public String ownerCityName = "";
        public int effectiveLength;
    }

    /**
     * 跳转
     */
    @JSMethod
    public void openUrl(String url, JSCallback jsCallback) {
        H5AppBean h5AppBean = new Gson().fromJson(url, H5AppBean.class);
        if (!TextUtils.isEmpty(h5AppBean.url)) {
            OpenH5Util.openH5(mWXSDKInstance.getContext(), h5AppBean.url);
        }
    }

    /**
     * 打开卡包小程序
     */
    @JSMethod
    public void openCard(String url, JSCallback jsCallback) {
        // The JSON object is read as string keys and string values and passed unchanged to the
        // mini app helper.
        Type type = new TypeToken<HashMap<String, String>>(){}.getType();
        Map<String, String> map = new Gson().fromJson(url, type);
        // Precondition: the instance context must be an Activity, or this cast throws
        // ClassCastException.
        MiniAppUtil.openCardMiniApp((Activity) mWXSDKInstance.getContext(), map);
    }

    /**
     * 需要判断是否有访问的权限
     */
    private void filterNonAuthPage(String moduleName) {
        // An empty result means no cached list for this city, not that every page is denied; that
        // case goes to the network.
        List<WeexAuthPageInfo.AuthPageInfo> data = getLocalWeexAuthPage();
        if (data.size() == 0) {
            getNetWeexAuthPage(moduleName);
        } else {
            boolean isAuth = false;
            // The loop has no break, so it scans the whole list, but the result is the same. For a
            // cached list with page codes DT_SearchModule and DT_ScanModule, a request for
            // DT_ScanModule sets isAuth and navigates, while DT_NewsListModule gets the toast.
            for (int i = 0; i < data.size(); i++) {
                if (moduleName.equals(data.get(i).getPageCode())) {
                    isAuth = true;
                }
            }
            if (isAuth) {
                turn2NativePage(moduleName);
            } else {
                Tools.showToast("跳转页面未授权");
            }
        }
    }

    /**
     * 获取本地存储的有访问权限页面集合
     */
    private List<WeexAuthPageInfo.AuthPageInfo> getLocalWeexAuthPage() {
        // The city code read from shared preferences is the only thing that varies the cache key,
        // so switching city selects a different cached list. An empty code gives the key
        // "WeexAuthPage".
        String cityCode = SharedPreferencesUtil.getString("city_location", "");
        User user = BaseApplication.sDaoSession.getUserDao().load("WeexAuthPage" + cityCode);
        List<WeexAuthPageInfo.AuthPageInfo> list;
        // A missing row or empty stored data both yield an empty list, which sends the caller to
        // the network.
        if (user != null && !TextUtils.isEmpty(user.getData())) {
            Type listType = new TypeToken<List<WeexAuthPageInfo.AuthPageInfo>>() {
            }.getType();
            list = new Gson().fromJson(user.getData(), listType);
        } else {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * 获取后台配置的有访问权限页面集合
     */
    private void getNetWeexAuthPage(String moduleName) {
        // When the remote repository is null, nothing happens: no request, no toast, no
        // navigation.
        if (DataRepository.sRemoteBusinessDataRepository != null) {
            String cityCode = SharedPreferencesUtil.getString("city_location", "");
            DataRepository.sRemoteBusinessDataRepository.fetchWeexAuthPages(cityCode, new IRequestCallback<WeexAuthPageInfo>() {
                @Override
                public void onFetchSuccess(WeexAuthPageInfo data) {
                    // Only a successful, non-empty response is cached. An empty one shows the
                    // toast and is not saved, so the next request fetches again.
                    if (data.isSuccess() && data.getData() != null && data.getData().size() != 0) {
                        saveData2Local(data.getData(), moduleName);
                    } else {
                        Tools.showToast("跳转页面未授权");
                    }
                }

                // On network failure the user is told by a toast and no navigation happens.
                @Override
                public void onFetchFail(ErrorMessage errorMessage) {
                    Tools.showToast("页面权限获取失败，请稍后重试");
                }
            });
        }
    }

    /**
     * 存储后台数据到本地
     */
    private void saveData2Local(List<WeexAuthPageInfo.AuthPageInfo> list, String moduleName) {
        // The list is stored as JSON text in the User table, keyed the same way
        // getLocalWeexAuthPage reads it.
        String authPageInfo = new Gson().toJson(list);
        String cityCode = SharedPreferencesUtil.getString("city_location", "");
        BaseApplication.sDaoSession.getUserDao().insertOrReplace(new User("WeexAuthPage"+ cityCode, authPageInfo));
        //存储之后再次进入判断页面是否需要授权
        filterNonAuthPage(moduleName);
    }

    /**
     * 根据模块名进行界面跳转
     * @param moduleName 模块名称
     */
    private void turn2NativePage(String moduleName) {
        // The login check runs before the switch. For example, DT_MessageModule while signed out
        // opens login, and signed in it opens the system message screen.
        if (mNeedLoginModule.contains(moduleName) && !AccountHelper.isLoggedIn()) {
            turn2Login();
        } else {
            switch (moduleName) {
                case "DT_LoginModule":
                    turn2Login();
                    break;
                case "DT_SearchModule":
                    turn2Search();
                    break;
                case "DT_PersonalModule":
                    turn2Personal();
                    break;
                case "DT_LocationSelectModule":
                    turn2Location();
                    break;
                case "DT_MessageModule":
                    turn2MsgCenter();
                    break;
                case "DT_ServiceMarkModule":
                    turn2ServiceMark();
                    break;
                case "DT_ScanModule":
                    turn2Capture();
                    break;
                case "DT_WorkGuideModule":
                    turn2WorkGuide();
                    break;
                case "DT_NewsListModule":
                    turn2News();
                    break;
                case "DT_MsgListModule":
                    turn2Msg();
                    break;
                case "DT_ServantModule":
                    turn2Servant();
                    break;
                case "DT_SubscribeModule":
                    turn2Subscribe();
                    break;
                case "DT_SharePageModule":
                    turn2SharePage();
                    break;
                case "DT_SubjectModule":
                    turn2Subject();
                    break;
                case "DT_UserInfoModule":
                    turn2ModuleWithUri("zwfw://user/info");
                    break;
                case "DT_UserAuthWayModule":
                    turn2ModuleWithUri("zwfw://user/authway");
                    break;
                case "DT_UserWorkGuideModule":
                    turn2ModuleWithUri("zwfw://user/workguide");
                    break;
                case "DT_UserConsultModule":
                    turn2ModuleWithUri("zwfw://user/consult");
                    break;
                case "DT_UserComplaintModule":
                    turn2ModuleWithUri("zwfw://user/complaint");
                    break;
                case "DT_UserCollectionModule":
                    turn2ModuleWithUri("zwfw://user/collection");
                    break;
                case "DT_UserPaymentModule":
                    turn2ModuleWithUri("zwfw://user/payment");
                    break;
                case "DT_UserExpressModule":
                    turn2ModuleWithUri("zwfw://user/express");
                    break;
                case "DT_CredentialsModule":
                    turn2ModuleWithUri("zwfw://credentials");
                    break;
                // Unknown module names are ignored without any feedback to the JS side.
                default:
                    break;
            }
        }
    }

    private void turn2Subject() {
        Intent intent = new Intent(mWXSDKInstance.getContext(), WXSubjectActivity.class);
        mWXSDKInstance.getContext().startActivity(intent);
    }

    private void turn2Msg() {
        // DT_MsgListModule is not in mNeedLoginModule, so it does its own login check here.
        if (AccountHelper.isLoggedIn()) {
            mWXSDKInstance.getContext().startActivity(NotificationCenterActivity.intentFor(mWXSDKInstance.getContext(), 0));
        } else {
            mWXSDKInstance.getContext().startActivity(LoginActivity.intentFor(mWXSDKInstance.getContext()));
        }
    }

    /**
     * Same notification center screen as turn2Msg, opened with 1 instead of 0 and without a login
     * check.
     */
    private void turn2News() {
        mWXSDKInstance.getContext().startActivity(NotificationCenterActivity.intentFor(mWXSDKInstance.getContext(), 1));
    }

    private void turn2Servant() {
        OpenH5Util.openServantH5(mWXSDKInstance.getContext());
    }

    private void turn2Subscribe() {
        Intent intent = new Intent(mWXSDKInstance.getContext(), ManageSubscribeActivity.class);
        mWXSDKInstance.getContext().startActivity(intent);
    }

    private void turn2SharePage() {
        OpenH5Util.openShareH5(mWXSDKInstance.getContext());
    }

    private void turn2Capture() {
        Intent intent = new Intent(mWXSDKInstance.getContext(), CaptureActivity.class);
        mWXSDKInstance.getContext().startActivity(intent);
    }

    private void turn2WorkGuide() {
        // The userType query picks the guide variant: LegalPerson for a legal user, otherwise
        // Person.
        if (AccountUtil.isLegalUser()) {
            Uri uri = Uri.parse("zwfw://workGuidePage?userType=LegalPerson");
            Intent invokeIntent = new Intent(Intent.ACTION_VIEW, uri);
            mWXSDKInstance.getContext().startActivity(invokeIntent);
        } else {
            Uri uri = Uri.parse("zwfw://workGuidePage?userType=Person");
            Intent invokeIntent = new Intent(Intent.ACTION_VIEW, uri);
            mWXSDKInstance.getContext().startActivity(invokeIntent);
        }
    }

    /**
     * Opens the zwfw URI through an ACTION_VIEW intent, so it depends on some activity handling
     * that URI to start.
     */
    private void turn2ModuleWithUri(String uriStr) {
        Uri uri = Uri.parse(uriStr);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        mWXSDKInstance.getContext().startActivity(intent);
    }

    private void turn2Login() {
        mWXSDKInstance.getContext().startActivity(LoginActivity.intentFor(mWXSDKInstance.getContext()));
    }

    private void turn2Search() {
        Intent intent = new Intent(mWXSDKInstance.getContext(), SearchActivity.class);
        mWXSDKInstance.getContext().startActivity(intent);
    }

    private void turn2Personal() {
        Intent intent = new Intent(mWXSDKInstance.getContext(), UserPersonalActivity.class);
        mWXSDKInstance.getContext().startActivity(intent);
    }

    private void turn2Location() {
        // Goes through the H5 opener with a zwfw scheme URL rather than starting an intent
        // directly.
        OpenH5Util.openH5(mWXSDKInstance.getContext(), "zwfw://locationSelect");
    }

    private void turn2MsgCenter() {
        Intent intent = new Intent(mWXSDKInstance.getContext(), SystemMessageActivity.class);
        mWXSDKInstance.getContext().startActivity(intent);
    }

    private void turn2ServiceMark() {
        // Same work guide deep link as turn2WorkGuide, fixed to userType=Market.
        Uri uri = Uri.parse("zwfw://workGuidePage?userType=Market");
        Intent invokeIntent = new Intent(Intent.ACTION_VIEW, uri);
        mWXSDKInstance.getContext().startActivity(invokeIntent);
    }

    /**
     * Gson target for push; keys other than "url" in the JSON are ignored.
     */
    static class NavBean {
        private String url;
    }

    /**
     * Gson target for switchFunctionMudule; only "moduleName" is read, and the names listed on the
     * field are the ones turn2NativePage switches on.
     */
    static class SwitchFunctionBean {
        /**
         * //跳转登录Module
         *     DT_LoginModule;
         * //搜索页面
         *     DT_SearchModule;
         * //用户中心
         *     DT_PersonalModule;
         * //地址选择
         *     DT_LocationSelectModule;
         * //消息中心
         *     DT_MessageModule;
         * //业务中心
         *     DT_ServiceMarkModule;
         * //全站二维码扫描
         *     DT_ScanModule;
         * //办事指南
         *     DT_WorkGuideModule;
         * //新闻资讯
         *     DT_NewsListModule;
         * //消息列表页面
         *     DT_MsgListModule;
         * //服务分类页面
         *     DT_ServantModule;
         * //推荐订阅-更多
         *     DT_SubscribeModule;
         *
         * DT_SharePageModule
         * DT_SubjectModule
         */
        private String moduleName;
    }
}
