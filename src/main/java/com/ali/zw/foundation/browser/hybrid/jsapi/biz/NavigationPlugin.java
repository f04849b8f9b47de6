package com.ali.zw.foundation.browser.hybrid.jsapi.biz;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.ui.legal.authlevel.AuthWaysLegalPersonActivity;
import com.ali.zw.biz.certificate.activity.AddCredentialsActivity;
import com.ali.zw.biz.certificate.activity.CardDetailActivity;
import com.ali.zw.biz.certificate.activity.CertificateActivity;
import com.ali.zw.biz.certificate.activity.ZheliyiBridgeActivity;
import com.ali.zw.biz.certificate.other.CertificatePresenter;
import com.ali.zw.biz.user.verify.ZWPersonAuthSwitch;
import com.ali.zw.foundation.browser.BrowserEvent;
import com.ali.zw.foundation.browser.BrowserHelper;
import com.ali.zw.foundation.browser.hybrid.helper.bean.MenuGroupBean;
import com.ali.zw.foundation.browser.hybrid.helper.bean.ShareBean;
import com.ali.zw.foundation.browser.hybrid.plugin.core.ApiPlugin;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.MiniAppUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.bean.MenuItemBean;
import com.mpaas.framework.adapter.api.MPFramework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

/**
 * 页面间导航API插件
 */
public class NavigationPlugin extends ApiPlugin {

    /**
     * Message code carried by the CallbackMessage that refresh posts, so subscribers can tell this
     * message apart from others.
     */
    private final static int ON_SYSTEM_MESSAGE_REFRESH_PAGE = 2020022301;

    /**
     * Returns true only for the nine action names below. Any other name returns false and leaves
     * the callback untouched, so the caller can tell an unsupported action from one that failed.
     */
    @Override
    public boolean execute(String action, String params, IJSCallback callback) {
        boolean result = true;
        if ("show".equals(action)) {
            show(params, callback);
        } else if ("hide".equals(action)) {
            hide(params, callback);
        } else if ("open".equals(action)) {
            open(params, callback);
        } else if ("close".equals(action)) {
            close(params, callback);
        } else if ("setTitle".equals(action)) {
            setTitle(params, callback);
        } else if ("setRight".equals(action)) {
            setRight(params, callback);
        } else if ("setRightBtn".equals(action)) {
            setRightBtn(params, callback);
        } else if ("setMenu".equals(action)) {
            setMenu(params, callback);
        } else if ("refresh".equals(action)) {
            refresh(params, callback);
        } else {
            result = false;
        }
        return result;
    }

    //刷新页面
    public void refresh(String params, IJSCallback callback) {
        try {
            JSONObject data = JSONObject.parseObject(params).getJSONObject("params");
            String pageId = data.getString("pageId");
            // Only the home page id can be refreshed; any other id fails with a parameter error
            // and posts nothing.
            switch (pageId) {
                case "zwfw://home":
                    EventBus.getDefault().post(new CallbackMessage(ON_SYSTEM_MESSAGE_REFRESH_PAGE, pageId));
                    callback.onSuccess();
                    break;
                default:
                    callback.onFailure("参数错误");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("程序运行时异常：" + e.getMessage());
        }

    }

    //显示导航栏
    public void show(String params, IJSCallback callback) {
        // Posts code 101 with true; hide posts the same code with false, so the subscriber chooses
        // between showing and hiding by the flag.
        EventBus.getDefault().post(new BrowserEvent(101, true));
        callback.onSuccess();
    }

    //隐藏导航栏
    public void hide(String params, IJSCallback callback) {
        EventBus.getDefault().post(new BrowserEvent(101, false));
        callback.onSuccess();
    }

    //打开指定页面
    public void open(String params, IJSCallback callback) {
        try {
            // Every branch reads pageId from the nested params object. Any exception, including a
            // null pageId, a failed cast or an activity that cannot be started, is reported only
            // as "fail".
            JSONObject data = JSONObject.parseObject(params).getJSONObject("params");
            String pageId = data.getString("pageId");
            switch (pageId) {
                case "card": {
                    if (!AccountHelper.isLoggedIn()) {
                        callback.onFailure("未登录");
                        return;
                    }
                    // For "card", id and functionType come from a second nested params object and
                    // go to openSocialCard unchanged. id must therefore be "socialCard" or
                    // "medicalPayCard" for the call to succeed.
                    JSONObject paramObject = data.getJSONObject("params");
                    String id = paramObject.getString("id");
                    String functionType = paramObject.getString("functionType");
                    openSocialCard(callback, id, functionType);
                }
                break;
                case "cardListing": {
                    if (!AccountHelper.isLoggedIn()) {
                        callback.onFailure("未登录");
                        return;
                    }

                    // "add" opens the add-credential screen and "detail" opens the certificate
                    // screen with -1. A missing action throws in the switch and is reported as
                    // "fail".
                    String action = data.getString("action");
                    switch (action) {
                        case "add":
                            AddCredentialsActivity.startActivity(mContext);
                            callback.onSuccess();
                            break;
                        case "detail":
                            CertificateActivity.startActivity(mContext, -1);
                            callback.onSuccess();
                            break;
                        default:
                            callback.onFailure("参数错误");
                            break;
                    }
                }
                break;
                case "login":
                    // Opening the login page is refused when a user is already logged in.
                    if (!AccountHelper.isLoggedIn()) {
                        mContext.startActivity(LoginActivity.intentFor(mContext));
                        callback.onSuccess();
                    } else {
                        callback.onFailure("已经登录了");
                    }
                    break;
                case "miniapp": {
                    JSONObject obj = data.getJSONObject("params");
                    // Every value of the nested params object is converted to a string before it
                    // goes to the mini app launcher. mContext must be an Activity for the cast.
                    Map<String, String> fields = mapOfJSONObject(obj);
                    MiniAppUtil.openCardMiniApp((Activity) mContext, fields);
                }
                break;
                case "socialCard":
                case "netvoucher":
                case "medicalPayCard": {
                    if (!AccountHelper.isLoggedIn()) {
                        callback.onFailure("未登录");
                        return;
                    }
                    // These three page ids share the login check. openCard routes them using the
                    // page id as the card name and the action field as the screen.
                    String action = data.getString("action");
                    openCard(pageId, action, callback);
                }
                break;
                case "openWindow": {
                    String url = data.getString("url");
                    Intent intent = new Intent();
                    // NEW_TASK lets the view intent start from a non-Activity context. Clearing
                    // the component and selector leaves resolution to the action, the BROWSABLE
                    // category and the URL alone. A null url makes Uri.parse throw, which is
                    // reported as "fail".
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    mContext.startActivity(intent);
                    callback.onSuccess();
                }
                break;
                case "authentication": {//实名认证
                    if (!AccountHelper.isLoggedIn()) {
                        callback.onFailure("未登录");
                        return;
                    }
                    // Legal-person accounts go to their own authentication page; all other
                    // logged-in accounts go to personal verification.
                    if (AccountHelper.isLegal()) {
                        mContext.startActivity(AuthWaysLegalPersonActivity.intentFor(mContext));
                        callback.onSuccess();
                    } else {
                        ZWPersonAuthSwitch.showPersonVerify(mContext);
                        callback.onSuccess();
                    }
                }
                break;
                default:
                    callback.onFailure("参数错误");
                    break;
            }
        } catch (Exception e) {
            callback.onFailure("fail");
        }
    }

    //关闭当前页面
    public void close(String params, IJSCallback callback) {
        // Posts code 9 for the browser host to close the page; params is not read.
        EventBus.getDefault().post(new BrowserEvent(9));
    }

    //设置标题
    public void setTitle(String params, IJSCallback callback) {
        try {
            JSONObject data = JSONObject.parseObject(params).getJSONObject("params");
            String title = data.getString("title");
            // An empty or missing title fails without posting anything, so the current title
            // stays.
            if (!TextUtils.isEmpty(title)) {
                EventBus.getDefault().post(new BrowserEvent(102, title));
                callback.onSuccess();
            } else {
                callback.onFailure("标题为空");
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("程序运行时异常");
        }
    }

    //设置右上角按钮，仅支持一个，分享功能
    public void setRight(String params, IJSCallback callback) {
        try {
            JSONObject data = JSONObject.parseObject(params).getJSONObject("params");
            String text = data.getString("text");
            // getBooleanValue treats a missing show or control key as false.
            boolean isShow = data.getBooleanValue("show");
            boolean isEnable = data.getBooleanValue("control");
            // The arg object is required: without it the next line throws and the call fails with
            // a runtime-exception message.
            JSONObject argObject = data.getJSONObject("arg");
            String shareUrlStr = argObject.getString("shareUrlStr");
            String contentStr = argObject.getString("contentStr");
            String titleStr = argObject.getString("titleStr");
            String imageStr = argObject.getString("imageStr");
            ShareBean shareBean = new ShareBean(text, isShow, isEnable, shareUrlStr, titleStr, contentStr, imageStr, callback);
            // Success is not reported here. The callback travels inside the ShareBean with event
            // 103, so the receiver of that event answers the page.
            EventBus.getDefault().post(new BrowserEvent(103, shareBean));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("程序运行时异常");
        }
    }

    //设置右上角按钮（文本形式）
    public void setRightBtn(String params, IJSCallback callback) {
        try {
            JSONObject data = JSONObject.parseObject(params).getJSONObject("params");
            String text = data.getString("text");
            // Unlike setRight, a missing show key defaults to true here, while control still
            // defaults to false. The four share fields are blank because this button carries only
            // text.
            boolean isShow = data.getBoolean("show") == null ? true : data.getBoolean("show");
            boolean isEnable = data.getBooleanValue("control");
            ShareBean shareBean = new ShareBean(text, isShow, isEnable, "", "", "", "", callback);
            EventBus.getDefault().post(new BrowserEvent(104, shareBean));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("程序运行时异常");
        }

    }

    //设置右上角按钮，可多个，仅限列表点击事件
    public void setMenu(String params, IJSCallback callback) {
        try {
            JSONObject data = JSONObject.parseObject(params).getJSONObject("params");
            // Background defaults to white and text colour to opaque black when their keys are
            // absent. A key that is present with a null value yields null instead.
            String bgColor = "#FFFFFF";
            if (data.containsKey("backgroundColor")) {
                bgColor = data.getString("backgroundColor");
            }
            String color = "#FF000000";
            if (data.containsKey("textColor")) {
                color = data.getString("textColor");
            }
            JSONArray items = data.getJSONArray("items");
            ArrayList<MenuItemBean> menuItems = new ArrayList<>();

            // A missing items array throws here. Each item needs a non-empty type, or a non-empty
            // id with an iconId that is a key of Hybrid.MENU_ICON. For example,
            // {"id":"a","iconId":"x"} fails unless "x" is in that map.
            for (int i = 0; i < items.size(); i++) {
                JSONObject itemObject = items.getJSONObject(i);
                String id = getStringValue(itemObject, "id");
                String iconId = getStringValue(itemObject, "iconId");
                String text = getStringValue(itemObject, "text");
                String url = getStringValue(itemObject, "url");
                String type = getStringValue(itemObject, "type");

                // An item with this iconId ends the loop and posts only event 106 with the
                // callback. Items collected before it are dropped and no menu event 105 is posted.
                if (iconId.equals("dt_navi_problem")) {
                    EventBus.getDefault().post(new BrowserEvent(106, callback));
                    return;
                } else if (!TextUtils.isEmpty(type) || (!TextUtils.isEmpty(id) && Hybrid.MENU_ICON.containsKey(iconId))) {
                    MenuItemBean menuItemBean = new MenuItemBean(id, iconId, text, type, url);
                    menuItems.add(menuItemBean);
                } else {
                    // One invalid item fails the whole call and nothing is posted.
                    callback.onFailure("参数错误");
                    return;
                }
            }

            MenuGroupBean menuGroupBean = new MenuGroupBean(bgColor, color, menuItems, callback);
            EventBus.getDefault().post(new BrowserEvent(105, menuGroupBean));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("程序运行时异常");
        }
    }

    /**
     * Converts each value with String.valueOf, so nested objects become their JSON text and a null
     * value becomes "null". A null object throws before any work.
     */
    private Map<String, String> mapOfJSONObject(JSONObject object) throws JSONException {
        Map<String, String> results = new HashMap<>();
        Iterator<String> keys = object.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            results.put(key, String.valueOf(value));
        }
        return results;
    }

    /**
     * cardName picks the card and action picks the screen. Each outer case ends in return, so the
     * cases never fall through. A null action throws in the inner switch and is caught by the
     * caller.
     */
    private void openCard(String cardName, String action, IJSCallback callback) {
        switch (cardName) {
            case "socialCard": {
                switch (action) {
                    case "home":
                        // home, code and add map to function types 1, 2 and 3. openSocialCard
                        // redirects socialCard with 2 to the medicalPayCard code page.
                        openSocialCard(callback, cardName, String.valueOf(1));
                        break;
                    case "code":
                        openSocialCard(callback, cardName, String.valueOf(2));
                        break;
                    case "add":
                        openSocialCard(callback, cardName, String.valueOf(3));
                        break;
                    case "detail":
                        mContext.startActivity(CardDetailActivity.intentFor(mContext, "proSocialCard", null));
                        callback.onSuccess();
                        break;
                    default:
                        callback.onFailure("action 参数错误");
                        break;
                }
            }
            return;
            case "netvoucher": {
                switch (action) {
                    case "add":
                        // The boolean is false for add and true for detail.
                        MiniAppUtil.INSTANCE.openIdCardFromJsapi((Activity) mContext, false);
                        callback.onSuccess();
                        break;
                    case "detail":
                        MiniAppUtil.INSTANCE.openIdCardFromJsapi((Activity) mContext, true);
                        callback.onSuccess();
                        break;
                    default:
                        callback.onFailure("action 参数错误");
                        break;
                }
            }
            return;
            case "medicalPayCard": {
                // Here home uses function type 1 and add uses 6, both on the medicalPayCard list
                // in openSocialCard.
                CertificatePresenter presenter = new CertificatePresenter();
                switch (action) {
                    case "home":
                        openSocialCard(callback, cardName, String.valueOf(1));
                        break;
                    case "code":
                        // The code screen depends on the card lookup: doOnSuccess picks the
                        // screen, and the callback is answered only from the subscription's
                        // success or error handler.
                        presenter.getCard("zheliyi").doOnSuccess(item -> {
                            // bizType 1 opens the bridge activity with mode 2, the license id and
                            // the sign number. Any other value opens an H5 page on PORTAL_HOST
                            // with the license id as "id".
                            boolean isZheliyi = item.getBizType() == 1;
                            if (isZheliyi) { //跳转到卡详情的2维码样式
                                mContext.startActivity(ZheliyiBridgeActivity.newIntent((Activity) mContext,
                                        2, item.getLicenseId(), item.getSignNo()));
                            } else { //跳转到一码通
                                Bundle bundle = new Bundle();
                                bundle.putString("url", BuildConfig.PORTAL_HOST + "sso/mobile.do?action=oauth&scope=1&servicecode=zjjmdzjk&goto=app");
                                bundle.putString("id", item.getLicenseId());
                                BrowserHelper.openH5Page(MPFramework.getApplicationContext(), bundle);
                            }
                        })
                                .subscribe(data -> {
                                    callback.onSuccess();
                                }, throwable -> {
                                    // Any error, whether from the lookup or from the launching
                                    // code in doOnSuccess, reports the same message.
                                    callback.onFailure("未知错误");
                                });
                        break;
                    case "add":
                        openSocialCard(callback, cardName, String.valueOf(6));
                        break;
                    case "detail":
                        mContext.startActivity(CardDetailActivity.intentFor(mContext, "zheliyi", null));
                        callback.onSuccess();
                        break;
                    default:
                        callback.onFailure("action 参数错误");
                        break;
                }
            }
            return;
            default:
                // Any other card name fails with a parameter error.
                callback.onFailure("参数错误");
                break;
        }
    }

    /**
     * 打开社保卡，加载跟进参数功能不同。
     * @param callback     JS回调
     * @param cardId       卡id
     * @param functionType 卡功能类型
     */
    private void openSocialCard(IJSCallback callback, String cardId, String functionType) {
        //定义社保卡所支持的功能
        List<String> socialCardFunctionList = new ArrayList<>();
        socialCardFunctionList.add(String.valueOf(3)); //添加卡
        socialCardFunctionList.add(String.valueOf(2)); //二维码
        socialCardFunctionList.add(String.valueOf(1)); //社保卡首页

        //定义医保电子卡所支持的功能
        List<String> medicalFunctionList = new ArrayList<>();
        medicalFunctionList.add(String.valueOf(1)); //社保卡首页
        medicalFunctionList.add(String.valueOf(2)); //一码通
        medicalFunctionList.add(String.valueOf(6)); //添加卡

        // Maps each card id to its allowed function types, kept as strings so they compare with
        // the string sent from JS. Any other id gives null and fails below.
        Map<String, List<String>> listMap = new HashMap<>(2);
        listMap.put("socialCard", socialCardFunctionList);
        listMap.put("medicalPayCard", medicalFunctionList);

        // Only the case where both values are empty fails here. If just one is empty, the lookup
        // below fails anyway, because an empty or null id finds no list and an empty type is on no
        // list.
        if (TextUtils.isEmpty(cardId) && TextUtils.isEmpty(functionType)) {//无参数
            callback.onFailure("参数错误");
        } else {
            if ("socialCard".equals(cardId) && "2".equals(functionType)) {
                cardId = "medicalPayCard";
                functionType = String.valueOf(2);
            }
            List<String> list = listMap.get(cardId);//获取对应支持的功能
            //若参数包含在定义的功能集合中，则正常跳转；否则返回参数错误
            if (list!=null && list.contains(functionType)) {
                Uri uri = Uri.parse("zwfw://card").buildUpon().appendPath(cardId).appendQueryParameter("functionType", functionType).build();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
                callback.onSuccess();
            } else {
                callback.onFailure("参数错误");
            }
        }
    }

    /**
     * Returns an empty string when the key is absent, so the checks in setMenu get "" rather than
     * null for keys that are missing.
     */
    private String getStringValue(JSONObject object, String key) {
        String str = "";
        if (object.containsKey(key)) {
            str = object.getString(key);
        }
        return str;
    }

}
