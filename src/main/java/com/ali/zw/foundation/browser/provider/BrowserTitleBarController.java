/*
 * Sends the title bar's network requests for service subscription status, subscribing,
 * unsubscribing and news collection, then passes the results to H5TitleViewImpl. Each request goes
 * through VolleyRequestUtil with a success code and a failure code. Results come back as
 * CallbackMessage events on EventBus; callback dispatches them by code to handlers that parse the
 * JSON with Gson. The instance registers with EventBus in its constructor and stays registered
 * until doRelease is called, so the owner calls doRelease to stop receiving events.
 */
package com.ali.zw.foundation.browser.provider;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.common.ApiConstant;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.MicroServiceUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.bean.CollectionNewsInfo;
import com.midanor.zhengwuwang.bean.DeleteCollectionNewsInfo;
import com.midanor.zhengwuwang.bean.GetCollectionNewsInfo;
import com.midanor.zhengwuwang.bean.NoDataReturnInfo;
import com.midanor.zhengwuwang.bean.SelectServiceOrderStatusInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 标题栏控制类
 */
public class BrowserTitleBarController {
    H5TitleViewImpl mH5TitleViewImpl;
    Context mContext;

    /**
     * Display text and point amount from the last successful collection response that carried
     * point data; showCustomToast reads both.
     */
    private String title;

    private int point;

    public BrowserTitleBarController(H5TitleViewImpl mH5TitleView, Context context) {
        mH5TitleViewImpl = mH5TitleView;
        mContext = context;
        // The isRegistered check keeps a second register call for the same instance from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 判断是否关注服务
     */
    public void selectServiceOrderStatus(int serviceId) {
        // Both overloads share codes 231/-231, so callback cannot tell which one produced a
        // response. The city code comes from the "city_location" preference and is empty when that
        // preference is unset.
        String url = ApiConstant.SELECT_SERVICE_ORDER_STATUS_URL + "?token=" + AccountHelper.accessToken + "&serviceId=" + serviceId+"&cityCode="+ SharedPreferencesUtil.getString("city_location","");
        VolleyRequestUtil.RequestGet(url, "serviceOrderStatus", 231, -231);
    }

    /**
     * 判断是否关注自定义服务
     */
    public void selectServiceOrderStatus(String mUrl) {
        // The page URL is percent-encoded with Uri.encode so its own ? and & characters cannot
        // split this query string.
        String url = ApiConstant.SELECT_SERVICE_ORDER_STATUS_URL + "?token=" + AccountHelper.accessToken + "&url=" + Uri.encode(mUrl)+"&cityCode="+ SharedPreferencesUtil.getString("city_location","");
        VolleyRequestUtil.RequestGet(url, "serviceOrderStatus", 231, -231);
    }

    /**
     * 关注服务（远程服务）
     *
     * @param serviceId serviceId
     * @param img       img
     */
    public void subscribeApplication(int serviceId, String img) {
        String url = ApiConstant.ADD_APPLICATION_URL + "?serviceId=" + serviceId + "&img=" + Uri.encode(img) + "&token=" + AccountHelper.accessToken;
        VolleyRequestUtil.RequestGet(url, "subscribe_application", 227, -227);
        // The id is kept in a static field because the response event does not carry it;
        // setApplicationData reads it back. A second request sent before the first response
        // arrives overwrites it.
        mServiceId = serviceId;
    }

    /**
     * 取消关注（远程服务）
     *
     * @param serviceId serviceId
     */
    public void deleteApplication(int serviceId) {
        String url = ApiConstant.DELETE_APPLICATION_URL + "?serviceId=" + serviceId + "&token=" + AccountHelper.accessToken;
        VolleyRequestUtil.RequestGet(url, "delete_application", 228, -228);
        // Read back by setDeleteAppData, which removes the service locally once the server reports
        // success.
        mServiceId = serviceId;
    }

    /**
     * 收藏资讯（web页面）
     * @param  token
     * @param url
     * @param title
     * @param type
     * @param  origin
     * @param  pointTaskId
     */
    public void collectionNews(String token, String url, String title, String type,String origin,String pointTaskId) {
        // These fields are posted as the request body, while the token goes in the query string.
        Map<String, String> mMapParam = new HashMap<String,String>();
        mMapParam.put("url", url);
        mMapParam.put("title", title);
        mMapParam.put("type", type);
        mMapParam.put("origin", origin);
        mMapParam.put("pointTaskId", pointTaskId);
        String requestUrl =  ApiConstant.CONLLECTION_NEWS_URL + "?token="+token;
        VolleyRequestUtil.RequestPostJsonString(requestUrl, "collection_news", mMapParam, 55, -55);
    }

    /**
     * 获取资讯收藏列表（web页面使用）
     * @param token
     * @param type
     */
    public void getCollectionNewsList(String token, String type) {
        Map<String, String> mMapParam = new HashMap<String, String>();
        mMapParam.put("type", type);
        String url =  ApiConstant.GET_CONLLECTION_NEWS_LIST_URL + "?token="+token;
        mType = type;
        VolleyRequestUtil.RequestPostJsonString(url, "getCollectionNewslist", mMapParam, 57, -57);
    }

    /**
     * 删除收藏资讯
     * @param id
     */
    public void deleteCollectionNews(int id) {
        Map<String, String> mMapParam = new HashMap<String,String>();
        // The id is converted to a string because the body map holds only strings.
        mMapParam.put("id", String.valueOf(id));

        VolleyRequestUtil.RequestPostJsonString(ApiConstant.DELETE_WEB_COLLECTION_NEWS_URL + "?token="+ AccountHelper.accessToken, "deleteCollectionNews", mMapParam, 68, -68);
    }

    /**
     * Static fields, shared by every controller instance. mServiceId holds the last id passed to
     * subscribeApplication or deleteApplication.
     */
    private static int mServiceId;
    private static String mType;

    /**
     * Every registered controller receives every CallbackMessage, on the main thread. Codes with
     * no case here, such as -231 and -57, fall through without any action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage message) {
        switch (message.getmStatusCode()) {
            case 227:
                setApplicationData(message);
                break;
            case 228:
                setDeleteAppData(message);
                break;
            case 231:
                setServiceData(message);
                break;
            case -227:
                Tools.showToast(R.string.ask_fail);
                break;
            case -228:
                Tools.showToast(R.string.ask_fail);
                break;
            case 55:
                setCollectionNewsData(message);
                break;
            case 57:
                setGetCollectionNewsData(message);
                break;
            case 68:
                setDeleteCollectionData(message);
                break;
            case -55:
                Tools.showToast("服务器或网络异常，收藏失败");
                break;
            case -68:
                Tools.showToast("网络或服务器异常，取消失败");
                break;
        }
    }

    private void setDeleteCollectionData(CallbackMessage message) {
        Gson gson = new Gson();
        DeleteCollectionNewsInfo deleteCollectionNewsInfo = gson.fromJson(message.getmMessage(), DeleteCollectionNewsInfo.class);
        // Result code 3 and code 20 each show their toast and open login with "tokenInvalid". Any
        // other failure code does nothing.
        if(deleteCollectionNewsInfo.isSuccess()) {
            mH5TitleViewImpl.deleteCollectionSuccess();
        }else if(3 == deleteCollectionNewsInfo.getResultCode()) {
            Tools.showToast("该账号已在另一台设备上登录");
            mH5TitleViewImpl.gotoLoginActivity("tokenInvalid");
        }else if(20 == deleteCollectionNewsInfo.getResultCode()) {
            Tools.showToast("用户登录失效，请重新登录");
            mH5TitleViewImpl.gotoLoginActivity("tokenInvalid");
        }
    }

    private void setGetCollectionNewsData(CallbackMessage message) {
        Gson gson = new Gson();
        GetCollectionNewsInfo getCollectionNewsInfo = gson.fromJson(message.getmMessage(), GetCollectionNewsInfo.class);
        if(getCollectionNewsInfo.isSuccess()) {
            mH5TitleViewImpl.getCollectionList(getCollectionNewsInfo);
        }else if(3 == getCollectionNewsInfo.getResultCode()) {
            Tools.showToast("该账号已在另一台设备上登录");
            mH5TitleViewImpl.gotoLoginActivity("tokenInvalid");
        }else if(20 == getCollectionNewsInfo.getResultCode()) {
            // Here code 20 opens login without showing a toast first.
            mH5TitleViewImpl.gotoLoginActivity("tokenInvalid");
        }
    }

    private void setCollectionNewsData(CallbackMessage message) {
        Gson gson = new Gson();
        CollectionNewsInfo collectionNewsInfo = gson.fromJson(message.getmMessage(), CollectionNewsInfo.class);
        if(collectionNewsInfo.isSuccess()) {
            // When the response carries point data, the points toast is shown and the view is told
            // via setUseToast(false) not to use its own toast. Without point data,
            // setUseToast(true) is passed instead.
            if(collectionNewsInfo.getPointData() != null) {
                title = collectionNewsInfo.getPointData().getDisplayText();
                point = collectionNewsInfo.getPointData().getPoint();
                mH5TitleViewImpl.setUseToast(false);
                showCustomToast();
            } else {
                mH5TitleViewImpl.setUseToast(true);
            }
            mH5TitleViewImpl.collectionSuccess();
        }else if(3 == collectionNewsInfo.getResultCode()) {
            Tools.showToast("该账号已在另一台设备上登录");
            mH5TitleViewImpl.gotoLoginActivity("tokenInvalid");
        } else if(20 == collectionNewsInfo.getResultCode()) {
            Tools.showToast(collectionNewsInfo.getErrorDetail());
            mH5TitleViewImpl.gotoLoginActivity("tokenInvalid");
        } else {
            // Any other failure code shows the server's error detail.
            Tools.showToast(collectionNewsInfo.getErrorDetail());
        }
    }

    private void showCustomToast() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.custom_toast, null);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_mission_success);
        TextView title = (TextView) view.findViewById(R.id.tvTitleToast);
        // With empty display text, the icon and the title are hidden, leaving only the points
        // line. For example, point 5 with no title shows just "积分+5".
        if(TextUtils.isEmpty(this.title)) {
            iv.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
        }
        title.setText(this.title);
        TextView text = (TextView) view.findViewById(R.id.tvTextToast);
        text.setText("积分+" + point);
        // The toast uses the inflated custom view, is centered on screen and is shown with the
        // short duration.
        Toast toast = new Toast(mContext);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }

    /**
     * 取消关注结果处理
     */
    private void setDeleteAppData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo deleteApplicationInfo = gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        if (deleteApplicationInfo.isSuccess()) {
            // Uses the static mServiceId set by deleteApplication, because the response does not
            // include the id.
            MicroServiceUtil.unsubscribeLocal(mServiceId);
            mH5TitleViewImpl.deleteSuccess();
        }else if(3 == deleteApplicationInfo.getResultCode()) {
            Tools.showToast("该账号已在另一台设备上登录");
            mH5TitleViewImpl.gotoLoginActivity("tokenInvalid");
        }else{
            Tools.showToast(deleteApplicationInfo.getErrorDetail());
        }
    }

    /**
     * 关注结果处理
     */
    private void setApplicationData(CallbackMessage message) {
        Gson gson = new Gson();
        NoDataReturnInfo subscribeAppInfo= gson.fromJson(message.getmMessage(), NoDataReturnInfo.class);
        if (subscribeAppInfo.isSuccess()) {
            // Adds the service locally using the id saved by subscribeApplication. Only success
            // and code 3 are handled; other failures show nothing.
            MicroServiceUtil.subscribeLocal(mServiceId, 0);
            mH5TitleViewImpl.subscribeSuccess();
        }else if(3 == subscribeAppInfo.getResultCode()) {
            Tools.showToast("该账号已在另一台设备上登录");
            mH5TitleViewImpl.gotoLoginActivity("tokenInvalid");
        }
    }

    /**
     * 获取关注状态
     */
    private void setServiceData(CallbackMessage message) {
        Gson gson = new Gson();
        SelectServiceOrderStatusInfo selectServiceOrderStatusInfo = gson.fromJson(message.getmMessage(),SelectServiceOrderStatusInfo.class);
        initServiceData(selectServiceOrderStatusInfo);
    }

    private void initServiceData(SelectServiceOrderStatusInfo selectServiceOrderStatusInfo) {
        // Unsuccessful status responses, or a null view, end here without the view being called.
        if(selectServiceOrderStatusInfo.isSuccess()&&mH5TitleViewImpl!=null) {
            mH5TitleViewImpl.serviceOrderStatus(selectServiceOrderStatusInfo);
        }
    }

    public void doRelease() {
        // Because of the isRegistered check, calls after the first do nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
