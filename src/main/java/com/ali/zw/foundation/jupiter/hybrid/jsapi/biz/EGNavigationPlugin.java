package com.ali.zw.foundation.jupiter.hybrid.jsapi.biz;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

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
import com.ali.zw.foundation.jupiter.JupiterHelper;
import com.ali.zw.foundation.jupiter.tools.JsonTools;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.MiniAppUtil;
import com.ali.zw.framework.tools.Tools;
import com.ali.zw.jupiter.hybrid.plugin.core.PluginManager;
import com.ali.zw.jupiter.message.JupiterEvent;
import com.alibaba.ariver.app.api.point.view.TitleBarCloseClickPoint;
import com.alibaba.ariver.kernel.api.extension.ExtensionPoint;
import com.alibaba.ariver.point.NavigationBarUiPoint;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.ApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.bean.MenuItemBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EGNavigationPlugin extends ApiPlugin {
    /**
     * 系统消息
     * 用于页面刷新
     */
    private final int ON_SYSTEM_MESSAGE_REFRESH_PAGE = 2020022301;

    public interface MenuIconCallback {
       void onCallback(String clickIconType);
    }

    @Override
    public boolean execute(String methodName, JSONObject params, IJSCallback callback) {
        // Each handled name returns true after the helper has run. Any other name returns false
        // and the callback is not called.
        if ("show".equals(methodName)) {
            show(params, callback);
            return true;
        } else if ("hide".equals(methodName)) {
            hide(params, callback);
            return true;
        } else if ("open".equals(methodName)) {
            open(params, callback);
            return true;
        } else if ("close".equals(methodName)) {
            close(params, callback);
            return true;
        } else if ("setTitle".equals(methodName)) {
            setTitle(params, callback);
            return true;
        } else if ("setRight".equals(methodName)) {
            setRight(params, callback);
            return true;
        } else if ("setRightBtn".equals(methodName)) {
            setRightBtn(params, callback);
            return true;
        } else if ("setMenu".equals(methodName)) {
            setMenu(params, callback);
            return true;
        } else if ("refresh".equals(methodName)) {
            refresh(params, callback);
            return true;
        }
        return false;
    }

    /**
     * show and hide report success without changing any view.
     */
    public void show(JSONObject params, IJSCallback callback) {
        callback.onSuccess();
    }

    public void hide(JSONObject params, IJSCallback callback) {
        callback.onSuccess();
    }

    @Deprecated
    public void setRight(JSONObject params, IJSCallback callback) {
        final JSONObject data=params;
        try {
            String text=String.valueOf(data.getString("text"));
            boolean show=data.getBooleanValue("show");
            boolean control=data.getBooleanValue("control");
            JSONObject arg=data.getJSONObject("arg");
            String shareUrlStr=arg.getString("shareUrlStr");
            String contentStr=arg.getString("contentStr");
            String titleStr=arg.getString("titleStr");
            String imageStr=arg.getString("imageStr");

        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(1, "程序运行时异常");
        }

    }

    public void setRightBtn(JSONObject params,IJSCallback callback){
        final JSONObject data=params;
        try {
            String text=data.getString("text");
            // When "show" is absent the button is visible by default. "control" defaults to false,
            // which makes the button not clickable.
            boolean show = data.getBoolean("show")==null?true: data.getBoolean("show");
            boolean control=data.getBooleanValue("control");

            TextView text1 = getSelfAdaptiveText(mContext, text, 28);
            text1.setVisibility(show?View.VISIBLE:View.GONE);
            text1.setClickable(control);
            // Every click reports success with no data, so the page can get many success calls
            // from one setRightBtn.
            text1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.onSuccess();
                }
            });
            // The button reaches the title bar only through the event posted for the current page
            // id.
            setTitleViewMenu(text1);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(1, "程序运行时异常");
        }
    }

    /**
     * 创建标题栏右侧的文字按钮
     * @param text
     * @param maxHeight 最大高度（dp）
     * @return
     */
    private TextView getSelfAdaptiveText(Context context, String text, int maxHeight) {
        // The text view has a 4dp padding on each side and a height capped at maxHeight dp. With
        // the 28 passed in by setRightBtn, that is a 28dp cap. Its width and height wrap the text.
        TextView textView = new TextView(context);
        textView.setText(text);
        int padding = Tools.dp2px(4);
        textView.setPadding(padding, padding, padding, padding);
        textView.setMaxHeight(Tools.dp2px(maxHeight));
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    private void setTitleViewMenu(View view) {
        // The event carries a list, even though only the one view is set here.
        List<View> viewObject = new ArrayList<>();
        viewObject.add(view);
        // 11001: 设置标题栏菜单视图
        JupiterEvent jupiterEvent = new JupiterEvent(
                11001,
                JupiterHelper.getInstance().getCurrentPageId(),
                viewObject
        );
        EventBus.getDefault().post(jupiterEvent);
    }

    public void setMenu(JSONObject params, IJSCallback callback) {
        try {
            String backgroundColor = params.containsKey("backgroundColor") ? params.getString("backgroundColor") : null;
            String textColor = params.containsKey("textColor") ? params.getString("textColor") : null;
            JSONArray jsonArray = params.getJSONArray("items");
            List<MenuItemBean> itemList = new ArrayList<>();
            // Items are checked in order, and the first bad item ends the whole call before any
            // menu is shown.
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                String id=JsonTools.getStringValue(item, "id");
                String iconId=JsonTools.getStringValue(item, "iconId");
                String text=JsonTools.getStringValue(item, "text");
                String url=JsonTools.getStringValue(item, "url");
                String type=JsonTools.getStringValue(item, "type");

                // A consult icon ends the loop at once. It posts browser event 106 with the
                // callback, and the other items are neither checked nor shown.
                if(iconId.equals("dt_navi_problem")){//咨询
                    EventBus.getDefault().post(new BrowserEvent(106, callback));
                    return;
                } else if (TextUtils.isEmpty(type) && (TextUtils.isEmpty(id) || !Hybrid.MENU_ICON.containsKey(iconId))) {
                    callback.onFailure(1, "参数错误");
                    return;
                }
                MenuItemBean it = new MenuItemBean(id, iconId, text,type,url);
                itemList.add(it);
            }
            // The menu is shown only after every item has passed the checks.
            showOptionMenu(itemList,callback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(1, "程序运行时异常");
        }
    }

    private void showOptionMenu(List<MenuItemBean> itemList,IJSCallback callback) {
        try {
            MenuIconCallback menuIconCallback =new MenuIconCallback() {
                @Override
                public void onCallback(String clickIconType) {
                    // The clicked type is matched against every item. If two items share a type,
                    // the page gets one success call for each, each with that item's id.
                    for(MenuItemBean item:itemList){
                        if(clickIconType.equals(item.type)){
                            JSONObject data=new JSONObject();
                            data.put("id",item.id);
                            callback.onSuccess(data);
                        }
                    }

                }
            };

            // The adapter of the current page gets the items and the click handler. Any failure
            // here goes back through the one-argument onFailure.
            JupiterHelper.getInstance().getCurrentAdapter().updateMenuFromJS(itemList, menuIconCallback);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("捕获异常：" + e.getLocalizedMessage());
        }
    }


    public void open(JSONObject params, IJSCallback callback) {
        JSONObject data = params;
        try {
            String id =data.getString("pageId");
            JSONObject param;
            // A missing pageId makes the switch on a null string throw. The outer catch then
            // reports failure "fail".
            switch (id) {
                case "openWindow":
                    String url = data.getString("url");
                    Intent intent = new Intent();
                    // The view intent is started from the plugin's context, so it adds
                    // FLAG_ACTIVITY_NEW_TASK. It is BROWSABLE, so the URL goes to a
                    // browser-capable app.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    Uri url2 = Uri.parse(url);
                    intent.setData(url2);
                    mContext.startActivity(intent);
                    callback.onSuccess();
                    break;
                case "login":
                    // The login screen opens only when the user is logged out; a logged-in user
                    // gets a failure instead.
                    if (!AccountHelper.isLoggedIn()) {
                        mContext.startActivity(LoginActivity.intentFor(mContext));
                        callback.onSuccess();
                    } else{
                        callback.onFailure(1, "已经登录了");
                    }
                    break;
                case "authentication":
                    if (AccountHelper.isLoggedIn()) {
                        // Legal-person accounts go to the legal-person verification ways. Everyone
                        // else gets the personal verification flow.
                        if(AccountHelper.isLegal()){
                            mContext.startActivity(AuthWaysLegalPersonActivity.intentFor(mContext));
                            callback.onSuccess();
                        }else{
                            ZWPersonAuthSwitch.showPersonVerify(mContext);
                            callback.onSuccess();
                        }
                    } else{
                        callback.onFailure(1, "未登录");
                    }
                    break;
                case "card":
                    if (AccountHelper.isLoggedIn()) {
                        // The card case reads its id and functionType from the nested "params"
                        // object. openSocialCard checks that pair.
                        param = data.getJSONObject("params");
                        String cardId = param.getString("id");
                        String functionType = param.getString("functionType");
                        openSocialCard(callback, cardId, functionType);
                    } else{
                        callback.onFailure(1, "未登录");
                    }
                    break;
                case "socialCard":
                case "netvoucher":
                case "medicalPayCard":
                    // These three page ids go on to openCard with the page id as the card id.
                    if (AccountHelper.isLoggedIn()) {
                        String action = data.getString("action");
                        openCard(id, action, callback);
                    } else{
                        callback.onFailure(1, "未登录");
                    }
                    break;
                case "cardListing": // 卡券列表
                    if (AccountHelper.isLoggedIn()) {
                        String action = data.getString("action");
                        // Only the "detail" and "add" actions are known. A missing action throws
                        // in the switch and is caught by the outer catch.
                        switch (action) {
                            case "detail":
                                CertificateActivity.startActivity(mContext, -1);
                                callback.onSuccess();
                                break;
                            case "add":
                                AddCredentialsActivity.startActivity(mContext);
                                callback.onSuccess();
                                break;
                            default:
                                callback.onFailure(1, "参数错误");
                                break;
                        }
                    }else{
                        callback.onFailure(1, "未登录");
                    }
                    break;
                case "miniapp": //卡包轻应用
                    // Each value in the nested params is turned into a string by mapOfJSONObject
                    // before the card mini app opens. A missing params object throws and is caught
                    // by the outer catch.
                    param = data.getJSONObject("params");
                    MiniAppUtil.openCardMiniApp((Activity) mContext, mapOfJSONObject(param));
                    break;
                default:
                    callback.onFailure(1, "参数错误");
                    break;
            }
        } catch (Exception e) {
            callback.onFailure(1, "fail");
        }
    }

    private void setTitle(JSONObject params, IJSCallback callback) {
        String title = params.getString("title");
        // Null and empty titles both fail, with code 2 instead of the code 1 used elsewhere.
        if (TextUtils.isEmpty(title)) {
            callback.onFailure(2, "参数错误");
            return;
        }
        NavigationBarUiPoint as = ExtensionPoint.as(NavigationBarUiPoint.class)
                .node(PluginManager.getInstance().getCurrentPage()).create();
        as.setMainTitle(title, "JSAPI");
        callback.onSuccess();
    }

    private void close(JSONObject params, IJSCallback callback) {
        // The close click is sent to the current page's title bar before success is reported.
        TitleBarCloseClickPoint as = ExtensionPoint.as(TitleBarCloseClickPoint.class)
                .node(PluginManager.getInstance().getCurrentPage()).create();
        as.onCloseClick();
        callback.onSuccess();
    }

    /**
     * 打开卡包通用方法
     *
     * @param callback
     * @param functionType
     * @param id
     */
    private void openSocialCard(IJSCallback callback, String id, String functionType) {
        // These lists are the allowed function types for each card id. socialCard allows "3", "2"
        // and "1". medicalPayCard allows "1", "2" and "6".
        List<String> functionTypes1 = new ArrayList<>();
        functionTypes1.add(String.valueOf(3));
        functionTypes1.add(String.valueOf(2));
        functionTypes1.add(String.valueOf(1));
        List<String> functionTypes2 = new ArrayList<>();
        functionTypes2.add(String.valueOf(1));
        functionTypes2.add(String.valueOf(2));
        functionTypes2.add(String.valueOf(6));
        Map<String, List<String>> map = new HashMap<>(2);
        map.put("socialCard", functionTypes1);
        map.put("medicalPayCard", functionTypes2);

        // The call fails here only when both values are empty. An empty id with a function type
        // still fails below, since the map has no entry for it.
        if (TextUtils.isEmpty(id) && TextUtils.isEmpty(functionType)) {
            callback.onFailure(1, "参数错误");
            return;
        }

        if ("socialCard".equals(id) && String.valueOf(2).equals(functionType)) {
            id = "medicalPayCard";
            functionType = String.valueOf(2);
        }
        List<String> temp = null;
        temp = map.get(id);
        // Any id not in the map, or a function type not in that id's list, fails with a parameter
        // error.
        if (temp != null && temp.contains(functionType)) {
            Uri uri = Uri.parse("zwfw://card");
            uri = uri.buildUpon().appendPath(id).appendQueryParameter("functionType", functionType).build();
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            mContext.startActivity(intent);
            callback.onSuccess();
        } else {
            callback.onFailure(1, "参数错误");
        }

    }

    /**
     * 打开卡券基本方法
     *
     * @param id
     * @param action
     * @param callback
     */
    private void openCard(String id, String action, IJSCallback callback) {
        // A null action makes the inner switches throw. This method has no catch of its own, so
        // open's catch handles the throw.
        switch (id) {
            case "netvoucher": //入住电子凭证
                switch (action) {
                    case "detail":
                        MiniAppUtil.INSTANCE.openIdCardFromJsapi((Activity) mContext,true);
                        callback.onSuccess();
                        break;
                    case "add":
                        MiniAppUtil.INSTANCE.openIdCardFromJsapi((Activity) mContext,false);
                        callback.onSuccess();
                        break;
                    default:
                        callback.onFailure(1, "action 参数错误");
                        break;

                }
                break;
            case "socialCard":
                switch (action) {
                    case "detail":  //社保详情
                        mContext.startActivity(CardDetailActivity.intentFor(mContext,"proSocialCard",null));
                        callback.onSuccess();
                        break;
                    case "add":  //添加社保 卡包主界面去添加
                        openSocialCard(callback,id,String.valueOf(3));
                        break;
                    case "code":
                        // socialCard "code" asks for function type "2". openSocialCard then sends
                        // it to the medicalPayCard deep link.
                        openSocialCard(callback,id,String.valueOf(2));
                        break;
                    case "home":
                        openSocialCard(callback,id,String.valueOf(1));
                        break;
                    default:
                        callback.onFailure(1, "action 参数错误");
                        break;
                }
                break;
            case "medicalPayCard":
                // A presenter is made for every medicalPayCard action, but only the "code" action
                // uses it.
                CertificatePresenter certificatePresenter = new CertificatePresenter();
                switch (action) {
                    case "detail":
                        mContext.startActivity(CardDetailActivity.intentFor(mContext,"zheliyi",null));
                        callback.onSuccess();
                        break;
                    case "add":
                        openSocialCard(callback,id,String.valueOf(6));
                        break;
                    case "code": {
                        // The card is fetched asynchronously, so openCard returns before the
                        // callback runs. Success is reported only after the doOnSuccess step has
                        // opened a screen, and any error in the fetch or that step reports "未知错误".
                        certificatePresenter.getCard("zheliyi").
                                doOnSuccess(bean -> {
                                    // A bizType of 1 opens the native bridge screen with the
                                    // license id and sign number. Any other value opens the portal
                                    // H5 page, with the license id passed as "id".
                                    boolean openZJbJSCode = bean.getBizType() == 1;
                                    if (openZJbJSCode) {
                                        mContext.startActivity(ZheliyiBridgeActivity.newIntent((Activity) mContext,
                                                2,
                                                bean.getLicenseId(),
                                                bean.getSignNo()));
                                    } else {
                                        Bundle params = new Bundle();
                                        params.putString("url", BuildConfig.PORTAL_HOST + "sso/mobile.do?action=oauth&scope=1&servicecode=zjjmdzjk&goto=app");
                                        params.putString("id", bean.getLicenseId());
                                        BrowserHelper.openH5Page(ApplicationAgent.getApplication(), params);
                                    }
                                }).subscribe(bean -> callback.onSuccess(),
                                throwable -> callback.onFailure(1, "未知错误"));
                    }
                    break;
                    case "home":
                        openSocialCard(callback,id,String.valueOf(1));
                        break;
                    default:
                        callback.onFailure(1, "action 参数错误");
                        break;
                }
                break;
            default:
                callback.onFailure(1, "参数错误");
                break;
        }
    }

    /**
     * 页面刷新函数
     *
     * @param params
     * @param callback
     */
    public void refresh(JSONObject params, IJSCallback callback) {
        try {

          String pageId = params.getString("pageId");
            switch (pageId) {
                case "zwfw://home": //主页刷新
                    // The refresh is posted with this class's refresh constant and the page id, so
                    // whichever code listens for that message does the refresh.
                    EventBus.getDefault().post(new CallbackMessage(ON_SYSTEM_MESSAGE_REFRESH_PAGE,pageId));
                    callback.onSuccess();
                    break;
                default:
                    callback.onFailure(1,"参数错误");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure("程序运行时异常：" + e.getMessage());
        }
    }

    /**
     * Every value is stored as its String.valueOf form. For example, the number 5 becomes "5" and
     * a null value becomes "null".
     */
    private Map<String, String> mapOfJSONObject(JSONObject jsonObject) {
        Map<String, String> map = new HashMap<>();
        for (String key : jsonObject.keySet()) {
            map.put(key, String.valueOf(jsonObject.get(key)));
        }
        return map;
    }
}
