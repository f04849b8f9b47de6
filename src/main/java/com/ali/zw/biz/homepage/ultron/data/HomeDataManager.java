/*
 * Loads the home page data over RPC, renders it through the tesseract instance and caches the raw
 * JSON in the app's files directory, then splices up to two remotely configured banner components
 * into the body. Each home request first rebuilds the banner template and per-banner request
 * settings from a gray-release config. When the instance renders with ExtensibleDataProcessor,
 * components are bucketed by section, banners are inserted into the body and their POST requests
 * are sent. Banner results arrive through the EventBus subscriber callback, keyed by the status
 * codes below, which writes banner fields or clears them and refreshes the instance. The manager
 * registers itself on construction, and destroy must be called to unregister it and drop the
 * listener.
 */
package com.ali.zw.biz.homepage.ultron.data;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ali.zw.biz.account.AccountPsidHelper;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.foundation.gray.GrayScaleReleaseManager;
import com.ali.zw.foundation.network.volley.VolleyRequestUtil;
import com.ali.zw.framework.base.message.CallbackMessage;
import com.ali.zw.framework.tools.RegionUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.file.FileUtils;
import com.alibaba.android.tesseract.container.vfw.core.DataSource;
import com.alibaba.android.tesseract.core.instance.IProcessor;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMContext;
import com.alibaba.android.tesseract.sdk.datamodel.imp.ParseModule;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.home.rpc.HomeParam;
import com.alibaba.gov.home.rpc.HomeRequestHelper;
import com.alibaba.gov.home.rpc.IHomeRequestCallback;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.eldero.android.zhejiang.activity.BuildConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeDataManager {

    /**
     * Status codes carried by CallbackMessage and matched in callback; each error code is the
     * negation of its success code, e.g. 318 and -318.
     */
    public static final int ON_ULTRON_PREVIEW_SUCCESS = 318;
    public static final int ON_ULTRON_PREVIEW_ERROR = -318;

    public static final int ON_ULTRON_BANNER_ONE_SUCCESS = 202002121;
    public static final int ON_ULTRON_BANNER_ONE_ERROR = -202002121;

    public static final int ON_ULTRON_BANNER_TWO_SUCCESS = 202002122;
    public static final int ON_ULTRON_BANNER_TWO_ERROR = -202002122;

    /**
     * File name under the app files directory; getCachedData reads it and both success paths
     * overwrite it with the raw response string.
     */
    private static final String CACHE_FILE = "ultron_homepage_data.json";

    /**
     * Set by each requestRpcHomeData call and cleared by destroy; every success or error path
     * checks it for null before notifying.
     */
    private IRequestListener mIRequestListener;

    private ITesseractInstance mInstance;

    /**
     * Taken from the parsed template in insertBannerIntoBody; callback writes response fields into
     * these, so banner responses are expected after the body has been built.
     */
    private IDMComponent mComponentBannerOne;

    private IDMComponent mComponentBannerTwo;

    /**
     * Filled from the gray config's resources and sorted by position; index 0 drives banner one
     * and index 1 banner two.
     */
    private List<ResourceConfig> resourceConfigList = new ArrayList<>();

    /**
     * Built in the same sorted order as resourceConfigList, so index i holds the request for
     * resource i; the same objects are refilled before every banner request.
     */
    private List<RequestConfig> requestConfigList = new ArrayList<>();

    /**
     * Asset template plus the configured banner containers, hierarchy roots and data; parsed into
     * extra components and edited in place when a banner is cleared.
     */
    private JSONObject mBannerConfigData;

    private ExtensibleDataProcessor mExtensibleDataProcessor;

    /**
     * The gray config string last parsed; a call with an identical string skips the rebuild and
     * keeps the current lists and template.
     */
    private String mLastConfig = "";

    public HomeDataManager(ITesseractInstance mInstance) {
        this.mInstance = mInstance;
        init();
    }

    /**
     * Checking registration first avoids registering twice, which EventBus rejects with an
     * exception.
     */
    private void init() {
        if (EventBus.getDefault().isRegistered(this) != true) {
            EventBus.getDefault().register(this);
        }
        mExtensibleDataProcessor = new ExtensibleDataProcessor();
    }

    /**
     * This path passes no ExtensibleDataProcessor, so insertBannerIntoBody and the banner requests
     * are not reached from here.
     */
    public void renderData(JSONObject data) {
        mInstance.renderData(data);
    }


    /**
     * 获取首页Data数据入口
     */
    private void requestRpcHomeData(IRequestListener requestListener) {
        this.mIRequestListener = requestListener;

        // Rebuilds the banner template and request configs before the request, so the processor
        // run after a successful render sees the current gray config.
        parseDinamicBanner();

        HomeParam param = new HomeParam();
        //1、region_id
        if (!TextUtils.isEmpty(RegionUtil.getAppRegionCode())) {
            param.siteId = RegionUtil.getAppRegionCode();
        }

        // Location precedence: the stored service-hall default coordinate when non-empty,
        // otherwise the value under the from_gaode key, otherwise "0"; e.g. an empty cached
        // latitude with a stored from_gaode latitude of 30.27 sends 30.27.
        String cacheLatitude = SharedPreferencesUtil.getString("service_hall_default_latitude", null);
        String cacheLongitude = SharedPreferencesUtil.getString("service_hall_default_longitude", null);

        String latitude = "0";
        if (TextUtils.isEmpty(cacheLatitude)) {
            latitude = SharedPreferencesUtil.getString("latitude_from_gaode", "0");
        } else {
            latitude = cacheLatitude;
        }
        String longitude = "0";
        if (TextUtils.isEmpty(cacheLongitude)) {
            longitude = SharedPreferencesUtil.getString("longitude_from_gaode", "0");
        } else {
            longitude = cacheLongitude;
        }

        //2、latitude
        param.latitude = latitude;
        //3、longitude
        param.longitude = longitude;

        //4、token
        param.token = AccountHelper.accessToken;

        HomeRequestHelper.requestHomeData(param, new IHomeRequestCallback() {
            @Override
            public void onSuccess(String homeDataJson) {
                // When parsing yields null, nothing is rendered or cached, yet the listener still
                // gets requestSucc with null.
                JSONObject result = JSONObject.parseObject(homeDataJson);
                if (result != null) {
                    // Rendering with the processor runs onProcess, which inserts the banners and
                    // fires their requests; the raw string is cached only after a non-null parse.
                    mInstance.renderData(result, mExtensibleDataProcessor);
                    FileUtils.saveString2File(getCacheFilePath(mInstance.getContext()), homeDataJson);
                }

                if (mIRequestListener != null) {
                    mIRequestListener.requestSucc(result);
                }

            }

            @Override
            public void onFail(String error) {
                if (mIRequestListener != null) {
                    mIRequestListener.requestError(error);
                }
            }
        });


    }


    /**
     * url and method are ignored; every call goes straight to the RPC home request.
     */
    public void requestData(String url, String method, IRequestListener requestListener) {
        //直接发起rpc获取数据
        requestRpcHomeData(requestListener);
    }


    /**
     * Runs on the main thread for every CallbackMessage posted on the default bus; only the
     * preview and banner codes are acted on, other codes fall through.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callback(CallbackMessage callbackMessage) {
        String msg = callbackMessage.getmMessage();
        // Parsed once up front for the banner branches, which return early when it is null.
        JSONObject json = JSONObject.parseObject(msg);
        switch (callbackMessage.getmStatusCode()) {
            case ON_ULTRON_PREVIEW_SUCCESS:

                // Preview success mirrors the RPC success path: render with the processor, cache
                // the raw message, then notify the listener.
                JSONObject result = JSONObject.parseObject(msg);
                if (result != null) {
                    mInstance.renderData(result, mExtensibleDataProcessor);
                    FileUtils.saveString2File(getCacheFilePath(mInstance.getContext()), msg);
                }

                if (mIRequestListener != null) {
                    mIRequestListener.requestSucc(result);
                }
                break;
            // Banner failures are reported through the same requestError as a failed home request.
            case ON_ULTRON_BANNER_TWO_ERROR:
            case ON_ULTRON_BANNER_ONE_ERROR:
            case ON_ULTRON_PREVIEW_ERROR:
                if (mIRequestListener != null) {
                    mIRequestListener.requestError(callbackMessage.getmMessage());
                }
                break;
            case ON_ULTRON_BANNER_ONE_SUCCESS:
                if (json == null) {
                    return;
                }
                JSONObject dataOne = json.getJSONObject("data");

                // A missing data object or status DISABLE empties the Pickup entry's fields
                // instead of writing anything to banner one.
                if (dataOne == null || TextUtils.equals("DISABLE", dataOne.getString("status"))) {

                    clearBannerData("Pickup");
                    return;
                }

                // Exposure is traced with every top-level data field stringified, then the same
                // fields are copied into banner one.
                ZWMonitorUtils.traceExposureEvent("Page_Homepage", mComponentBannerOne.getType(), toHashMap(dataOne));

                writeBackBannerData(mComponentBannerOne, dataOne);

                break;
            case ON_ULTRON_BANNER_TWO_SUCCESS:
                if (json == null) {
                    return;
                }
                JSONObject dataTwo = json.getJSONObject("data");
                // Unlike banner one, a missing data object leaves banner two untouched; only a
                // null or empty list clears the Queue entry.
                if (dataTwo == null) {
                    return;
                }
                JSONArray list = dataTwo.getJSONArray("list");
                if (list == null || list.isEmpty()) {
                    clearBannerData("Queue");
                    return;
                }
                ZWMonitorUtils.traceExposureEvent("Page_Homepage", mComponentBannerTwo.getType(), toHashMap(dataTwo));

                writeBackBannerData(mComponentBannerTwo, dataTwo);
                break;
            default:
                break;
        }

    }

    /**
     * Looks up data.data.<fieldsName> in the banner template; when found, a non-empty fields
     * object is replaced by an empty one and the instance refreshes even if it was already empty.
     * A missing intermediate object throws and is only logged.
     */
    private void clearBannerData(String fieldsName) {
        if (mBannerConfigData == null) {
            return;
        }
        //清空指定组件的fields，通知更新数据
        try {
            JSONObject data = mBannerConfigData.getJSONObject("data").getJSONObject("data").getJSONObject(fieldsName);
            if (data != null) {
                JSONObject jsonObject = data.getJSONObject("fields");
                if (jsonObject != null && !jsonObject.isEmpty()) {
                    data.put("fields", new JSONObject());
                }
                mInstance.refresh(2);
            }

        } catch (Exception e) {
            Log.e("DataManager", e.getMessage());
        }

    }

    /**
     * Unregistering stops further callbacks, and dropping the listener means an RPC response still
     * in flight notifies no one.
     */
    public void destroy() {
        unregisterEventBus();
        mIRequestListener = null;
    }

    /**
     * Stringifies each top-level value, so nested objects become their JSON text and a null value
     * becomes "null"; e.g. status ENABLE and count 3 give the strings "ENABLE" and "3".
     */
    private static HashMap<String, String> toHashMap(JSONObject jb) {
        HashMap<String, String> data = new HashMap<String, String>();
        Iterator it = jb.keySet().iterator();
        while (it.hasNext()) {
            String key = String.valueOf(it.next());
            data.put(key, String.valueOf(jb.get(key)));
        }
        return data;
    }

    /**
     * 获取本地首页数据缓存
     *
     * @param context
     * @return
     */
    public JSONObject getCachedData(Context context) {
        // Returns the last response cached by a success path, or null when the file is empty or
        // reading or parsing fails.
        try {
            String fileContent = FileUtils.readFile2String(getCacheFilePath(context));
            if (!TextUtils.isEmpty(fileContent)) {
                return JSON.parseObject(fileContent);
            }
        } catch (Exception e) {
            Log.e("DataManager", e.getMessage());
        }

        return null;
    }

    private String getCacheFilePath(Context context) {
        // E.g. <filesDir>/ultron_homepage_data.json; the writers and getCachedData all build the
        // path here.
        return context.getFilesDir().getAbsolutePath() + File.separatorChar + CACHE_FILE;
    }


    private void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * One entry of the gray config's resources array: container and data are merged into the
     * template, request describes the banner's POST call, and position is its index in the body
     * list.
     */
    class ResourceConfig {

        JSONObject container;

        JSONObject data;
        int position;
        JSONObject request;
    }

    /**
     * Ready-to-send banner request: url already prefixed with the portal host, params and header
     * values stringified.
     */
    class RequestConfig {
        HashMap<String, String> header;
        HashMap<String, Object> params;
        String url;
    }

    private void parseDinamicBanner() {

        // A null config, or the same string as last time, leaves the current lists and template as
        // they are.
        String resourceConfig = GrayScaleReleaseManager.getInstance().getGrayConfig("full_link_resources_android");
        if (resourceConfig == null || resourceConfig.equals(mLastConfig)) {
            return;
        }
        resourceConfigList.clear();
        requestConfigList.clear();
        if (!TextUtils.isEmpty(resourceConfig)) {
            // Only the first element of the top-level array is read; its resources array supplies
            // the banners.
            JSONArray jsonArray = JSONObject.parseArray(resourceConfig);
            JSONObject resourceConfigJSONObject = jsonArray.getJSONObject(0);
            if (resourceConfigJSONObject != null && resourceConfigJSONObject.containsKey("resources")) {
                JSONArray resources = resourceConfigJSONObject.getJSONArray("resources");
                for (int i = 0; i < resources.size(); i++) {
                    JSONObject jsonObject = resources.getJSONObject(i);
                    ResourceConfig config = new ResourceConfig();
                    config.container = jsonObject.getJSONObject("container");
                    config.data = jsonObject.getJSONObject("data");
                    config.request = jsonObject.getJSONObject("request");
                    // getInteger is unboxed into an int, so every resource entry needs a position.
                    config.position = jsonObject.getInteger("position");
                    resourceConfigList.add(config);
                }
            }
        }


        // The template is reloaded from assets on every config change, so banners appended for an
        // earlier config do not pile up.
        mBannerConfigData = loadAssertJsonFile("ultron_template.json");

        // Sorted ascending by position, e.g. positions 5 and 3 become 3 then 5; each resource then
        // adds its container, appends its data type to the root hierarchy and stores its data
        // under that type.
        if (resourceConfigList != null && resourceConfigList.size() > 0) {
            //按照position排序

            Collections.sort(resourceConfigList, new Comparator<ResourceConfig>() {
                @Override
                public int compare(ResourceConfig c1, ResourceConfig c2) {
                    return c1.position - c2.position;
                }
            });
            for (ResourceConfig config : resourceConfigList) {
                mBannerConfigData.getJSONObject("data").getJSONObject("container").getJSONArray("data").add(config.container);
                mBannerConfigData.getJSONObject("data").getJSONObject("hierarchy").getJSONObject("structure").getJSONArray("root").add(config.data.getString("type"));
                mBannerConfigData.getJSONObject("data").getJSONObject("data").put(config.data.getString("type"), config.data);
            }

        }




        if (resourceConfigList != null && resourceConfigList.size() > 0) {
            for (ResourceConfig config : resourceConfigList) {
                RequestConfig requestConfig = new RequestConfig();
                // The request URL is BuildConfig.PORTAL_HOST followed by the configured path; the
                // configured keys matter because fillRequestData only overwrites keys already
                // present.
                requestConfig.url = BuildConfig.PORTAL_HOST + config.request.getString("url");
                requestConfig.params = new HashMap<>();
                requestConfig.header = new HashMap<>();
                JSONObject requestParams = config.request.getJSONObject("params");
                JSONObject requestHeader = config.request.getJSONObject("header");
                if (requestParams != null) {
                    for (Map.Entry<String, Object> entry : requestParams.entrySet()) {
                        requestConfig.params.put(entry.getKey(), String.valueOf(entry.getValue()));

                    }
                }
                if (requestHeader != null) {
                    for (Map.Entry<String, Object> entry : requestHeader.entrySet()) {
                        requestConfig.header.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
                requestConfigList.add(requestConfig);
            }
        }


        // Recorded only after parsing finishes, so the next identical config skips all of the
        // above.
        mLastConfig = resourceConfig;

    }

    /**
     * Overwrites only keys the config already lists: current becomes 0, pageSize 10, endpoint app,
     * coordinates come from the stored location with built-in fallbacks, psid is empty unless
     * logged in, and userType is the current account type.
     */
    private void fillRequestData(RequestConfig requestConfig) {
        if (requestConfig != null && requestConfig.params != null) {
            if (requestConfig.params.containsKey("current")) {
                requestConfig.params.put("current", 0);
            }
            if (requestConfig.params.containsKey("pageSize")) {
                requestConfig.params.put("pageSize", 10);
            }
            if (requestConfig.params.containsKey("endpoint")) {
                requestConfig.params.put("endpoint", "app");
            }

            if (requestConfig.params.containsKey("longitude")) {
                String longitude = SharedPreferencesUtil.getString("longitude_from_gaode","120.040458");
                requestConfig.params.put("longitude",longitude);
            }

            if (requestConfig.params.containsKey("latitude")) {
                String latitude = SharedPreferencesUtil.getString("latitude_from_gaode","21.95");
                requestConfig.params.put("latitude",latitude);
            }
        }

        if (requestConfig != null && requestConfig.header != null) {
            if (requestConfig.header.containsKey("psid")) {
                String psid = "";
                if (AccountHelper.isLoggedIn()) {
                    psid = AccountPsidHelper.getInstance().getPsid();
                }
                requestConfig.header.put("psid", psid);
            }
            if (requestConfig.header.containsKey("userType")) {
                requestConfig.header.put("userType", String.valueOf(AccountHelper.accountType));
            }
        }
    }

    /**
     * Only the first two request configs are sent, as banner one and banner two; their success and
     * error codes are the ones callback matches, and any further configs are ignored.
     */
    private void assembleNetworkRequest() {
        //发起动态banner1请求
        RequestConfig bannerOneConfig = requestConfigList.size() > 0 ? requestConfigList.get(0) : null;
        if (bannerOneConfig != null) {
            fillRequestData(bannerOneConfig);
            VolleyRequestUtil.RequestPostWithHeader(
                    bannerOneConfig.url,
                    "homepage_banner_one",
                    bannerOneConfig.header,
                    bannerOneConfig.params,
                    ON_ULTRON_BANNER_ONE_SUCCESS,
                    ON_ULTRON_BANNER_ONE_ERROR);
        }
        //发起动态banner2请求
        RequestConfig bannerTwoConfig = requestConfigList.size() > 1 ? requestConfigList.get(1) : null;
        if (bannerTwoConfig != null) {
            fillRequestData(bannerTwoConfig);
            VolleyRequestUtil.RequestPostWithHeader(
                    bannerTwoConfig.url,
                    "homepage_banner_two",
                    bannerTwoConfig.header,
                    bannerTwoConfig.params,
                    ON_ULTRON_BANNER_TWO_SUCCESS,
                    ON_ULTRON_BANNER_TWO_ERROR);
        }
    }

    /**
     * Reads an asset line by line, joining lines without separators, and returns null when the
     * file is empty or opening or parsing fails; the reader is closed in finally either way.
     */
    private static JSONObject loadAssertJsonFile(String fileName) {
        JSONObject jsonObject = null;
        BufferedReader reader = null;
        try {
            StringBuilder builder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(ApplicationAgent.getApplication().getAssets().open(fileName)));
            String line;
            while ((line = reader.readLine()) != null) {
                builder.append(line);
            }
            String fileContent = builder.toString();
            if (!TextUtils.isEmpty(fileContent)) {
                jsonObject = JSONObject.parseObject(fileContent);
            }
        } catch (Exception e) {
            Log.e("DataManager", e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.e("DataManager", e.getMessage());
                }
            }
        }
        return jsonObject;
    }


    /**
     * Skipped when there is no template or its root hierarchy is empty; otherwise it inserts the
     * banners and then fires both banner requests, so every processor run refreshes them.
     */
    private void insertBannerIntoBody(List<IDMComponent> bodyList) {


        if (mBannerConfigData == null || mBannerConfigData.getJSONObject("data").getJSONObject("hierarchy").getJSONObject("structure").getJSONArray("root").size() <= 0) {
            return;
        }


        // Components at index 1 and 2 of the parsed template become banner one and two; index 0 is
        // not inserted.
        List<IDMComponent> dmComponents = mInstance.parseExtraInsertComponent(mBannerConfigData);

        //first banner
        if (dmComponents != null && dmComponents.size() > 1) {
            mComponentBannerOne = dmComponents.get(1);

            ResourceConfig config = resourceConfigList.get(0);
            int defaultPosition = 3;
            int position = (config != null ? config.position : defaultPosition);
            // position indexes the body list as it is now, so it must not exceed the body size;
            // e.g. position 2 in a six-item body puts banner one third. The default applies only
            // when the list holds null.
            bodyList.add(position, mComponentBannerOne);
        }

        //second banner
        if (dmComponents != null && dmComponents.size() > 2) {
            mComponentBannerTwo = dmComponents.get(2);

            ResourceConfig config = resourceConfigList.get(1);
            int defaultPosition = 4;
            int position = (config != null ? config.position : defaultPosition);
            // Inserted after banner one, so its position counts banner one; with positions 2 and 4
            // in a six-item body it lands fifth of eight.
            bodyList.add(position, mComponentBannerTwo);
        }

        //assemble banner data
        assembleNetworkRequest();
    }

    /**
     * Copies each top-level field of the response into the component, then refreshes so the banner
     * redraws with it.
     */
    private void writeBackBannerData(IDMComponent component, JSONObject dataJSONObject) {
        for (Map.Entry<String, Object> entry : dataJSONObject.entrySet()) {
            component.writeFields(entry.getKey(), entry.getValue());
        }

        mInstance.refresh(2);
    }

    /**
     * Passed to renderData on the success paths; it distributes parsed components into the data
     * source sections.
     */
    class ExtensibleDataProcessor implements IProcessor {
        @Override
        public void onProcess(List<IDMComponent> dmComponentList, DataSource dataSource, DMContext dmContext) {
            // No context or no component list leaves the data source unchanged.
            if (mInstance.getContext() == null || dmComponentList == null) {
                return;
            }
            //处理IDMComponent数据
            List<IDMComponent> header = new ArrayList<IDMComponent>();
            List<IDMComponent> footer = new ArrayList<IDMComponent>();
            List<IDMComponent> stickyTop = new ArrayList<IDMComponent>();
            List<IDMComponent> stickyBottom = new ArrayList<IDMComponent>();
            List<IDMComponent> body = new ArrayList<IDMComponent>();
            for (IDMComponent component : dmComponentList) {
                if (component == null) {
                    continue;
                }
                // Components are bucketed by their position key in their original order; null
                // components are skipped, any other or missing key goes to the body, and banners
                // enter the body before setBodyList.
                String key = ParseModule.getComponentPosition(component);
                if ("footer".equals(key)) {
                    footer.add(component);
                } else if ("header".equals(key)) {
                    header.add(component);
                } else if ("stickyTop".equals(key)) {
                    stickyTop.add(component);
                } else if ("stickyBottom".equals(key)) {
                    stickyBottom.add(component);
                } else {
                    body.add(component);
                }
            }
            //insert banner component into body list
            insertBannerIntoBody(body);
            dataSource.setHeaderList(header);
            dataSource.setFooterList(footer);
            dataSource.setStickyTopList(stickyTop);
            dataSource.setStickyBottomList(stickyBottom);
            dataSource.setBodyList(body);
        }
    }

}
