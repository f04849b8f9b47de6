/*
 * Tesseract event subscriber that opens an online service only for a logged-in user holding a
 * non-empty token. When logged in, it reads "handleUrlInfo" from the event fields. A non-empty
 * target is routed to directly; otherwise a buttonFlag of "true" routes to url, "false" toasts
 * errorMsg, and any other value does nothing. When not logged in, it calls the callback with true
 * instead. The callback acts both as the switch that enables handling and as the not-logged-in
 * signal; it is never called on the logged-in path.
 */
package com.alibaba.gov.android.search.tevent;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.account.IUserManagerService;
import com.alibaba.gov.android.api.login.ILoginService;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class DXSearchOpenOnlineServiceEventHandler implements ISubscriber {

    public static final String TAG = "openOnlineService";

    ISubscriberCallback mCallback;

    /**
     * Context handed to the router for navigation; it is set together with the callback.
     */
    private Context mContext;

    public void setSubscriberCallback(Context context, ISubscriberCallback callback) {
        this.mCallback = callback;
        this.mContext = context;
    }

    @Override
    public void handleEvent(TesseractEvent tesseractEvent) {
        if (mCallback != null) {
            //判断是否登陆
            ILoginService loginService = ServiceManager.getInstance().getService(ILoginService.class.getName());
            IUserManagerService userSerivce = ServiceManager.getInstance().getService(IUserManagerService.class.getName());
            // All three checks must pass: a login state with no user info, or with an empty token,
            // is treated as not logged in.
            if (loginService.isLogin() && userSerivce.getUserInfo() != null && !TextUtils.isEmpty(userSerivce.getUserInfo().getToken())) {
                DMEvent obj = (DMEvent) tesseractEvent.getEventParams();
                JSONObject jsonObject = obj.getFields().getJSONObject("handleUrlInfo");
                String target = jsonObject.getString("target");
                String buttonFlag = jsonObject.getString("buttonFlag");
                String url = jsonObject.getString("url");
                String errorMsg = jsonObject.getString("errorMsg");
                // target takes priority over buttonFlag and url; when target is set, those two are
                // read but not used.
                if (!TextUtils.isEmpty(target)) {
                    IRouterService routerService = ServiceManager.getInstance().getService(IRouterService.class.getName());
                    routerService.goToUri(mContext, target);
                } else {
                    if ("true".equals(buttonFlag)) {
                        IRouterService routerService = ServiceManager.getInstance().getService(IRouterService.class.getName());
                        routerService.goToUri(mContext, url);
                    } else if ("false".equals(buttonFlag)) {
                        ToastUtil.showToast(errorMsg);
                    }
                }
            } else {
                if (mCallback != null) {
                    // Receivers get args[0] == true here, the same argument position
                    // DXSearchOpenApplicationEventHandler uses for its needLogin value.
                    mCallback.callback(true);
                }
            }
        }
    }
}
