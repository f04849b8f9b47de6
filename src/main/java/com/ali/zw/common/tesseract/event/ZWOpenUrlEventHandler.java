/*
 * Handles the DinamicX "dxZWOpenUrl" event, reading its arguments as [url, buttonName, index]. It
 * first tries to dispatch a Tesseract "userTrack" event for the click, then opens the URL through
 * the IRouterService obtained from ServiceManager. Tracking runs only when the DX user context is
 * a Map holding a ViewEngine whose OnDynamicEventListener service is a TesseractEventHandler. When
 * any of these pieces is missing, only tracking is skipped and navigation still happens.
 */
package com.ali.zw.common.tesseract.event;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.event.OnDynamicEventListener;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.event.base.TesseractEventHandler;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.event.DXEvent;
import com.taobao.android.dinamicx.template.utils.DXHashUtil;

import java.util.Map;

public class ZWOpenUrlEventHandler implements IDXEventHandler {

    /**
     * Handler key computed from the event name string with DXHashUtil when the class loads.
     */
    public static final long TAG_ID = DXHashUtil.hash("dxZWOpenUrl");

    @Override
    public void prepareBindEventWithArgs(Object[] args, DXRuntimeContext runtimeContext) {
    }

    @Override
    public void handleEvent(DXEvent event, Object[] args, DXRuntimeContext runtimeContext) {
        // Without a URL argument or an Android context, neither tracking nor navigation happens.
        if (args == null || args.length == 0 || runtimeContext == null || runtimeContext.getContext() == null) {
            return;
        }
        //发送埋点事件
        postTrackEvent(runtimeContext, args);
        // The router is looked up by interface class name; if none is registered, the click is
        // tracked but nothing opens.
        IRouterService routerService = (IRouterService) ServiceManager.getInstance().getService(IRouterService.class.getName());
        if(routerService != null){
            // The first argument must be non-null, because it is turned into the target URI with
            // toString.
            routerService.goToUri(runtimeContext.getContext(), args[0].toString());
        }

    }

    private void postTrackEvent(DXRuntimeContext runtimeContext, Object[] args) {
        //get ViewEngine
        Object userContext = runtimeContext.getDxUserContext();
        if ( !( userContext instanceof Map ) ) {
            return;
        }
        ViewEngine viewEngine = (ViewEngine) ( (Map) userContext ).get( "ViewEngine" );
        if ( viewEngine == null ) {
            return;
        }
        //get event handler
        OnDynamicEventListener eventListener = viewEngine.getService(OnDynamicEventListener.class);
        // The listener must be a TesseractEventHandler because only that type can build and
        // dispatch the Tesseract event.
        if (eventListener != null && eventListener instanceof TesseractEventHandler) {
            TesseractEventHandler eventHandler = (TesseractEventHandler) eventListener;
            //post userTrack event
            TesseractEvent tesseractEvent = eventHandler.buildTesseractEvent().setEventType("userTrack");
            DMEvent userTrackEvent = makeUserTrackEvent(runtimeContext, args);
            if (userTrackEvent == null) {
                return;
            }
            tesseractEvent.setEventParams(userTrackEvent);
            eventHandler.dispatchEvent(tesseractEvent);
        }
    }

    /**
     * With data {"type":"card","id":"12","fields":{"a":1}} and args ["u","more","2"], arg1 is
     * "card_12_more" and args is {"a":1,"index":"2"}. Any argument count other than 3 keeps the
     * defaults "dxZWOpenUrl" and "0".
     */
    private DMEvent makeUserTrackEvent(DXRuntimeContext runtimeContext, Object[] args){
        String buttonName = "dxZWOpenUrl";
        String ind = "0";

        //[url, btnName, ind]
        if(args.length == 3){
            if(args[1] != null){
                buttonName = args[1].toString();
            }
            if(args[2] != null){
                ind = args[2].toString();
            }
        }
        JSONObject data = runtimeContext.getData();
        // Missing or empty component data produces no event, so tracking is skipped.
        if (data == null || data.isEmpty()) {
            return null;
        }
        String arg1 = data.getString("type") + "_" + data.getString("id") + "_" + buttonName;
        JSONObject arg = new JSONObject();
        arg.put("eventId", "2101");
        arg.put("arg1", arg1);
        JSONObject fields = new JSONObject();
        if(data!=null && data.getJSONObject("fields")!=null){
            // The fields are cloned so that adding "index" leaves the component's own data
            // unchanged.
            fields = data.getJSONObject("fields").clone();
        }
        fields.put("index", ind);
        arg.put("args", fields);
        return new DMEvent("userTrack", arg, null);
    }
}
