/*
 * Drives the nearby service hall map page through static state and helpers.
 * requestPointOfServiceList records a load trace and calls doRequest, which saves the coordinates,
 * builds a POST body with the region fields and passes it to renderRemoteData. On a successful
 * reply, the response's root keys become markers on the shared ServiceHall.sBuilder, which is
 * pushed to IMapService together with the cached list cover view. That cover view hosts the
 * Tesseract instance created in getHallListView, so getHallListView must run before
 * registerEventHandler, doRequest or destroy, because all of them dereference sTesseractInstance.
 * Region, page type and cached views persist across calls until destroy clears them.
 */
package com.alibaba.gov.servicehall;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.framework.tools.OpenH5Util;
import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.instance.ITesseract;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.core.instance.TesseractInstanceConfig;
import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMEvent;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.location.IMapService;
import com.alibaba.gov.android.api.location.MapParam;
import com.alibaba.gov.android.api.site.SiteModel;
import com.alibaba.gov.android.api.site.SiteSelectionCallback;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ScreenUtil;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.gov.servicehall.site.ServiceHallSiteHelper;
import com.alibaba.zjzwfw.monitor.ZWMonitor;
import com.eldero.android.zhejiang.activity.BuildConfig;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceHallHelper {
    /**
     * Page type keys, used both as values of sPageCurrentType and as keys into the two caches
     * below.
     */
    private static final String PAGE_TYPE_LIST = "page_type_list";
    private static final String PAGE_TYPE_MORE = "page_type_more";
    private static final String PAGE_TYPE_ITEM = "page_type_item";
    /**
     * Last response rendered for each page type; renderRemoteData writes only the list entry.
     */
    private static Map<String, JSONObject> sHistoryViewData = new HashMap<>();
    /**
     * Views cached per page type so repeated renders reuse the same instance; emptied by destroy.
     */
    private static Map<String, View> sHistoryView = new HashMap<>();
    /**
     * Shared instance created in getHallListView and used by the event subscribers,
     * renderRemoteData and destroy.
     */
    private static ITesseractInstance sTesseractInstance;
    /**
     * Which page is showing; isHallDetailPage compares it with PAGE_TYPE_ITEM, and both a
     * successful render and a back press set it to the list type.
     */
    private static String sPageCurrentType;

    /**
     * Base trace parameters rebuilt by each requestPointOfServiceList; renderRemoteData copies or
     * extends them for its completion and error traces.
     */
    private static HashMap<String, String> mMonitorInfo;


    /**
     * 270dp converted to pixels once, when the class loads.
     */
    static final int DEFAULT_PEEK_HEIGHT = ScreenUtil.dp2px(270.f);

    /**
     * Value reported by getHallDetailItemHeight; it starts at 0.
     */
    private  static  int sCurrentPeekHeight = 0;

    /**
     * 最近一次请求使用的纬度
     */
    private static double sInitLatitude;

    /**
     * 最近一次请求使用的经度
     */
    private static double sInitLongitude;

    /**
     * Region sent as regionName, with null or empty meaning the "附近" default; sMetaCode goes out
     * as regionCode only when non-null.
     */
    private static String sRegionName;
    private static String sMetaCode;

    static boolean isHallDetailPage() {
        return PAGE_TYPE_ITEM.equals(sPageCurrentType);
    }

    static int getHallDetailItemHeight() {
        return sCurrentPeekHeight;
    }



    /**
     * Sums the heights of the RecyclerView's currently attached children. When nothing has been
     * laid out yet the sum is 0, and DEFAULT_PEEK_HEIGHT is used instead. Example: children of
     * 100, 120 and 80 px give 300; no children give 270dp in pixels.
     */
    private static float getItemTotalHeight(RecyclerView recyclerView) {
        int childCount = recyclerView.getChildCount();
        float height = 0;
        View child;
        for (int i = 0; i < childCount; i++) {
            child = recyclerView.getChildAt(i);
            height += child.getHeight();
        }
        return height > 0 ? height : DEFAULT_PEEK_HEIGHT;
    }

    /**
     * Returns the cached cover when there is one. Otherwise it inflates the layout, creates a
     * Tesseract instance for Page_NEAR_HALL, puts its root view in the bottom sheet container and
     * caches the cover. If the ITesseract service is missing, the cover is cached empty and
     * sTesseractInstance keeps whatever value it had.
     */
    public static View getHallListView(final Context context) {
        if (sHistoryView.get(PAGE_TYPE_LIST) != null) {
            return sHistoryView.get(PAGE_TYPE_LIST);
        }

        View mapCoverView = LayoutInflater.from(context).inflate(
                R.layout.zw_lbs_map_point_of_service_default_cover, null);

        final ViewGroup bottomSheetContainer = (ViewGroup) mapCoverView.findViewById(R.id.location_bottom_sheet_container);

        ITesseract tesseract = (ITesseract) ServiceManager.getInstance().getService(ITesseract.class.getName());
        if (tesseract != null) {
            sTesseractInstance = tesseract.createInstance(ApplicationAgent.getApplication(),
                    new TesseractInstanceConfig().pageName("Page_NEAR_HALL"));
            bottomSheetContainer.addView(sTesseractInstance.getRootView());

        }

        // Caching matters because renderRemoteData calls this method on every successful reply;
        // without the cache each reload would inflate a new cover and create a new instance.
        sHistoryView.put(PAGE_TYPE_LIST, mapCoverView);

        return mapCoverView;
    }

    /**
     * Builds the fixed "more" footer once, 70dp high with 10dp top padding, then reuses it from
     * the cache.
     */
    public static View getMoreView(final Context context) {
        if (sHistoryView.get(PAGE_TYPE_MORE) != null) {
            return sHistoryView.get(PAGE_TYPE_MORE);
        }
        TextView textView = new TextView(context);
        textView.setText("点击查看更多效果");
        textView.setTextColor(context.getResources().getColor(com.mpaas.R.color.black_333));
        textView.setPadding(0, ScreenUtil.dp2px(10f), 0, 0);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        textView.setTextSize(16f);
        textView.setBackgroundColor(context.getResources().getColor(com.mpaas.R.color.colorWhite));
        textView.setHeight(ScreenUtil.dp2px(70f));
        sHistoryView.put(PAGE_TYPE_MORE, textView);
        return textView;
    }


    /**
     * Subscribes four events on the shared instance, so getHallListView must have created it
     * first. The context must be a FragmentActivity, because the ticket and phone handlers cast it
     * to show dialogs.
     */
    public static void registerEventHandler(final Context context){
        sTesseractInstance.getEventHandler().addSubscriber("hallDetailGetTicketClicked", new ISubscriber() {
            @Override
            public void handleEvent(TesseractEvent event) {
                DMEvent dmEvent = (DMEvent)event.getEventParams();
                // The event's DMEvent fields carry the page URL and three distances as strings;
                // showDistanceTip compares them.
                String url = dmEvent.getFields().getString("url");
                String distance = dmEvent.getFields().getString("distance");
                String suggestionDistance = dmEvent.getFields().getString("suggestionDistance");
                String serviceDistance = dmEvent.getFields().getString("serviceDistance");
                showDistanceTip(context, url, distance, suggestionDistance, serviceDistance);
            }
        });
        sTesseractInstance.getEventHandler().addSubscriber("hallItemClicked", new ISubscriber() {
            @Override
            public void handleEvent(TesseractEvent event) {
                DMEvent dmEvent = (DMEvent)event.getEventParams();
                String url = dmEvent.getFields().getString("url");
                OpenH5Util.openH5(event.getContext(), url);
            }
        });

        sTesseractInstance.getEventHandler().addSubscriber("hallDetailPhoneClicked", new ISubscriber() {
            @Override
            public void handleEvent(TesseractEvent event) {
                DMEvent dmEvent = (DMEvent)event.getEventParams();
                String phone = dmEvent.getFields().getString("phone");

                // The phone field is a JSON array string, parsed into the list of numbers the
                // dialog offers.
                ArrayList<String> phoneList = (ArrayList<String>) JSON.parseArray(phone, String.class);

                ServiceHallPhoneDialog.getInstance(phoneList)
                        .show(((FragmentActivity)context).getSupportFragmentManager(), "map");
            }
        });

        sTesseractInstance.getEventHandler().addSubscriber("hallHeaderClicked", new ISubscriber() {
            @Override
            public void handleEvent(TesseractEvent event) {
                // The header works as a toggle. If a specific region is active, the region is
                // reset to "附近", regionCode is dropped and the list is re-requested at the last
                // coordinates. Otherwise the site picker opens.
                if(!TextUtils.isEmpty(sRegionName) && !"附近".equals(sRegionName)){
                    sRegionName = "附近";
                    sMetaCode = null;
                    doRequest(sInitLatitude, sInitLongitude, "closeSite");
                }else{
                    // The map page's context: the instance's own is the application's, from which
                    // the picker could not be started.
                    ServiceHallSiteHelper.showSite(context, new SiteSelectionCallback() {
                        @Override
                        public void result(SiteModel siteModel, String extra) {
                            // A null siteModel leaves the region unchanged and sends no request.
                            if(siteModel != null){
                                sRegionName = siteModel.name;
                                sMetaCode = ServiceHallSiteHelper.getMetaCodeByCode(siteModel.code);
                                doRequest(sInitLatitude, sInitLongitude, "selectSite");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Chooses between blocking, warning and going straight to the page. Example: distance 5 with
     * serviceDistance 3 is not supported. Distance 2 with serviceDistance 3 and suggestionDistance
     * 1 gets the warning. Distance 0.5 opens the URL directly. Values that cannot be parsed count
     * as 0, so a missing serviceDistance blocks any positive distance.
     */
    private static void showDistanceTip(final Context context, final String url, String distance, String suggestionDistance, String serviceDistance){
        String tipText = null;
        String type = null;

        double dDistance = str2Double(distance);

        double dServiceDistance = str2Double(serviceDistance);

        if(dDistance > dServiceDistance){
            tipText = "目前您距离较远，暂不支持取号";
            type = "TYPE_NOT_SUPPORT";
        }else{
            // The suggestion limit is only checked when the user is within the service distance.
            double dSuggDistance = str2Double(suggestionDistance);
            if(dDistance > dSuggDistance){
                tipText = "目前您距离较远，过号需重新取号，是否立即前往取号？";
                type = "TYPE_NOT_SUGGEST";
            }
        }

        Bundle params = new Bundle();
        params.putString("url", url);

        // tipText stays null only when the distance is within both limits.
        if(!TextUtils.isEmpty(tipText)){
            final ServiceHallNotSupportDialog dialog = ServiceHallNotSupportDialog
                    .getInstance(tipText, type);
            // Confirming opens the ticket page and then closes the dialog itself, since the
            // dialog's confirm button leaves dismissal to this listener.
            dialog.setConfirmBtnClickListener(new ServiceHallNotSupportDialog.OnConfirmBtnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenH5Util.openH5(context, url, "预约取号");

                    dialog.dismiss();
                }
            });
            dialog.show(((FragmentActivity)context).getSupportFragmentManager(), "not support");
        }else{
            OpenH5Util.openH5(context, url, "预约取号");
        }

    }

    /**
     * Double.valueOf throws on null or malformed text; the catch turns both cases into 0.
     */
    private static double str2Double(String val){
        try{
            double d = Double.valueOf(val);
            return d;
        }catch(Exception e){
            // unparsable values count as 0
        }
        return 0;
    }

    /**
     * On the detail page, going back means returning to the list: the page type switches to list
     * before the reply arrives and the list is re-requested at the saved coordinates. Returning
     * true tells the caller that the press was consumed.
     */
    public static boolean handleBackPressEvent(Context context) {
        if (isHallDetailPage()) {
            sPageCurrentType = PAGE_TYPE_LIST;
            doRequest(sInitLatitude, sInitLongitude, "back" );
            return true;
        }
        return false;
    }

    public static void requestPointOfServiceList(double latitude, double longitude) {
        // A fresh monitor map for each initial load. Only reqType "init" later records a
        // successful load-complete trace.
        mMonitorInfo = new HashMap<>();
        mMonitorInfo.put("latitude", String.valueOf(latitude));
        mMonitorInfo.put("longitude", String.valueOf(longitude));
        mMonitorInfo.put(ZWMonitor.PAGE_TITLE, "附近大厅");
        mMonitorInfo.put(ZWMonitor.PAGE_NAME, "Page_NEAR_HALL");
        ZWMonitor.getInstance().traceExposureEvent("Page_NEAR_HALL",
                ZWMonitor.PAGE_LOAD, mMonitorInfo);
        doRequest(latitude, longitude, "init" );
    }


    /**
     * The coordinates are saved so that back presses and region changes can re-request the same
     * spot. Example: latitude 30.2 and longitude 120.1 with no region send
     * {"latitude":30.2,"longitude":120.1,"regionName":"附近"}.
     */
    public static void doRequest(double latitude, double longitude, String reqType){
        sInitLatitude = latitude;
        sInitLongitude = longitude;

        String url = BuildConfig.PORTAL_HOST + "/portal/ticket/nearlyHallList";

        JSONObject json = new JSONObject();
        json.put("latitude", latitude);
        json.put("longitude", longitude);

        // Without a meta code, regionCode is omitted and the server gets only the region name.
        if(sMetaCode != null)
            json.put("regionCode", sMetaCode);

        json.put("regionName", TextUtils.isEmpty(sRegionName) ? "附近": sRegionName);

        renderRemoteData(sTesseractInstance, url, json, reqType);

    }

    /**
     * Posts the request with the account token header. On error it shows the message and traces
     * the failure. On a reply whose success flag is true it builds markers, attaches the list
     * cover, updates the map and records list data and page type. Any other reply shows the "no
     * service points" toast.
     */
    private static void renderRemoteData(final ITesseractInstance tesseractInstance, String url, JSONObject params, final String reqType){
        final long start = System.currentTimeMillis();

        Map<String, String> header = new HashMap<>();
        header.put("token", AccountHelper.accessToken);

        tesseractInstance.renderRemoteDataWithPost(url, header, params, new IRequestCallback() {
            @Override
            public void onError(String s, Map<String, ?> map) {
                ToastUtil.showToast(s);
                long interval = System.currentTimeMillis() - start;
                // The error parameters are traced as a load error, then extended with the elapsed
                // time and "N" and traced again as load completion.
                Map<String, String> monitor = ZWMonitor.getInstance()
                        .buildErrorParams(mMonitorInfo, ZWMonitor.ERROR_NETWORK_LOAD_FAIL, s);
                ZWMonitor.getInstance().traceCustomEvent("Page_NEAR_HALL", ZWMonitor.PAGE_LOAD_ERROR, monitor);

                monitor.put("interval", String.valueOf(interval));
                monitor.put("isLoadSuccess", "N");
                ZWMonitor.getInstance().traceCustomEvent("Page_NEAR_HALL", ZWMonitor.PAGE_LOAD_COMPLETE, monitor);
            }

            @Override
            public void onSuccess(JSONObject json, Map<String, ?> map) {
                if (json != null && json.getBoolean("success")) {
                    long interval = System.currentTimeMillis() - start;
                    MapParam.MapParamBuilder builder = getMapParamBuilder(tesseractInstance.getContext(),
                            json,
                            R.drawable.zw_map_marker_normal_icon);

                    // getMapParamBuilder returns null only for unsuccessful replies, which this
                    // branch has already excluded.
                    builder
                            .peekHeight(DEFAULT_PEEK_HEIGHT)
                            .mapCoverView(getHallListView(tesseractInstance.getContext()))
                            .needMoveCameraToShowMarkers(true)
                            .setHideable(true);
                    updateMarker(builder);

                    sHistoryViewData.put(PAGE_TYPE_LIST, json);
                    sPageCurrentType = PAGE_TYPE_LIST;
                    // Only the initial load reports a successful completion; reloads from back
                    // presses or region changes do not.
                    if("init".equals(reqType)) {
                        Map<String, String> monitor = new HashMap<>(mMonitorInfo);
                        monitor.put("interval", String.valueOf(interval));
                        monitor.put("isLoadSuccess", "Y");
                        ZWMonitor.getInstance().traceCustomEvent("Page_NEAR_HALL", ZWMonitor.PAGE_LOAD_COMPLETE, monitor);
                    }
                } else {
                    ToastUtil.showToast("未获取到办事网点");
                }
            }
        });
    }

    /**
     * Expects data.hierarchy.structure.root to be an array of keys, each resolved through
     * data.data.<key>.fields to latitude and longitude strings. Example: root ["a","b"] gives two
     * markers. It sets the markers on the builder shared with ServiceHall and returns that
     * builder, or null when success is not true.
     */
    private static MapParam.MapParamBuilder getMapParamBuilder(Context context, JSONObject json, int resId) {
        if (json != null && json.getBoolean("success")) {
            JSONObject data = json.getJSONObject("data");
            JSONObject structure = data.getJSONObject("hierarchy").getJSONObject("structure");
            JSONArray root = structure.getJSONArray("root");
            List<MapParam.MarkerParam> markers = new ArrayList<>();

            for (Object item : root) {
                String key = (String) item;
                JSONObject fields = data.getJSONObject("data").getJSONObject(key).getJSONObject("fields");
                String latitude = fields.getString("latitude");
                String longitude = fields.getString("longitude");
                MapParam.MarkerParam marker = new MapParam.MarkerParam();
                marker.latitude = parseDouble(latitude);
                marker.longitude = parseDouble(longitude);
                // The icon resource is decoded again for each marker.
                marker.icon = BitmapFactory.decodeResource(context.getResources(), resId);
                markers.add(marker);
            }
            getBuilder()
                    .markerOptions(markers)
                    .setHideable(true);
            return getBuilder();
        }
        return null;
    }

    /**
     * A null or empty value gives 0, and an unparsable value is logged and gives 0. Example:
     * "30.27" gives 30.27, and "" gives 0.
     */
    public static double parseDouble(String value) {
        double result = 0;
        try {
            if (!TextUtils.isEmpty(value)) {
                result = Double.valueOf(value);
            }
        } catch (Exception e) {
            GLog.e(e.getLocalizedMessage());
        }
        return result;
    }


    /**
     * The builder belongs to ServiceHall, so settings made here accumulate across every map
     * update.
     */
    private static MapParam.MapParamBuilder getBuilder() {
        return ServiceHall.sBuilder;
    }

    /**
     * Does nothing when there is no builder or no registered map service.
     */
    private static void updateMarker(MapParam.MapParamBuilder builder) {
        if (builder == null) return;
        IMapService mapService = (IMapService) ServiceManager.getInstance().getService(IMapService.class.getName());
        if (mapService != null) {
            mapService.updateMap(builder.build());
        }
    }

    /**
     * Creates a new tip view on each call; unlike the list and more views, it is not cached.
     */
    public static ServiceHallMapTipCoverView getTipView(Context context) {
        return new ServiceHallMapTipCoverView(context);
    }

    /**
     * Clearing the caches makes the next getHallListView inflate a new cover and create a new
     * instance. Resetting the region makes the next request use "附近". This requires
     * sTesseractInstance to be non-null, and it leaves the page type and saved coordinates as they
     * were.
     */
    public static void destroy() {
        sHistoryViewData.clear();
        sHistoryView.clear();
        sTesseractInstance.destroy();
        sRegionName = null;
        sMetaCode = null;
    }
}
