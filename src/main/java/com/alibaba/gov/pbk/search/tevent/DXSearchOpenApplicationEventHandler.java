/*
 * Subscriber that acts on an appUrlInfo object inside a DMEvent's fields. A processType of "0"
 * opens its url as an H5 page in the stored context, "1" shows its errorMsg as a toast, and any
 * other value does neither. Whichever branch runs, the needLogin flag is then passed to the
 * callback.
 */
package com.alibaba.gov.pbk.search.tevent;

import android.content.Context;

import com.ali.zw.biz.search.tevent.ISubscriberCallback;
import com.ali.zw.framework.tools.OpenH5Util;
import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

public class DXSearchOpenApplicationEventHandler implements ISubscriber {
    public static final String TAG = "openApplication";
    ISubscriberCallback mCallback;
    Context mContext;

    @Override
    public void handleEvent(TesseractEvent event) {
        if (mCallback!=null){
            DMEvent dmEvent = (DMEvent) event.getEventParams();

            // The reads below expect appUrlInfo to be present as a nested object in the fields.
            JSONObject jsonObject = dmEvent.getFields().getJSONObject("appUrlInfo");
            String processType= jsonObject.getString("processType");
            // Kept as a boxed Boolean, so a missing needLogin reaches the callback as null rather
            // than false.
            Boolean isNeedLogin = jsonObject.getBoolean("needLogin");
            String url = jsonObject.getString("url");
            String errorMsg = jsonObject.getString("errorMsg");

            if ("0".equals(processType)){
                OpenH5Util.openH5(mContext, url);
            }else if ("1".equals(processType)){
                ToastUtil.showToast(errorMsg);
            }
            if (mCallback!=null)mCallback.callback(isNeedLogin);
        }
    }

    /**
     * The context is what openH5 uses, so set it together with the callback before events arrive.
     */
    public void setSubscriberCallback(Context context, ISubscriberCallback callback){
        mCallback = callback;
        mContext = context;
    }
}
