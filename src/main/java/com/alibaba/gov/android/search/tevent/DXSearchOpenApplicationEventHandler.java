/*
 * Tesseract event subscriber that acts on an "appUrlInfo" object from the event fields. A
 * processType of "0" routes to its url through the router service, "1" shows its errorMsg as a
 * toast, and any other value does neither. In every case the callback then receives the needLogin
 * flag. setSubscriberCallback must supply both the Context used for routing and the callback, and
 * the handler does nothing while the callback is null.
 */
package com.alibaba.gov.android.search.tevent;

import android.content.Context;

import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class DXSearchOpenApplicationEventHandler implements ISubscriber {

    public static final String TAG = "openApplication";

    Context mContext;

    public void setSubscriberCallback(Context context, ISubscriberCallback callback) {
        this.mCallback = callback;
        this.mContext = context;
    }

    ISubscriberCallback mCallback;

    @Override
    public void handleEvent(TesseractEvent tesseractEvent) {
        if (mCallback != null) {
            DMEvent obj = (DMEvent) tesseractEvent.getEventParams();
            JSONObject jsonObject = obj.getFields().getJSONObject("appUrlInfo");
            String processType = jsonObject.getString("processType");
            // needLogin stays a boxed Boolean, so a missing key reaches the callback as null
            // rather than false.
            Boolean needLogin = jsonObject.getBoolean("needLogin");
            String url = jsonObject.getString("url");
            String errorMsg = jsonObject.getString("errorMsg");
            // Comparing with the constant first keeps a null processType from throwing; it simply
            // matches neither branch.
            if ("0".equals(processType)) {
                IRouterService routerService = ServiceManager.getInstance().getService(IRouterService.class.getName());
                routerService.goToUri(mContext, url);
            } else if ("1".equals(processType)) {
                ToastUtil.showToast(errorMsg);
            }
            if (mCallback != null) {
                mCallback.callback(needLogin);
            }
        }
    }
}
