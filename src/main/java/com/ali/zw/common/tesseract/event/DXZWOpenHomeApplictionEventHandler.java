/*
 * Handles a DinamicX tap on a home-page service-hall item by rebuilding a service bean from the
 * JSON in the first event argument and recording a click trace. The trace carries the item's URL
 * and title, plus the index from the second argument. It then extends the bean's URL and opens it
 * with GotoUtil.applicationTurnTo. A token query parameter is added only when
 * WhiteListData.checkUrlMayGetToken accepts the URL, while serviceId is always appended.
 */
package com.ali.zw.common.tesseract.event;

import android.net.Uri;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.midanor.zhengwuwang.base.WhiteListData;
import com.ali.zw.framework.utils.GotoUtil;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.midanor.dtdataengine.bean.ExhibitionServiceBean;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import java.util.HashMap;
import java.util.Map;

public class DXZWOpenHomeApplictionEventHandler extends DXAbsEventHandler {

    /**
     * Fixed numeric key identifying this handler's event; its value is used as given and not
     * derived here.
     */
    public static final long DX_EVENT_ZWOPENHOMEAPPLICTION = -9114875386256120333L;

    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
        super.prepareBindEventWithArgs(args, runtimeContext);
    }

    @Override
    public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext runtimeContext) {
        // Without arguments there is no service data, so nothing is traced or opened.
        if (args == null || args.length == 0) {
            return;
        }
        // The first argument must be a fastjson JSONObject; a null or empty object yields a null
        // bean and ends the handling.
        ExhibitionServiceBean serviceBean = makeServiceBean((JSONObject) args[0]);
        if (serviceBean == null) {
            return;
        }
        // The second argument is recorded unchanged as the trace's index value.
        String ind = (String) args[1];
        Map<String, String> params = new HashMap<>();
        params.put("cardId", "home_service_hall");
        params.put("cardName", "服务大厅");
        params.put("itemId", serviceBean.getUrl());
        params.put("itemTitle", serviceBean.getServiceName());
        params.put("itemType", "APP");
        params.put("index", ind);
        ZWMonitorUtils.traceClickEvent("Page_Homepage", "home_service_hall_topic", params);
        Uri.Builder url = Uri.parse(serviceBean.getUrl()).buildUpon();
        if (WhiteListData.checkUrlMayGetToken(serviceBean.getUrl())) {
            // When a token is added it precedes serviceId in the query string.
            url.appendQueryParameter("token", AccountHelper.accessToken);
        }
        // The bean's URL is overwritten only after tracing, so the trace keeps the original URL
        // while navigation uses the extended one.
        serviceBean.setUrl(url.appendQueryParameter("serviceId", String.valueOf(serviceBean.getServiceId())).toString());
        GotoUtil.applicationTurnTo(runtimeContext.getContext(), serviceBean, "");
    }

    /**
     * Copies a fixed set of keys into a new bean; missing numeric keys read as 0 through
     * getIntValue, and missing text keys read as null.
     */
    private ExhibitionServiceBean makeServiceBean(JSONObject object) {
        if (object == null || object.isEmpty()) {
            return null;
        }
        ExhibitionServiceBean serviceBean = new ExhibitionServiceBean();
        serviceBean.setIsSharing(object.getIntValue("isSharing"));
        serviceBean.setOriginType(object.getString("originType"));
        serviceBean.setOwnerCityName(
                object.getString("ownerCityName"));
        serviceBean.setLevel(object.getIntValue("level"));
        serviceBean.setUserType(object.getString("userType"));
        serviceBean.setServiceId(object.getIntValue("serviceId"));
        serviceBean.setServiceName(object.getString("serviceName"));
        serviceBean.setType(object.getIntValue("type"));
        serviceBean.setUrl(object.getString("url"));
        serviceBean.setOwnerCityCode(object.getString("ownerCityCode"));
        serviceBean.setServiceImg(object.getString("serviceImg"));
        serviceBean.setStatus(object.getIntValue("status"));
        return serviceBean;
    }
}
