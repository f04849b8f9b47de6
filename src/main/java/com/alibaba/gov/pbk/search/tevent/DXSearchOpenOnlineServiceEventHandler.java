/*
 * Subscriber gated on login. When the user is not logged in it only calls the callback with true
 * and opens nothing. When logged in it reads handleUrlInfo from the DMEvent and either opens its
 * url as an H5 page or toasts its errorMsg, and on that path the callback is not invoked. Nothing
 * happens at all until a callback is set, even for logged-in users.
 */
package com.alibaba.gov.pbk.search.tevent;

import android.content.Context;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.search.tevent.ISubscriberCallback;
import com.ali.zw.framework.tools.OpenH5Util;
import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

public class DXSearchOpenOnlineServiceEventHandler implements ISubscriber {
    public static final String TAG = "openOnlineService";
    ISubscriberCallback mCallback;

    private Context mContext;

    @Override
    public void handleEvent(TesseractEvent event) {
        if (mCallback!=null){
            if (!AccountHelper.isLoggedIn()){
                if (mCallback!=null){
                    mCallback.callback(true);
                }
            }else {
                DMEvent dmEvent = (DMEvent) event.getEventParams();
                JSONObject jsonObject = dmEvent.getFields().getJSONObject("handleUrlInfo");
                String buttonFlag= jsonObject.getString("buttonFlag");
                String url = jsonObject.getString("url");
                String errorMsg = jsonObject.getString("errorMsg");

                // buttonFlag is compared as text: "true" opens the page, "false" shows the
                // message, and any other value, including null, does nothing.
                if ("true".equals(buttonFlag)){
                    OpenH5Util.openH5(mContext, url);
                }else if ("false".equals(buttonFlag)){
                    ToastUtil.showToast(errorMsg);
                }
            }
        }
    }

    /**
     * The context is used only by openH5, so set it together with the callback before events
     * arrive.
     */
    public void setSubscriberCallback(Context context, ISubscriberCallback callback){
        mCallback = callback;
        mContext = context;
    }
}
