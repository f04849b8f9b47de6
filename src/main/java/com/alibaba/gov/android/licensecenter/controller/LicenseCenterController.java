/*
 * Loads card and license lists through the shared HTTP service and builds card display data by
 * running a JavaScript parser over a remote template. The list calls go through request, which
 * unwraps the server's success/data envelope into a JSON value and delivers it on the Android main
 * thread. The build calls first create a JS engine from a script path. They then look up a
 * template by id in a bundled asset config, download the template text from its templateUrl on a
 * worker thread, and call the JS function "parser" with the template and the caller's data.
 * Results come back through IParseCallback. The class also holds a static sample response string
 * in the same envelope shape that request unwraps.
 */
package com.alibaba.gov.android.licensecenter.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.tesseract.container.engine.js.UltronWebViewJsEngine;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.foundation.ApplicationAgent;
import com.alibaba.gov.android.foundation.utils.GLog;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.licensecenter.api.LicenseCenterCommonListAPI;
import com.alibaba.gov.android.licensecenter.api.LicenseCenterRelationListAPI;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class LicenseCenterController {

    /**
     * Log tag used only by loadAssertJsonFile when an asset cannot be opened, read or parsed.
     */
    private static final String TAG = "SearchPBKController";
    /**
     * Resolved once in the constructor from ServiceManager by the interface's class name. request
     * calls it directly, so the lookup must have produced a service before any list call is made.
     */
    private final IZWHttpService zwHttpService;
    private final String SEARCH_PBK_HISTORY_KEY = "search_pbk_history_key_history";
    /**
     * Passed to every UltronWebViewJsEngine that initJsEngine creates; nothing else in the class
     * reads it.
     */
    private final Context mContext;

    /**
     * Only stores the context and resolves the HTTP service; no JS engine or template is prepared
     * here, since each build call creates its own.
     */
    public LicenseCenterController(Context context) {
        mContext = context;
        zwHttpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
    }

    /**
     * 获得卡证数据列表
     */
    @SuppressLint("CheckResult")
    public Observable<JSON> relationList(int tag, int type, String locationCode) {
        // tag, type and locationCode go straight into the API object, and the observable from
        // request is returned unchanged. It therefore has the same envelope handling and threading
        // as getLicenseList.
        LicenseCenterRelationListAPI api = new LicenseCenterRelationListAPI(tag, type, locationCode);
        return request(api);
    }

    /**
     * 获得通用卡证数据列表
     */
    @SuppressLint("CheckResult")
    public Observable<JSON> getLicenseList(String locationCode) {
        // Same flow as relationList, but the API object carries only the location code.
        LicenseCenterCommonListAPI api = new LicenseCenterCommonListAPI(locationCode);
        return request(api);
    }

    /**
     * 读取assert文件
     */
    private static JSONObject loadAssertJsonFile(String page) {
        // Returns null when the asset is missing, unreadable, empty or not valid JSON, because
        // every failure is caught and logged. Callers must expect null.
        JSONObject jsonObject = null;
        try (BufferedReader br = new BufferedReader(new InputStreamReader(ApplicationAgent.getApplication().getAssets().open(page)))) {
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine strips line breaks, so the lines are joined without separators. This does
            // not change valid JSON, because raw line breaks cannot appear inside JSON string
            // values.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            String content = sb.toString();
            // An empty asset leaves jsonObject null instead of trying to parse an empty string.
            if (!TextUtils.isEmpty(content)) {
                jsonObject = JSONObject.parseObject(content);
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return jsonObject;
    }

    /**
     * 请求URL
     */
    @SuppressLint("CheckResult")
    public Observable<JSON> request(ZWBaseApi api) {
        // Each network response becomes exactly one emitted JSON value, and failures inside the
        // mapping are caught rather than passed on as stream errors. The subscription runs on a
        // new thread and results are observed on the Android main thread. Subscribers therefore
        // only ever see onNext followed by completion for handled failures.
        return zwHttpService.execute(api).flatMap(response -> {
            JSON result = null;
            try {
                // A null response or a null result body skips all parsing, so the emitted value
                // becomes an empty JSONObject.
                if (response != null && response.getResult() != null) {
                    JSONObject responseJO = JSONObject.parseObject(response.getResult());
                    // getBoolean returns a Boolean. If the "success" key is missing, unboxing it
                    // throws. The catch below turns that into an empty result, just like an
                    // explicit false with no errorMsg would.
                    if (responseJO != null && responseJO.getBoolean("success")) {
                        Object data = responseJO.get("data");
                        if (data == null) {
                            // This exception is caught a few lines below and only logged, so the
                            // caller still receives an empty JSONObject, not this message.
                            throw new Exception("获取数据失败！");
                        }
                        // Only objects and arrays pass through. A scalar data value such as a
                        // string or number leaves result null, so the emitted value is an empty
                        // JSONObject. For example, {"success":true,"data":"ok"} yields {}.
                        if (data instanceof JSON) {
                            result = (JSON) data;
                        }
                    } else {
                        // On "success": false the server's errorMsg is shown as a toast. The
                        // stream still emits an empty object, so subscribers are not told that the
                        // call failed.
                        ToastUtil.showToast(responseJO.getString("errorMsg"));
                    }
                }
            } catch (Exception e) {
                GLog.e(e.getMessage());
                e.printStackTrace();
            }
            // RxJava 2 does not allow null items, so null is replaced with an empty JSONObject. As
            // a result, callers cannot tell a failed call from an empty payload by the value
            // alone.
            return Observable.just(result != null ? result : new JSONObject());
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Rereads and reparses the asset on every call; nothing is cached. It assumes the asset exists
     * and has a "templates" array, and returns null when no entry matches.
     */
    private JSONObject getTemplateById(String target) {
        JSONObject config = LicenseCenterController.loadAssertJsonFile("license_center_config.json");
        JSONArray templates = config.getJSONArray("templates");

        JSONObject template = null;
        // Linear scan that stops at the first match, so if two entries share a templateId, the
        // earlier one in the array wins.
        for (int i = 0; i < templates.size(); i++) {
            JSONObject temp = templates.getJSONObject(i);
            String templateId = temp.getString("templateId");
            // The call is made on target, so entries with no templateId simply never match. A null
            // target would throw here.
            if (target.equals(templateId)) {
                template = temp;
                break;
            }
        }
        return template;
    }

    /**
     * The work runs on a separately started thread because getLinkString does blocking network
     * I/O. The method returns immediately and the outcome arrives only through the callback.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void parse(UltronWebViewJsEngine jsEngine, JSONObject template, JSONObject data, IParseCallback callback) {
        Thread thread = new Thread(() -> {
            String templateUrl = template.getString("templateUrl");
            // If the download fails, getLinkString still returns a string: whatever was read so
            // far, possibly empty. That string goes on to the JSON parse below.
            String templateStr = getLinkString(templateUrl);
            List<String> params = new ArrayList<>();
            try {
                // The downloaded text is parsed and then re-serialized, so the JS side always
                // receives compact JSON. Text that fails to parse is reported through onError, and
                // the JS engine is never called.
                params.add(JSON.parseObject(templateStr).toJSONString());
            } catch (Exception e) {
                callback.onError(e.getMessage());
                return;
            }
            // Parameter order is part of the contract with the JS "parser" function: the template
            // JSON first, then the caller's data serialized as JSON.
            params.add(data.toJSONString());
            jsEngine.callJSMethod("parser", params, result -> {
                // A null result from the JS engine is only logged, so neither onSuccess nor
                // onError is called and the caller gets no reply.
                if (result == null) {
                    GLog.e("LicenseCenterController -> 数据解析无数据");
                    return;
                }
                try {
                    // The JS result is expected to be a JSON string. A non-string result throws
                    // ClassCastException and invalid JSON throws a parse error, and both are
                    // reported as onError with the exception message.
                    JSONObject res = JSONObject.parseObject((String) result);
                    callback.onSuccess(res);
                } catch (Exception e) {
                    callback.onError(e.getMessage());
                }
            });
        });
        thread.start();
    }

    /**
     * Each build call creates and initializes a new engine from jsPath, so no engine state is
     * shared between builds.
     */
    private UltronWebViewJsEngine initJsEngine(String jsPath) {
        UltronWebViewJsEngine jsEngine = new UltronWebViewJsEngine(mContext);
        jsEngine.initJSEngine(jsPath);
        return jsEngine;
    }

    /**
     * The engine is created before the template lookup, so it is built even when the template id
     * is missing. In that case the callback is never invoked.
     */
    @SuppressLint("NewApi")
    public void buildMyLicense(String jsPath, JSONObject data, IParseCallback callback) {
        UltronWebViewJsEngine jsEngine = initJsEngine(jsPath);
        // This fixed id must exist in license_center_config.json; it selects the template whose
        // templateUrl parse downloads.
        JSONObject template = getTemplateById("template.zwfw.license.my.cards");
        if (template != null) {
            parse(jsEngine, template, data, callback);
        }
    }

    /**
     * Same flow as buildMyLicense; only the template id passed to getTemplateById differs.
     */
    @SuppressLint("NewApi")
    public void buildAuthMeLicense(String jsPath, JSONObject data, IParseCallback callback) {
        UltronWebViewJsEngine jsEngine = initJsEngine(jsPath);
        // Like the other build method, a missing id in the asset config means parse is not run and
        // the callback gets nothing.
        JSONObject template = getTemplateById("template.zwfw.license.auth.cards");
        if (template != null) {
            parse(jsEngine, template, data, callback);
        }
    }

    /**
     * Blocking read of the whole body at url. Any exception, including a malformed URL or a
     * connection failure, is caught and logged. The partial or empty text read so far is returned
     * instead of an error.
     */
    private String getLinkString(String url) {
        StringBuffer sb = new StringBuffer();
        String line;
        try {
            URL u = new URL(url);
            URLConnection urlConn = u.openConnection();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(urlConn.getInputStream()))) {
                // Lines are concatenated without separators, so line breaks in the remote text are
                // lost; JSON templates are unaffected.
                while ((line = in.readLine()) != null) {
                    sb.append(line);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            GLog.e("get remote link text function is error! ");
        }
        return sb.toString();
    }

    /**
     * Receives parse's outcome: the parsed JS output on success, or an exception message on
     * failure. It may receive nothing when the template id is not found or the JS result is null.
     */
    public interface IParseCallback {
        void onSuccess(JSONObject result);

        void onError(String error);
    }

    /**
     * Sample response in the envelope shape request unwraps: "success": true, plus a data object
     * holding a cardDatas array and a tagEnums list. The configJson and extendInfo fields inside
     * each card are JSON encoded as strings, so a consumer must parse them a second time to read
     * them as objects.
     */
    public static final String mockData = "{\"success\":true,\"data\":{\"cardDatas\":[" +
            "{\"cardCode\":\"753004496807788544\",\"cardName\":\"身份证件\",\"icon\":\"http://card-assets.example/license/zlb/manager/1599637991320_%E7%99%BD%E8%89%B2.png\",\"bigIcon\":\"http://card-assets.example/license/zlb/manager/1599637996110_%E9%9D%9E%E7%99%BD%E8%89%B2.png\",\"entUrl\":\"http://staging.example/portal/page/athena-view.html?_title_=%E6%B5%8B%E8%AF%95%E8%BA%AB%E4%BB%BD%E8%AF%81%E5%8D%A1%E8%AF%81&sceneCode=NET_ID_CARD&_tesseract_=true&redirect=1\",\"cardUrl\":\"http://staging.example/portal/page/athena-view.html?_title_=%E6%B5%8B%E8%AF%95%E8%BA%AB%E4%BB%BD%E8%AF%81%E5%8D%A1%E8%AF%81&sceneCode=NET_ID_CARD&_tesseract_=true&redirect=1\",\"status\":0,\"bgColor\":\"#ad1616\",\"bgPicture\":\"http://card-assets.example/license/zlb/manager/1599638004138_%E5%B0%8F%E8%83%8C%E6%99%AF%E5%9B%BE.png\",\"bgBigPicture\":\"http://card-assets.example/license/zlb/manager/1599638000484_%E5%A4%A7%E8%83%8C%E6%99%AF%E5%9B%BE.png\",\"ownerCityCode\":\"330000\",\"relation\":0,\"channel\":\"a\",\"sign\":\"netDatou\",\"aliSign\":\"netDatou\",\"describes\":\"身份证\",\"userOwn\":0,\"cardMode\":2,\"applyType\":2,\"detailType\":2,\"bindAuth\":0,\"checkAuth\":0,\"bindNum\":1,\"userType\":\"1\",\"bindNumStatus\":0,\"needLogin\":1,\"authLevel\":2,\"isConfig\":1,\"configJson\":\"{\\\"authCard\\\":{},\\\"authCards\\\":[],\\\"cardDetail\\\":{},\\\"cardDetails\\\":[],\\\"cardHome\\\":{},\\\"cardHomeBgColor\\\":\\\"#ad1616\\\",\\\"cardHomes\\\":[],\\\"isQrCode\\\":0}\",\"portalEnv\":\"daily\",\"cardDatas\":[]}," +
            "{\"cardCode\":\"759828067722985472\",\"cardName\":\"测试卡证误删\",\"icon\":\"http://card-assets.example/license/zlb/manager/1601198566954_542AA62C-6048-4F2E-B9FE-C2F477880D53.png\",\"bigIcon\":\"http://card-assets.example/license/zlb/manager/1601198570545_542AA62C-6048-4F2E-B9FE-C2F477880D53.png\",\"status\":0,\"comment\":\"21412421\",\"bgColor\":\"#cc3636\",\"bgPicture\":\"http://card-assets.example/license/zlb/manager/1601198673224_542AA62C-6048-4F2E-B9FE-C2F477880D53.png\",\"bgBigPicture\":\"http://card-assets.example/license/zlb/manager/1601198669597_542AA62C-6048-4F2E-B9FE-C2F477880D53.png\",\"ownerCityCode\":\"330000\",\"relation\":0,\"channel\":\"b,a\",\"department\":\"的阿峰挨罚\",\"sign\":\"123124\",\"aliSign\":\"123124\",\"describes\":\"的安德阿达尔\",\"userOwn\":0,\"cardMode\":2,\"thirdId\":\"1000258\",\"bindAuth\":1,\"checkAuth\":0,\"bindNum\":23,\"userType\":\"1\",\"bindNumStatus\":0,\"needLogin\":1,\"authLevel\":3,\"isConfig\":1,\"configJson\":\"{\\\"authCard\\\":{},\\\"authCards\\\":[],\\\"cardDetail\\\":{},\\\"cardDetails\\\":[{\\\"key\\\":\\\"23123\\\",\\\"name\\\":\\\"123123\\\",\\\"paramName\\\":\\\"mainField\\\"},{\\\"key\\\":\\\"123123\\\",\\\"name\\\":\\\"2323\\\",\\\"paramName\\\":\\\"minorField\\\"}],\\\"cardHome\\\":{\\\"mainField\\\":{\\\"$ref\\\":\\\"$.cardDetails[0]\\\"},\\\"minorField\\\":{\\\"$ref\\\":\\\"$.cardDetails[1]\\\"}},\\\"cardHomeBgColor\\\":\\\"#cc3636\\\",\\\"cardHomes\\\":[],\\\"footer\\\":\\\"23214124\\\",\\\"isFile\\\":0,\\\"isQrCode\\\":1,\\\"qrCodeDefaultKey\\\":\\\"123123\\\",\\\"qrCodeType\\\":\\\"d\\\",\\\"qrCodeTypes\\\":[\\\"d\\\"]}\",\"portalEnv\":\"daily\",\"cardDatas\":[]}," +
            "{\"cardCode\":\"760088297723658240\",\"cardName\":\"明远测试\",\"icon\":\"http://card-assets.example/license/zlb/manager/1601260676961_1594029497455_%E8%8D%AF%E5%93%81%E7%94%9F%E4%BA%A7%E8%AE%B8%E5%8F%AF%402x.png\",\"bigIcon\":\"http://card-assets.example/license/zlb/manager/1601260679852_1594029497455_%E8%8D%AF%E5%93%81%E7%94%9F%E4%BA%A7%E8%AE%B8%E5%8F%AF%402x.png\",\"status\":0,\"bgColor\":\"#0593f1\",\"bgPicture\":\"http://card-assets.example/license/zlb/manager/1601260721432_1594029512733_%E5%B0%8F%E5%8D%A1_%E8%93%9D%E8%89%B2%402x.png\",\"bgBigPicture\":\"http://card-assets.example/license/zlb/manager/1601260712608_1594029508982_%E5%A4%A7%E5%8D%A1_%E8%93%9D%E8%89%B2%402x.png\",\"ownerCityCode\":\"330000\",\"relation\":0,\"channel\":\"a,b\",\"sign\":\"123123123123\",\"aliSign\":\"123123123123\",\"describes\":\"卡证描述\",\"extendInfo\":\"{\\\"isCardHomeAuth\\\":1,\\\"isThirdService\\\":1,\\\"tags\\\":[\\\"2\\\"],\\\"thirdServiceIds\\\":[\\\"2\\\",\\\"3\\\",\\\"2\\\"]}\",\"userOwn\":0,\"cardMode\":0,\"thirdId\":\"1000258\",\"bindAuth\":1,\"checkAuth\":1,\"bindNum\":1,\"userType\":\"1\",\"bindNumStatus\":0,\"needLogin\":0,\"authLevel\":2,\"isConfig\":1,\"configJson\":\"{\\\"authCard\\\":{},\\\"authCards\\\":[],\\\"cardDetail\\\":{},\\\"cardDetails\\\":[{\\\"key\\\":\\\"name\\\",\\\"name\\\":\\\"姓名\\\",\\\"order\\\":8,\\\"paramName\\\":\\\"mainField\\\"}],\\\"cardHome\\\":{\\\"mainField\\\":{\\\"key\\\":\\\"name\\\",\\\"name\\\":\\\"姓名\\\",\\\"order\\\":8,\\\"paramName\\\":\\\"mainField\\\"}},\\\"cardHomeBgColor\\\":\\\"#0593f1\\\",\\\"cardHomes\\\":[],\\\"isFileDown\\\":0,\\\"isQrCode\\\":0,\\\"qrCodeType\\\":\\\"d,b\\\",\\\"qrCodeTypes\\\":[\\\"d\\\",\\\"b\\\"]}\",\"portalEnv\":\"daily\",\"tags\":[\"长三角标准\"],\"cardDatas\":[],\"thirdServices\":[{\"name\":\"诊疗挂号\",\"value\":\"http://clinic.example/ \"}]}," +
            "{\"cardCode\":\"760231508114931712\",\"cardName\":\"明远测试2\",\"icon\":\"http://card-assets.example/license/zlb/manager/1601294873196_1594029497455_%E8%8D%AF%E5%93%81%E7%94%9F%E4%BA%A7%E8%AE%B8%E5%8F%AF%402x.png\",\"bigIcon\":\"http://card-assets.example/license/zlb/manager/1601294875783_1594029497455_%E8%8D%AF%E5%93%81%E7%94%9F%E4%BA%A7%E8%AE%B8%E5%8F%AF%402x.png\",\"status\":0,\"comment\":\"2\",\"bgColor\":\"#000000\",\"bgPicture\":\"http://card-assets.example/license/zlb/manager/1601294884615_1594029512733_%E5%B0%8F%E5%8D%A1_%E8%93%9D%E8%89%B2%402x.png\",\"bgBigPicture\":\"http://card-assets.example/license/zlb/manager/1601294882165_1594029508982_%E5%A4%A7%E5%8D%A1_%E8%93%9D%E8%89%B2%402x.png\",\"ownerCityCode\":\"330000\",\"relation\":0,\"channel\":\"a,b,c\",\"sign\":\"2222222222\",\"aliSign\":\"2222222222\",\"describes\":\"卡证描述\",\"extendInfo\":\"{\\\"isCardHomeAuth\\\":1,\\\"isThirdService\\\":0,\\\"recommendPicture\\\":\\\"http://card-assets.example/license/zlb/manager/1601294878410_1594029497455_%E8%8D%AF%E5%93%81%E7%94%9F%E4%BA%A7%E8%AE%B8%E5%8F%AF%402x.png\\\",\\\"tags\\\":[\\\"1\\\",\\\"2\\\"],\\\"thirdServiceIds\\\":[]}\",\"userOwn\":0,\"cardMode\":2,\"thirdId\":\"1000139\",\"bindAuth\":1,\"checkAuth\":1,\"bindNum\":2,\"userType\":\"1\",\"bindNumStatus\":0,\"needLogin\":0,\"authLevel\":2,\"isConfig\":1,\"configJson\":\"{\\\"authCard\\\":{},\\\"authCards\\\":[],\\\"cardDetail\\\":{},\\\"cardDetails\\\":[{\\\"key\\\":\\\"userName\\\",\\\"name\\\":\\\"姓名\\\",\\\"order\\\":4,\\\"paramName\\\":\\\"mainField\\\"}],\\\"cardHome\\\":{\\\"mainField\\\":{\\\"key\\\":\\\"userName\\\",\\\"name\\\":\\\"姓名\\\",\\\"order\\\":4,\\\"paramName\\\":\\\"mainField\\\"}},\\\"cardHomeBgColor\\\":\\\"#000000\\\",\\\"cardHomes\\\":[],\\\"certificateNumberDesc\\\":\\\"1.2222\\\",\\\"certificateNumberKey\\\":\\\"3333\\\",\\\"footer\\\":\\\"2\\\",\\\"isQrCode\\\":1,\\\"qrCodeDefaultDesc\\\":\\\"1.111\\\",\\\"qrCodeDefaultKey\\\":\\\"2222\\\",\\\"qrCodeSceneDesc\\\":\\\"明远测试码的使用场景\\\",\\\"qrCodeType\\\":\\\"d,b\\\",\\\"qrCodeTypes\\\":[\\\"d\\\",\\\"b\\\"]}\",\"portalEnv\":\"daily\",\"tags\":[\"国家标准\",\"长三角标准\"],\"cardDatas\":[],\"thirdServices\":[],\"sceneDesc\":\"明远测试码的使用场景\"}," +
            "{\"cardCode\":\"336901625593466880\",\"cardName\":\"电子居住登记凭证\",\"icon\":\"http://media-cdn.example/media/ht/oss/PORTAL/20190719155657_201.png\",\"bigIcon\":\"http://media-cdn.example/media/ht/oss/PORTAL/20190719155703_86.png\",\"entUrl\":\"http://staging.example/app_api/user/auth?redirect=http://staging.example/m/portal/apps/commonCard/index%3F3FuserOwn%3D1%26sign%3DfloatPopulatCer&version=54\",\"cardUrl\":\"http://staging.example/app_api/user/auth?redirect=http://staging.example/m/portal/apps/commonCard/index%3FuserOwn%3D0%26sign%3DfloatPopulatCer%26type%3D0&version=54\",\"status\":0,\"bgColor\":\"#329060\",\"bgPicture\":\"http://media-cdn.example/media/ht/oss/PORTAL/20190921000938_364.png\",\"bgBigPicture\":\"http://media-cdn.example/media/ht/oss/PORTAL/20190921000942_124.png\",\"ownerCityCode\":\"339900\",\"relation\":0,\"channel\":\"a,b\",\"department\":\"浙江省公安厅\",\"sign\":\"floatPopulatCer\",\"aliSign\":\"floatPopulatCer\",\"describes\":\"测试测试\",\"extendInfo\":\"{\\\"isCardHomeAuth\\\":0,\\\"isThirdService\\\":1,\\\"tags\\\":[\\\"2\\\"],\\\"thirdServiceIds\\\":[\\\"2\\\"]}\",\"userOwn\":0,\"cardMode\":1,\"thirdId\":\"1000139\",\"applyType\":2,\"detailType\":2,\"bindAuth\":0,\"checkAuth\":0,\"bindNum\":3,\"userType\":\"1\",\"bindNumStatus\":0,\"needLogin\":1,\"authLevel\":3,\"isConfig\":1,\"configJson\":\"{\\\"aliSign\\\":\\\"floatPopulatCer\\\",\\\"authCard\\\":{},\\\"authCards\\\":[],\\\"cardDetail\\\":{\\\"parameter4\\\":{\\\"key\\\":\\\"agencyDate\\\",\\\"name\\\":\\\"登记日期\\\",\\\"paramName\\\":\\\"parameter4\\\"},\\\"parameter3\\\":{\\\"key\\\":\\\"address\\\",\\\"name\\\":\\\"居住地址\\\",\\\"paramName\\\":\\\"parameter3\\\"},\\\"parameter2\\\":{\\\"key\\\":\\\"userId\\\",\\\"name\\\":\\\"身份证\\\",\\\"paramName\\\":\\\"parameter2\\\"},\\\"parameter1\\\":{\\\"key\\\":\\\"userName\\\",\\\"name\\\":\\\"姓名\\\",\\\"paramName\\\":\\\"parameter1\\\"}},\\\"cardDetails\\\":[{\\\"key\\\":\\\"userName\\\",\\\"name\\\":\\\"姓名\\\",\\\"order\\\":1,\\\"paramName\\\":\\\"mainField\\\"},{\\\"key\\\":\\\"licenseNum\\\",\\\"name\\\":\\\"居住证号\\\",\\\"order\\\":2,\\\"paramName\\\":\\\"minorField\\\"},{\\\"key\\\":\\\"agencyDate\\\",\\\"name\\\":\\\"登记日期\\\",\\\"order\\\":3,\\\"paramName\\\":\\\"parameter3\\\"},{\\\"key\\\":\\\"address\\\",\\\"name\\\":\\\"居住地址\\\",\\\"order\\\":4,\\\"paramName\\\":\\\"parameter1\\\"}],\\\"cardHome\\\":{\\\"mainField\\\":{\\\"key\\\":\\\"userName\\\",\\\"name\\\":\\\"姓名\\\",\\\"order\\\":1,\\\"paramName\\\":\\\"mainField\\\"},\\\"minorField\\\":{\\\"key\\\":\\\"licenseNum\\\",\\\"name\\\":\\\"居住证号\\\",\\\"order\\\":2,\\\"paramName\\\":\\\"minorField\\\"},\\\"parameter3\\\":{\\\"key\\\":\\\"agencyDate\\\",\\\"name\\\":\\\"登记日期\\\",\\\"order\\\":3,\\\"paramName\\\":\\\"parameter3\\\"},\\\"parameter1\\\":{\\\"key\\\":\\\"address\\\",\\\"name\\\":\\\"居住地址\\\",\\\"order\\\":4,\\\"paramName\\\":\\\"parameter1\\\"}},\\\"cardHomeBgColor\\\":\\\"#329060\\\",\\\"cardHomes\\\":[{\\\"key\\\":\\\"agencyDate\\\",\\\"name\\\":\\\"登记日期\\\",\\\"paramName\\\":\\\"parameter4\\\"},{\\\"key\\\":\\\"address\\\",\\\"name\\\":\\\"居住地址\\\",\\\"paramName\\\":\\\"parameter3\\\"},{\\\"key\\\":\\\"userId\\\",\\\"name\\\":\\\"身份证\\\",\\\"paramName\\\":\\\"parameter2\\\"},{\\\"key\\\":\\\"userName\\\",\\\"name\\\":\\\"姓名\\\",\\\"paramName\\\":\\\"parameter1\\\"}],\\\"exportToPocket\\\":0,\\\"footer\\\":\\\"本证信息由浙江省公安厅提供，仅供参考，+++清和测试0519\\\",\\\"isCardDetail\\\":1,\\\"isQrCode\\\":0,\\\"qrCodeType\\\":\\\"d\\\",\\\"qrCodeTypes\\\":[\\\"d\\\"]}\",\"sort\":0,\"portalEnv\":\"daily\",\"tags\":[\"长三角标准\"],\"cardDatas\":[],\"thirdServices\":[{\"name\":\"诊疗挂号\",\"value\":\"http://clinic.example/ \"}]}" +
            "],\"tagEnums\":[{\"code\":\"0\",\"name\":\"全部\",\"check\":true},{\"code\":\"1\",\"name\":\"国家标准\",\"check\":false},{\"code\":\"2\",\"name\":\"长三角标准\",\"check\":false}]},\"traceId\":\"c0a800b716017949707704838d7930\",\"env\":\"dev\"}";
}
