package com.midanor.zhengwuwang.ddhybridengine.biz;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.account.ui.legal.authlevel.AuthWaysLegalPersonActivity;
import com.ali.zw.biz.certificate.activity.AddCredentialsActivity;
import com.ali.zw.biz.certificate.activity.CardDetailActivity;
import com.ali.zw.biz.certificate.activity.CertificateActivity;
import com.ali.zw.biz.certificate.activity.ZheliyiBridgeActivity;
import com.ali.zw.biz.certificate.other.CertificatePresenter;
import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.biz.user.verify.ZWPersonAuthSwitch;
import com.ali.zw.foundation.browser.BrowserHelper;
import com.ali.zw.foundation.jupiter.hybrid.jsapi.biz.EGNavigationPlugin;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.MiniAppUtil;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.midanor.zhengwuwang.ddhybridengine.BridgeActivity;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.bean.MenuItemBean;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.midanor.zhengwuwang.ddhybridengine.utils.ResultCallBack;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.FailResult;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.SuccessResult;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound to one bridge web view and its context. Most handlers cast that context to BridgeActivity
 * or Activity, so it must be the hosting activity; otherwise those casts throw ClassCastException,
 * which is caught only in handlers wrapped in try.
 */
public class Navigation {
    private BridgeWebView mBridgeWebView;
    private Context mContext;
    /**
     * Set only by setTitle, which answers through it.
     */
    private CallBackFunction mCallBackFunction;
    /**
     * Event code that refresh puts into the CallbackMessage it posts on the default EventBus.
     */
    private final int ON_SYSTEM_MESSAGE_REFRESH_PAGE = 2020022301;
    /**
     * handle webview's navigation operate
     *
     * @param webView
     * @param context
     */
    public Navigation(BridgeWebView webView, Context context) {
        mBridgeWebView = webView;
        mContext = context;
    }

    /**
     * 显示导航
     */
    public void show(String data, CallBackFunction callBackFunction) {
        ((BridgeActivity) mContext).setNavigationVisible(true);
        // Success is sent right after the activity call. A context that is not a BridgeActivity
        // throws before this line, and nothing here catches it.
        callBackFunction.onCallBack(new SuccessResult().toJson());
    }

    /**
     * 隐藏导航
     */
    public void hide(String data, CallBackFunction callBackFunction) {
        ((BridgeActivity) mContext).setNavigationVisible(false);
        callBackFunction.onCallBack(new SuccessResult().toJson());
    }

    /**
     * 跳转h5页面
     */
    public void open(String data, CallBackFunction callBackFunction) {

        try {
            // A missing key makes getJSONObject or getString throw JSONException, which lands in
            // the final catch and answers a FailResult with no message. The same catch also takes
            // ClassCastException from the Activity casts and any exception from startActivity in
            // the branches below.
            JSONObject jsonObject = new JSONObject(data);
            JSONObject params = jsonObject.getJSONObject("params");
            String pageId = params.getString("pageId");

            // Each branch answers the callback itself. The not-logged-in guards return early, so
            // their break is never reached.
            switch (pageId) {
                case "openWindow":
                    String url = params.getString("url");
                    Intent intent = new Intent();
                    // The flag lets startActivity work even when the context is not an activity.
                    // Clearing the component and selector leaves the intent implicit, so the
                    // system picks a handler from the VIEW action, the BROWSABLE category and the
                    // URL.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.intent.action.VIEW");
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    mContext.startActivity(intent);
                    callBackFunction.onCallBack(new SuccessResult().toJson());
                    break;
                case "login":
                    // Login opens only for a signed-out user. When the user is already signed in,
                    // nothing starts and the page gets a failure.
                    if (!AccountHelper.isLoggedIn()) {
                        mContext.startActivity(LoginActivity.intentFor(mContext));
                        callBackFunction.onCallBack(new SuccessResult().toJson());
                    } else {
                        callBackFunction.onCallBack(new FailResult("已经登录了").toJson());
                    }
                    break;
                case "authentication":
                    if (!AccountHelper.isLoggedIn()) {
                        callBackFunction.onCallBack(new FailResult("未登录").toJson());
                        return;
                    }
                    // Legal-person accounts get their own verification screen. Every other
                    // signed-in account falls through to the personal verification flow.
                    if (AccountHelper.isLegal()) {
                        mContext.startActivity(AuthWaysLegalPersonActivity.intentFor(mContext));
                        callBackFunction.onCallBack(new SuccessResult().toJson());
                        return;
                    }
                    ZWPersonAuthSwitch.showPersonVerify(mContext);
                    callBackFunction.onCallBack(new SuccessResult().toJson());

                    break;
                case "card":
                    if (!AccountHelper.isLoggedIn()) {
                        callBackFunction.onCallBack(new FailResult("未登录").toJson());
                        return;
                    }
                    // The card id and function type come from a second "params" object nested
                    // inside the outer one, e.g.
                    // {"params":{"pageId":"card","params":{"id":"socialCard","functionType":"3"}}}.
                    // The id is passed to openSocialCard as its page id, so it must be one of that
                    // method's two card kinds or the request fails.
                    JSONObject cardParams = params.getJSONObject("params");
                    String cardId = cardParams.getString("id");
                    String functionType = cardParams.getString("functionType");
                    openSocialCard(callBackFunction, cardId, functionType);
                    break;
                case "socialCard":
                case "netvoucher":
                case "medicalPayCard":
                    if (!AccountHelper.isLoggedIn()) {
                        callBackFunction.onCallBack(new FailResult("未登录").toJson());
                        return;
                    }
                    // All three card kinds share the login guard and hand their action to
                    // openCard, which sends the answer.
                    String action = params.getString("action");
                    openCard(pageId, action, callBackFunction);
                    break;
                case "cardListing":
                    if (!AccountHelper.isLoggedIn()) {
                        callBackFunction.onCallBack(new FailResult("未登录").toJson());
                        return;
                    }
                    String action_ = params.getString("action");
                    switch (action_) {
                        case "add":
                            AddCredentialsActivity.startActivity(mContext);
                            callBackFunction.onCallBack(new SuccessResult().toJson());
                            break;
                        case "detail":
                            CertificateActivity.startActivity(mContext, -1);
                            callBackFunction.onCallBack(new SuccessResult().toJson());
                            break;
                        default:
                            callBackFunction.onCallBack(new FailResult("参数错误").toJson());
                            break;
                    }
                    break;
                case "miniapp":
                    // Every value of the nested params object is turned into a string (see
                    // mapOfJSONObject) before the mini app opens. This branch sends no callback of
                    // its own.
                    JSONObject miniAppParams = params.getJSONObject("params");
                    Map<String, String> param = mapOfJSONObject(miniAppParams);
                    MiniAppUtil.openCardMiniApp((Activity) mContext, param);
                    break;

                default:
                    callBackFunction.onCallBack(new FailResult("参数错误").toJson());
                    break;

            }
        }  catch (Exception e) {
            callBackFunction.onCallBack(new FailResult().toJson());
        }
    }

    /**
     * 刷新页面
     */
    public void refresh(String data, CallBackFunction callBackFunction) {
        try {
            // A missing params object makes fastjson's getJSONObject return null. The resulting
            // NullPointerException, like the one from a null pageId, is caught below and reported
            // together with its message.
            String pageId = com.alibaba.fastjson.JSONObject.parseObject(data).getJSONObject("params").getString("pageId");
            if (!pageId.equals("zwfw://home")) {
                callBackFunction.onCallBack(new FailResult("参数错误").toJson());
            } else {
                // Success is sent right after the event is posted, without waiting for any reload
                // to finish.
                EventBus.getDefault().post(new CallbackMessage(ON_SYSTEM_MESSAGE_REFRESH_PAGE, pageId));
                callBackFunction.onCallBack(new SuccessResult().toJson());
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBackFunction.onCallBack(new FailResult("程序运行时异常：" + e.getMessage()).toJson());
        }
    }

    /**
     * Flattens one level of a JSON object into strings with String.valueOf. For example,
     * {"a":1,"b":true} becomes a="1" and b="true", and a nested object becomes its JSON text. The
     * result is a HashMap, so key order is not kept.
     */
    private Map<String, String> mapOfJSONObject(JSONObject jsonObject) throws JSONException {
        Map<String, String> stringMap = new HashMap<>();

        Iterator iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            stringMap.put(key, String.valueOf(jsonObject.get(key)));
        }

        return stringMap;
    }

    /**
     * Maps a card kind plus an action to a screen. socialCard and medicalPayCard actions mostly
     * become openSocialCard function types (socialCard: add→3, code→2, home→1; medicalPayCard:
     * add→6, home→1), their detail actions open CardDetailActivity directly, and netvoucher opens
     * the id card mini app in add or detail mode. An unknown action fails with an action error,
     * and an unknown pageId fails with a parameter error.
     */
    private void openCard(String pageId, String action, CallBackFunction callBackFunction) {
        switch (pageId) {
            case "socialCard":
                switch (action) {
                    case "add":
                        //新增社保卡
                        openSocialCard(callBackFunction, pageId, String.valueOf(3));
                        break;
                    case "detail":
                        //社保卡详情
                        mContext.startActivity(CardDetailActivity.intentFor(mContext, "proSocialCard", null));
                        callBackFunction.onCallBack(new SuccessResult().toJson());
                        break;
                    case "code":
                        openSocialCard(callBackFunction, pageId, String.valueOf(2));
                        //生成二维码
                        break;
                    case "home"://社保卡首页
                        openSocialCard(callBackFunction, pageId, String.valueOf(1));
                        break;
                    default:
                        callBackFunction.onCallBack(new FailResult("action 参数错误").toJson());
                        break;
                }
                break;

            case "netvoucher":
                switch (action) {
                    case "add":
                        // The boolean picks the mini app's mode: false here for add, true below
                        // for detail.
                        MiniAppUtil.INSTANCE.openIdCardFromJsapi((Activity) mContext, false);
                        callBackFunction.onCallBack(new SuccessResult().toJson());
                        break;
                    case "detail":
                        //身份证详情
                        MiniAppUtil.INSTANCE.openIdCardFromJsapi((Activity) mContext, true);
                        callBackFunction.onCallBack(new SuccessResult().toJson());
                        break;
                    default:
                        callBackFunction.onCallBack(new FailResult("action 参数错误").toJson());
                        break;
                }
                break;
            case "medicalPayCard":
                CertificatePresenter presenter = new CertificatePresenter();
                switch (action) {
                    case "add":
                        //新增医保卡
                        openSocialCard(callBackFunction, pageId, String.valueOf(6)); //电子医保卡
                        break;
                    case "detail":
                        //医保卡详情
                        mContext.startActivity(CardDetailActivity.intentFor(mContext, "zheliyi", null));
                        callBackFunction.onCallBack(new SuccessResult().toJson());
                        break;
                    case "code":
                        //生成二维码
                        presenter.getCard("zheliyi")
                                .doOnSuccess(cardBean -> {
                                    // The card lookup is asynchronous, so the callback is answered
                                    // from subscribe after the card arrives, not before openCard
                                    // returns. A bizType of 1 opens ZheliyiBridgeActivity with the
                                    // card's license id and sign number; any other type opens an
                                    // H5 page on the portal host, passing the license id as id. If
                                    // a launch inside doOnSuccess throws, RxJava routes the error
                                    // to the second subscribe lambda, and the page gets the
                                    // unknown-error failure.
                                    if (cardBean.getBizType() == 1) {
                                        mContext.startActivity(ZheliyiBridgeActivity.newIntent((Activity) mContext, 2,
                                                cardBean.getLicenseId(), cardBean.getSignNo()));
                                    } else {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("url", BuildConfig.PORTAL_HOST + "sso/mobile.do?action=oauth&scope=1&servicecode=zjjmdzjk&goto=app");
                                        bundle.putString("id", cardBean.getLicenseId());
                                        BrowserHelper.openH5Page(ApplicationAgent.getApplication().getApplicationContext(), bundle);
                                    }
                                }).subscribe(cardBean -> callBackFunction.onCallBack(new SuccessResult().toJson()),
                                throwable -> callBackFunction.onCallBack(new FailResult("未知错误").toJson()));
                        break;
                    case "home":
                        openSocialCard(callBackFunction, pageId, String.valueOf(1));
                        //社保卡首页
                        break;
                    default:
                        callBackFunction.onCallBack(new FailResult("action 参数错误").toJson());
                        break;
                }
                break;
            default:
                callBackFunction.onCallBack(new FailResult("参数错误").toJson());
                break;
        }

    }

    /**
     * 打开社保卡
     *
     * @param callBackFunction
     * @param pageId
     */
    private void openSocialCard(CallBackFunction callBackFunction, String pageId, String functionType) {

        List<String> socialCardTypes = new ArrayList<>();
        socialCardTypes.add(String.valueOf(3));
        socialCardTypes.add(String.valueOf(2));
        socialCardTypes.add(String.valueOf(1));

        List<String> medicalPayCardTypes = new ArrayList<>();
        medicalPayCardTypes.add(String.valueOf(1));
        medicalPayCardTypes.add(String.valueOf(2));
        medicalPayCardTypes.add(String.valueOf(6));

        // Allowed function types: socialCard accepts 3, 2 and 1, and medicalPayCard accepts 1, 2
        // and 6. Any other pageId, such as an unknown card id from open's card branch, has no list
        // here and fails below.
        Map<String, List<String>> typeMap = new HashMap<>(2);
        typeMap.put("socialCard", socialCardTypes);
        typeMap.put("medicalPayCard", medicalPayCardTypes);

        // 入参错误
        if (TextUtils.isEmpty(pageId) && TextUtils.isEmpty(functionType)) {
            // This line is reached only when both values are empty. If just one of them is empty,
            // the list check below rejects the request instead.
            callBackFunction.onCallBack(new FailResult("参数错误").toJson());
        } else {
            // "socialCard.2"表示调用生成二维码接口就重定向到"medicalPayCard.2"
            if (pageId.equals("socialCard") && functionType.equals("2")) {
                pageId = "medicalPayCard";
                functionType = String.valueOf(2);
            }

            // 对入参pageId、functionType进行校验
            List<String> types = typeMap.get(pageId);
            // contains compares whole strings, so the type must match exactly: "03" or " 3" is
            // rejected where "3" is accepted.
            if (types == null || !types.contains(functionType)) {
                // 入参错误
                callBackFunction.onCallBack(new FailResult("参数错误").toJson());
            } else {
                Uri uri = Uri.parse("zwfw://card")
                        .buildUpon()
                        .appendPath(pageId)
                        .appendQueryParameter("functionType", functionType)
                        .build();
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
                callBackFunction.onCallBack(new SuccessResult().toJson());
            }
        }
    }

    /**
     * 关闭navigation
     */
    public void close(String data, CallBackFunction callBackFunction) {
        ((BridgeActivity) mContext).finish();
    }

    /**
     * 设置标题
     *
     * @param data
     * @param callBackFunction
     */
    public void setTitle(String data, CallBackFunction callBackFunction) {
        mCallBackFunction = callBackFunction;
        // The title view is kept as a tag on the web view under R.string.key_tvTitle. If no tag is
        // set, tvTitle is null and setText throws, which is caught and answered as a failure.
        TextView tvTitle = (TextView) mBridgeWebView.getTag(R.string.key_tvTitle);
        try {
            JSONObject responseJsonObject = new JSONObject(data);
            JSONObject paramsJsonObject = responseJsonObject.getJSONObject("params");
            String title = paramsJsonObject.getString("title");
            // A successful update answers code 0 with {"result":"true"}. An empty title answers
            // code 1 with message fail and leaves the title unchanged.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result", "true");
                String cb = new ResultCallBack().onResultCallBack(0, null, jsonObject);
                mCallBackFunction.onCallBack(cb);
            } else {
                mCallBackFunction.onCallBack(new ResultCallBack().onResultCallBack(1, "fail", null));
            }
        } catch (Exception e) {
            e.printStackTrace();
            String errorCallback = new ResultCallBack().onResultCallBack(1, "fail", null);
            mCallBackFunction.onCallBack(errorCallback);
        }
    }

    /**
     * 配置分享
     *
     * @param data
     * @param callBackFunction
     */
    @Deprecated
    public void setRight(String data, CallBackFunction callBackFunction) {
        // The callback is stored in the static application field before parsing, so it replaces
        // the earlier one even when this request then fails.
        ZhengwuwangApplication.sCallBackFunction = callBackFunction;
        try {
            JSONObject responseJsonObject = new JSONObject(data);
            JSONObject paramsJsonObject = responseJsonObject.getJSONObject("params");
            String text = paramsJsonObject.getString("text");
            // show defaults to true and control to false when absent. text and all four share
            // fields in arg are required, and a missing one fails the request before the menu
            // changes. A later tap on the menu shares the url, title, content and image read here.
            boolean show = paramsJsonObject.optBoolean("show", true);
            boolean control = paramsJsonObject.optBoolean("control", false);
            JSONObject arg = paramsJsonObject.getJSONObject("arg");
            String url = arg.getString("shareUrlStr");
            String content = arg.getString("contentStr");
            String title = arg.getString("titleStr");
            String imageStr = arg.getString("imageStr");
            ((BridgeActivity) mContext).setTextMenu(text, show, control, v -> {
                //分享
                ((BridgeActivity) mContext).share(url, title, content, imageStr);
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBackFunction.onCallBack(new FailResult().toJson());
        }
    }

    /**
     * 配置右侧按钮
     *
     * @param data
     * @param sBarRightTextCallback
     */
    public void setRightBtn(String data, CallBackFunction sBarRightTextCallback) {
        try {
            JSONObject responseJsonObject = new JSONObject(data);
            JSONObject paramsJsonObject = responseJsonObject.getJSONObject("params");
            // Follows the same text, show and control rules as setRight, but the page's own
            // callback goes to setTextMenu in place of a share action.
            String text = paramsJsonObject.getString("text");
            boolean show = paramsJsonObject.optBoolean("show", true);
            boolean control = paramsJsonObject.optBoolean("control", false);
            ((BridgeActivity) mContext).setTextMenu(text, show, control, sBarRightTextCallback);
        } catch (Exception e) {
            e.printStackTrace();
            sBarRightTextCallback.onCallBack(new FailResult().toJson());
        }
    }

    public void setMenu(String data, CallBackFunction sMenuCallback) {
        try {

            List<MenuItemBean> itemList = new ArrayList<>();
            JSONObject responseJsonObject = new JSONObject(data);
            JSONObject paramsJsonObject = responseJsonObject.getJSONObject("params");
            //opt 默认颜色
            String backgroundColor = paramsJsonObject.optString("backgroundColor", "#FFFFFF");
            String textColor = paramsJsonObject.optString("textColor", "#FF000000");

            JSONArray itemArray = paramsJsonObject.getJSONArray("items");

            // Stored statically before the items are checked, so it replaces any earlier menu
            // callback even if this request fails.
            Hybrid.sMenuCallback = sMenuCallback;

            for (int i = 0; i < itemArray.length(); i++) {
                JSONObject itemJsonObj = itemArray.getJSONObject(i);
                String id = itemJsonObj.optString("id", "");
                String icon_id = itemJsonObj.optString("iconId", "");
                String text = itemJsonObj.optString("text", "");
                String type = itemJsonObj.optString("type", "");
                String url = itemJsonObj.optString("url", "");

                // An item with iconId dt_navi_problem calls showIntegral and ends the method at
                // once: the items around it are dropped, the menu is not updated and no callback
                // is sent.
                if (icon_id.equals("dt_navi_problem")) {
                    ((BridgeActivity) mContext).showIntegral();
                    return;
                }

                // An item without a type must have a non-empty id and an iconId that is a key of
                // Hybrid.MENU_ICON, or the whole request fails. Typed items skip this check, so
                // {"type":"t1"} passes with an empty id and icon.
                if (type.isEmpty()) {
                    if (TextUtils.isEmpty(id) || !Hybrid.MENU_ICON.containsKey(icon_id)) {
                        sMenuCallback.onCallBack( new FailResult("参数错误").toJson());
                        return;
                    }
                }
                itemList.add(new MenuItemBean(id, icon_id, text, type, url));

            }
            showOptionMenu(itemList, sMenuCallback);
        } catch (Exception e) {
            e.printStackTrace();
            sMenuCallback.onCallBack(new FailResult().toJson());
        }
    }

    private void showOptionMenu(List<MenuItemBean> itemList, CallBackFunction callBackFunction) {
        try {
            ((BridgeActivity) mContext).updateMenuFromJS(itemList, new EGNavigationPlugin.MenuIconCallback() {
                @Override
                public void onCallback(String url) {
                    // On a tap, the activity passes a string that is compared with each item's
                    // type. Every item whose type equals it answers success with {"id": item id},
                    // so duplicate types send several answers and an unmatched value sends none. A
                    // null value throws here and is answered as a parameter error.
                    try {
                        for (MenuItemBean bean : itemList) {
                            if (url.equals(bean.type)) {

                                JSONObject json = new JSONObject();
                                json.put("id", bean.id);
                                callBackFunction.onCallBack(new SuccessResult(json).toJson());
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        callBackFunction.onCallBack(new FailResult("参数错误").toJson());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBackFunction.onCallBack(new FailResult("参数错误").toJson());
        }
    }

    /*
     * 从URL截取参数
     * */
    public static String getValueByName(String url, String name) {
        // Returns the value of the first name=value pair after the first "?", or "" if no pair
        // matches. With no "?", indexOf gives -1 and the whole url is scanned. Example: url
        // a?x=1&y=2 with name y splits into x=1 and y=2 and returns 2. The value is not
        // URL-decoded, and a trailing #fragment stays attached to the last value.
        String result = "";
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            // Matching on the name plus "=" keeps name x from matching a key such as xy.
            if (str.startsWith(name + "=")) {
                result = str.substring(name.length() + 1);
                break;
            }
        }

        return result;
    }
}
