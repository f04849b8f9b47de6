/*
 * Static facade over the ESSC library that opens the social security card web flow and runs
 * fingerprint verification around it. init builds one instance holding the config and a tag store,
 * and most entry points read that config, so init must run first. startSdk gets a token, validates
 * the signature, and resolves which sign info to use, either directly or through an area picker.
 * It then opens the ESSC page and reports each result back to the server. fingerprint() stores the
 * activity, identity strings and callback in static fields; openfingerprintVerification,
 * closefingerprint, toVerification and the sensor check reuse them, so fingerprint() must be
 * called before any of these.
 */
package cn.com.norronix.zjessc;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.webkit.DownloadListener;
import android.widget.Toast;

import cn.com.norronix.zjessc.callback.SdkCallBack;
import cn.com.norronix.zjessc.eventbus.EventLister;
import cn.com.norronix.zjessc.eventbus.WjEventBus;
import cn.com.norronix.zjessc.fingerprintcompat.AonFingerChangeCallback;
import cn.com.norronix.zjessc.fingerprintcompat.FingerManager;
import cn.com.norronix.zjessc.fingerprintcompat.SimpleFingerCheckCallback;
import cn.com.norronix.zjessc.model.Area;
import cn.com.norronix.zjessc.model.RequestParam;
import cn.com.norronix.zjessc.model.VersionCheck;
import cn.com.norronix.zjessc.model.ZjEsscConfig;
import cn.com.norronix.zjessc.store.AppTagStore;
import cn.com.norronix.zjessc.tools.ActivitiesManager;
import cn.com.norronix.zjessc.tools.AppUtils;
import cn.com.norronix.zjessc.tools.AsyncNetUtils;
import cn.com.norronix.zjessc.tools.ZjBiap;
import cn.com.norronix.zjessc.tools.ZjEsscException;
import cn.com.norronix.zjessc.ui.FunctionActivity;
import cn.com.norronix.zjessc.ui.fragment.AreaSelectFragment;
import cn.com.norronix.zjessc.ui.fragment.HasOpenPrintFingerprintsFragment;
import cn.com.norronix.zjessc.ui.fragment.PrintFingerprintsFragment;

import com.pingan.ai.request.biap.net.LogUtils;

import hc.mhis.paic.com.essclibrary.EsscSDK;
import hc.mhis.paic.com.essclibrary.listener.ESSCCallBack;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ZjEsscSDK {
    public static final String TAG = "ZjEsscSDK";

    /**
     * Single shared instance; it stays null until init runs, and getInstance returns it as is.
     */
    private static ZjEsscSDK instance;

    /**
     * Receives outcomes of the fingerprint flows. success and onError serve both server requests
     * and sensor checks. change fires when the sensor reports changed enrolled data, or after
     * repeated failures when the negative button is not 取消.
     */
    public interface FingerprintCallBack {

        /**
         * 指纹修改
         */
        void change();

        void success();

        void onError(String message);

        /**
         * 用户选择密码
         */
        void userPwd();
    }

    /**
     * Receives the codes listed below from getFingerprintStatus: 7 and 8 come from the server, 5
     * and 6 from the local sensor check.
     */
    public interface FingerprintStatus {
        /**
         * 5 不支持
         * 6 没有录入指纹
         * 7 开通
         * 8 未开通
         *
         * @param status
         */
        void status(int status);
    }

    /**
     * Shortcut with isDebug false, so the production portal address is used.
     */
    public static void init(Application application, String platform) {
        init(false, application, platform);
    }

    /**
     * 初始化
     */
    public static void init(boolean isDebug, Application application, String platform) {

        // Only the first call for an Application builds the instance and starts the version
        // check; later calls for it are ignored, even with different arguments.
        if (null == instance || instance.mConfig.context != application) {
            // The second check under the class lock stops two racing callers from both building an
            // instance and both starting a version check.
            synchronized (ZjEsscSDK.class) {
                if (null == instance || instance.mConfig.context != application) {
                    instance = new ZjEsscSDK(isDebug, application, platform);
                    // startSdk later consults getConfig().showVersion() and refuses to start with
                    // code 505 while it is true.
                    AsyncNetUtils.checkVersion();
                }
            }
        }
    }

    /**
     * Tag store exposed through simpleStore(); a new one is created whenever init rebuilds the
     * instance for a different Application.
     */
    protected AppTagStore mAppTag;
    /**
     * Holds the Application as its context along with the debug flag and platform; init compares
     * that context to decide whether to rebuild.
     */
    private ZjEsscConfig mConfig;

    /**
     * Sets the ESSC base address (the test address when isDebug, otherwise the build's portal
     * server) and the network debug mode. These are global settings, so they follow the most
     * recently built instance.
     */
    private ZjEsscSDK(boolean isDebug, Application application, String platform) {
        EsscSDK.init(application, isDebug ? "https://test-ssc.mohrss.gov.cn" : BuildConfig.PORTAL_SERVER);// 设置基础地址
        AsyncNetUtils.setDebug(isDebug);
        mAppTag = new AppTagStore();
        mConfig = ZjEsscConfig.newBuilder(application).setDebug(isDebug).
                setPlatform(platform).
                build();
    }

    /**
     * Requires init first: before it, getInstance returns null and this dereference throws
     * NullPointerException. The same holds for getConfig().
     */
    public static AppTagStore simpleStore() {
        return getInstance().mAppTag;
    }

    /**
     * Clears the cached version check held by VersionCheck; it does not touch the instance.
     */
    public static void clearVersion() {
        VersionCheck.get().clear();
    }

    private static ZjEsscSDK getInstance() {
        return instance;
    }

    /**
     * 开启调试模式
     *
     * @param isDev
     */
    @Deprecated
    public static void openDev(boolean isDev) {
        AsyncNetUtils.setDev(isDev);
    }

    /**
     * 设置日志打印的Debug模式
     *
     * @param isDebug
     */
    public static void setLogDebug(boolean isDebug) {
        LogUtils.setDEBUG(isDebug);
    }

    public static ZjEsscConfig getConfig() {
        return getInstance().mConfig;
    }

    /**
     * 设置标题栏颜色
     *
     * @param hex #55A0F0
     */
    public static void setTitleColor(String hex) {
        // The color and listener setters call the ESSC singleton directly and never read this
        // class's instance.
        EsscSDK.getInstance().setTitleColor(hex);
    }

    /**
     * 设置标题栏颜色
     *
     * @param hex
     * @param isDev
     */
    public static void setTitleColor(String hex, boolean isDev) {
        EsscSDK.getInstance().setTitleColor(hex, isDev);
    }

    /**
     * 设置相关文字颜色
     *
     * @param hex #000000
     */
    public static void setTextColor(String hex) {
        EsscSDK.getInstance().setTextColor(hex);
    }

    /**
     * 设置返回按钮颜色
     *
     * @param hex #FFFFFF
     */
    public static void setBackIconColor(String hex) {
        EsscSDK.getInstance().setBackIconColor(hex);
    }

    /**
     * 设置WebView 文件下载监听
     *
     * @param esscDownLoadListener
     */
    public static void setWebViewDownLoadListener(DownloadListener esscDownLoadListener) {
        EsscSDK.getInstance().setWebViewDownLoadListener(esscDownLoadListener);
    }

    /**
     * 签约、解约
     *
     * @param activity
     * @param callBack
     */

    public static void startSdk(Activity activity, String aae135, String aac003, String path, String signNo,
                                SdkCallBack callBack) {


        // Checked first, so an uninitialised SDK reports error 500 through the callback instead of
        // failing inside getConfig().
        if (getInstance() == null) {
            callBack.onError("500", new ZjEsscException("500", "请先初始化电子社保卡服务"));
            return;

        }

        // A pending version update blocks the flow with code 505 before any network call.
        if (getConfig().showVersion()) {
            callBack.onError("505", new ZjEsscException("505", getConfig().versionUpdateMsg));
            return;
        }
        // onLoading(true) is matched by onLoading(false) on every result and error path of the two
        // requests below.
        callBack.onLoading(true);
        // Runs in order: validSign starts only after getToken succeeds, and either error ends the
        // flow with the same code passed on.
        AsyncNetUtils.getToken(aae135, aac003, new AsyncNetUtils.Callback<Void>() {
            @Override
            public void onResult(Void aVoid) {
                // ZjBiap.getType(path) derives the request type from the page path; the returned
                // areas decide which sign info is appended to the URL.
                AsyncNetUtils.validSign(path, ZjBiap.getType(path), signNo, new AsyncNetUtils.Callback<ArrayList<Area>>() {
                    @Override
                    public void onResult(ArrayList<Area> data) {
                        callBack.onLoading(false);
                        // Three cases: exactly one area uses its signInfo, several areas let the
                        // user pick, and a null or empty list keeps the caller's signNo.
                        if (null != data && !data.isEmpty()) {
                            if (data.size() == 1) {
                                startSdk2(activity, aae135, aac003, path, data.get(0).signInfo, callBack);
                            } else {
                                // Closes any open ESSC screens before showing the area picker.
                                closeSDK();
                                // The picker posts the chosen sign info as a String on getArea, or
                                // signals close. Each handler calls destory() after handling its
                                // event.
                                WjEventBus.getInit().subscribe("getArea", String.class, new EventLister() {
                                    @Override
                                    public void postResult(Object o) {
                                        startSdk2(activity, aae135, aac003, path, (String) o, callBack);
                                        WjEventBus.getInit().destory();
                                    }

                                });

                                WjEventBus.getInit().subscribe("close", String.class, new EventLister() {
                                    @Override
                                    public void postResult(Object o) {
                                        // A synthetic result with actionType 111 tells the caller
                                        // the picker was closed. It goes straight to the caller,
                                        // and the server reporting in the private startSdk skips
                                        // 111 anyway.
                                        String result = "{\"actionType\":\"111\"}";
                                        callBack.onResult(result);
                                        WjEventBus.getInit().destory();
                                    }
                                });
                                // Areas travel as a parcelable list extra under the key data,
                                // which requires Area to be Parcelable.
                                Intent intent = FunctionActivity.newInstance(activity, AreaSelectFragment.class);
                                intent.putParcelableArrayListExtra("data", data);
                                activity.startActivity(intent);
                            }
                        } else {
                            startSdk2(activity, aae135, aac003, path, signNo, callBack);
                        }
                    }

                    @Override
                    public void onError(String code, ZjEsscException e) {
                        callBack.onLoading(false);

                        callBack.onError(code, e);
                    }
                });
            }

            @Override
            public void onError(String code, ZjEsscException e) {
                callBack.onLoading(false);

                callBack.onError(code, e);
            }
        });

    }

    /**
     * Closes the current ESSC session, then opens path with signNo as its query string; the caller
     * receives the raw ESSC result string.
     */
    private static void startSdk2(Activity activity, String aae135, String aac003, String path, String signNo,
                                  SdkCallBack callBack) {
        closeSDK();
        toSdk(activity, aae135, aac003, path, signNo, new ESSCCallBack() {
            @Override
            public void onESSCResult(String data) {
                callBack.onResult(data);
            }
        });
    }

    /**
     * 获取开通状态
     *
     * @param activity
     * @param maae135
     * @param maac003
     * @param msignNo
     * @param fingerprintCallBack
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public static void getFingerprintStatus(Activity activity, String maae135, String maac003, String msignNo,
                                            FingerprintStatus fingerprintCallBack) {
        // Only SUPPORT asks the server; the other two outcomes report 6 or 5 locally without a
        // network call.
        switch (FingerManager.checkSupport(activity)) {
            case SUPPORT:

                // Type 4 asks for the open state, and busiSeq is sent empty.
                AsyncNetUtils.fingerprintUserInfo(new RequestParam().put("channelNo", getConfig().channelNo)
                                .put("mac", AppUtils.getRegistrationId(activity))
                                .put("busiSeq", "")
                                .put("aae135", maae135)
                                .put("aac003", maac003)
                                .put("signNo", msignNo)
                                .put("type", "4")
                                .build(),
                        new AsyncNetUtils.Callback<JSONObject>() {
                            @Override
                            public void onResult(JSONObject object) {
                                JSONObject body = object.optJSONObject("body");
                                // isOpen 1 maps to 7 and any other value to 8. A response without
                                // body or without isOpen reports no status at all.
                                if (body != null && body.has("isOpen")) {
                                    if (body.optInt("isOpen") == 1) {
                                        fingerprintCallBack.status(7);
                                    } else {
                                        fingerprintCallBack.status(8);
                                    }
                                }


                            }

                            @Override
                            public void onError(String code, ZjEsscException e) {
                                // Errors are shown as a Toast and never reach the status callback.
                                Toast.makeText(activity, e.toString(), Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
            case SUPPORT_WITHOUT_DATA:
                fingerprintCallBack.status(6);
                break;
            case DEVICE_UNSUPPORTED:
                fingerprintCallBack.status(5);
                break;
        }
    }


    /**
     * Shared state for the fingerprint flows. fingerprint() fills the identity fields and
     * callback, and each later flow reads them. A new fingerprint() call overwrites them for all
     * flows.
     */
    private static boolean showPwd;
    /**
     * Set when the sensor reports changed enrolled fingerprints; toVerification refreshes the
     * stored fingerprint data after the next successful token and clears it.
     */
    private static boolean isChange;
    private static FingerprintCallBack mcallBack;
    private static Activity mactivity;
    private static String maae135;
    private static String maac003;
    /**
     * ms is the sign data that openfingerprintVerification passes to the password validation page.
     */
    private static String ms;
    private static String msignNo;

    /**
     * 开启、关闭 指纹支持
     *
     * @param activity
     */
    public static void fingerprint(Activity activity, int type, String aae135, String aac003, String s, String signNo, FingerprintCallBack fingerprintCallBack) {
        // Stored first so that later calls made from the launched screens can reuse the same
        // identity and callback.
        mactivity = activity;
        maae135 = aae135;
        maac003 = aac003;
        ms = s;
        msignNo = signNo;
        mcallBack = fingerprintCallBack;

        // Every type shares these parameters; type is sent as its decimal string, so 3 becomes
        // "3".
        String params = new RequestParam().put("channelNo", getConfig().channelNo).put("mac", AppUtils.getRegistrationId(activity)).put("busiSeq", "").put("aae135", aae135).put("aac003", aac003).put("signNo", signNo).put("type", type + "").build();

        // Type 2 goes straight to the server and reports success or a code-prefixed error. Other
        // types first check the sensor, which only happens on Android M or later, so below M they
        // do nothing.
        if (type == 2) {
            AsyncNetUtils.fingerprintUserInfo(params, new AsyncNetUtils.Callback<JSONObject>() {
                @Override
                public void onResult(JSONObject object) {
                    fingerprintCallBack.success();
                }

                @Override
                public void onError(String code, ZjEsscException e) {

                    fingerprintCallBack.onError("code: " + code + " " + e.toString());
                }
            });
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                // Unsupported or unenrolled devices get only a Toast; fingerprintCallBack is not
                // called in those cases.
                switch (FingerManager.checkSupport(activity)) {
                    case DEVICE_UNSUPPORTED:
                        Toast.makeText(mactivity, "您的设备不支持指纹", Toast.LENGTH_SHORT).show();

                        break;
                    case SUPPORT_WITHOUT_DATA:
                        Toast.makeText(mactivity, "请在系统录入指纹后再验证", Toast.LENGTH_SHORT).show();
                        break;
                    case SUPPORT:

                        // Only types 1, 3 and 7 act here; any other type passes silently.
                        switch (type) {
                            case 1:
                                mactivity.startActivity(FunctionActivity.newInstance(mactivity, PrintFingerprintsFragment.class));
                                // showPwd is read only when the sensor dialog is cancelled;
                                // clearing it keeps cancel from calling userPwd.
                                showPwd = false;

                                break;
                            case 3:
                                // Type 3 runs the sensor check with a 使用密码 negative button and
                                // lets a cancel call userPwd.
                                showPwd = true;
                                fingerprintVerification("使用密码", params, fingerprintCallBack);
                                break;
                            case 7:
                                mactivity.startActivity(FunctionActivity.newInstance(mactivity, HasOpenPrintFingerprintsFragment.class));


                                break;

                        }
                        break;
                }
            }


        }

    }


    /**
     * Opens the password validation page with the stored identity and ms. When it returns
     * actionType 009 with a busiSeq, the sensor check runs with type 1 params carrying that
     * busiSeq and a 取消 button.
     */
    public static void openfingerprintVerification() {


        startSdk(mactivity, maae135, maac003, ZjBiap.getInstance().getPwdValidate(), ms,
                new SdkCallBack() {
                    @Override
                    public void onResult(String s) {

                        // ESSC screens are closed on every outcome, whether result, parse failure
                        // or error.
                        closeSDK();
                        try {
                            JSONObject jsonObject = new JSONObject(s);

                            // Any other actionType, or 009 without a busiSeq, ends the flow with
                            // no callback.
                            if (jsonObject.has("actionType") && "009".equals(jsonObject.getString("actionType"))) {

                                if (jsonObject.has("busiSeq")) {
                                    String busiSeq = jsonObject.getString("busiSeq");

                                    fingerprintVerification("取消", new RequestParam().put("channelNo", getConfig().channelNo)
                                                    .put("mac", AppUtils.getRegistrationId(mactivity))
                                                    .put("busiSeq", busiSeq)
                                                    .put("aae135", maae135)
                                                    .put("aac003", maac003)
                                                    .put("signNo", msignNo)
                                                    .put("type", "1")
                                                    .build(),
                                            mcallBack);

                                }

                            }
                        } catch (JSONException e) {
                            closeSDK();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoading(boolean b) {

                    }

                    @Override
                    public void onError(String s, ZjEsscException e) {
                        closeSDK();

                    }
                });


    }

    /**
     * Sends a type 2 request built from the state stored by fingerprint(); both outcomes close the
     * ESSC screens before notifying the stored callback.
     */
    public static void closefingerprint() {
        AsyncNetUtils.fingerprintUserInfo(
                new RequestParam().put("channelNo", getConfig().channelNo)
                        .put("mac", AppUtils.getRegistrationId(mactivity))
                        .put("busiSeq", "")
                        .put("aae135", maae135)
                        .put("aac003", maac003)
                        .put("signNo", msignNo)
                        .put("type", "2")
                        .build(),
                new AsyncNetUtils.Callback<JSONObject>() {
                    @Override
                    public void onResult(JSONObject object) {
                        closeSDK();
                        mcallBack.success();
                    }

                    @Override
                    public void onError(String code, ZjEsscException e) {
                        closeSDK();
                        mcallBack.onError("code: " + code + " " + e.toString());
                    }
                });

    }


    /**
     * Builds and starts a sensor check on mactivity; below Android M nothing is shown and no
     * callback fires.
     */
    private static void fingerprintVerification(String negativeText, String params, FingerprintCallBack fingerprintCallBack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            FingerManager fingerManager = FingerManager.build()
                    .setApplication(mactivity.getApplication())
                    .setTitle("指纹验证")
                    .setDes("请按下指纹")
                    .setNegativeText(negativeText)
                    .setFingerChangeCallback(new AonFingerChangeCallback() {
                        @Override
                        protected void onFingerDataChange() {
                            // Remembered so that toVerification can refresh the stored data after
                            // the next successful token.
                            isChange = true;
                            fingerprintCallBack.change();


                        }
                    })
                    .setFingerCheckCallback(new SimpleFingerCheckCallback() {
                        @Override
                        public void onSucceed() {
                            fingerprintCallBack.success();

                        }

                        @Override
                        public void onError(String errorMsg) {
                            // With a 取消 button the raw sensor message is passed on. Otherwise the
                            // error suggests paying by password, isChange is cleared and change()
                            // is called.
                            if ("取消".equals(negativeText)) {
                                fingerprintCallBack.onError(errorMsg);
                            } else {
                                fingerprintCallBack.onError("指纹识别失败次数过多,请使用密码支付");

                                isChange = false;
                                fingerprintCallBack.change();

                            }

                        }

                        @Override
                        public void onCancel() {
                            // Cancel prompts for a password only when the flow was started as type
                            // 3.
                            if (showPwd) {
                                fingerprintCallBack.userPwd();
                            }
                        }


                    }).create();


            // params go with the listener. For type 3 they carry an empty busiSeq; for
            // openfingerprintVerification they carry the one returned by the password page.
            fingerManager.startListener(mactivity, params);


        }
    }


    /**
     * Works like openfingerprintVerification but uses the caller's s as sign data. After
     * actionType 009 it sends a type 3 request with the returned busiSeq and expects a token in
     * the response body.
     */
    public static void toVerification(String s) {
        startSdk(mactivity, maae135, maac003, ZjBiap.getInstance().getPwdValidate(), s,
                new SdkCallBack() {
                    @Override
                    public void onResult(String s) {
                        closeSDK();
                        try {
                            JSONObject jsonObject = new JSONObject(s);

                            if (jsonObject.has("actionType") && "009".equals(jsonObject.getString("actionType"))) {

                                if (jsonObject.has("busiSeq")) {
                                    String busiSeq = jsonObject.getString("busiSeq");


                                    AsyncNetUtils.fingerprintUserInfo(
                                            new RequestParam().put("channelNo", getConfig().channelNo)
                                                    .put("mac", AppUtils.getRegistrationId(mactivity))
                                                    .put("busiSeq", busiSeq)
                                                    .put("aae135", maae135)
                                                    .put("aac003", maac003)
                                                    .put("signNo", msignNo)
                                                    .put("type", "3")
                                                    .build(),

                                            new AsyncNetUtils.Callback<JSONObject>() {
                                                @Override
                                                public void onResult(JSONObject object) {

                                                    JSONObject body = object.optJSONObject("body");

                                                    // instanceof is false for null, so a missing body
                                                    // reports an empty error message; a body without a
                                                    // token reports nothing.
                                                    if (body instanceof JSONObject) {
                                                        if (body.has("token")) {
                                                            if (TextUtils.isEmpty(body.optString("token"))) {

                                                                mcallBack.onError("您还未开通指纹验证");
                                                            } else {
                                                                // success() fires before the token is written to the
                                                                // config, so code inside success that reads
                                                                // getConfig().token still sees the previous value.
                                                                mcallBack.success();
                                                                getConfig().token = body.optString("token");

                                                                // Refreshes the stored fingerprint data (on M or
                                                                // later only) and clears the flag even below M.
                                                                if (isChange) {
                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                        FingerManager.updateFingerData(mactivity);
                                                                    }

                                                                    isChange = false;

                                                                }

                                                            }

                                                        }
                                                    } else {
                                                        mcallBack.onError("");
                                                    }


                                                }

                                                @Override
                                                public void onError(String code, ZjEsscException e) {

                                                    mcallBack.onError("code: " + code + " " + e.toString());
                                                }
                                            });

                                }

                            }
                        } catch (JSONException e) {
                            closeSDK();
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoading(boolean b) {

                    }

                    @Override
                    public void onError(String s, ZjEsscException e) {
                        closeSDK();

                    }
                });

    }


    /**
     * Example: path page and msg a=1 give page?a=1; msg is appended as is, with no encoding.
     */
    private static void toSdk(Activity context, String aae135, String aac003, String path, String msg,
                              ESSCCallBack esscCallBack) {
        startSdk(context, aae135, aac003, path + "?" + msg, esscCallBack);
    }

    /**
     * Logs the URL, opens it in ESSC, and forwards each result string to the caller before
     * reporting it to the server.
     */
    private static void startSdk(Context contextWeakReference, String aae135,
                                 String aac003, String url, ESSCCallBack esscCallBack) {
        cn.com.norronix.zjessc.tools.LogUtils.i(url);
        EsscSDK.getInstance().startSdk(contextWeakReference, url, new ESSCCallBack() {

            @Override
            public void onESSCResult(String s) {

                // Forwarded first, so a JSON parse failure below never affects the caller.
                esscCallBack.onESSCResult(s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Results with no actionType, or with actionType 111 (the value used for
                    // closing the area picker), are not reported.
                    if (jsonObject.has("actionType") &&
                            !"111".equals(jsonObject.optString("actionType"))) {


                        // Empty or missing userID and userName fall back to the aae135 and aac003
                        // this page was opened with. Other missing fields are sent as empty
                        // strings, and the report's outcome is only logged.
                        AsyncNetUtils.notifyOnResult(jsonObject.has("userID") && !TextUtils.isEmpty(jsonObject.getString("userID")) ? jsonObject.getString("userID") : aae135,
                                jsonObject.has("userName") && !TextUtils.isEmpty(jsonObject.getString("userName")) ? jsonObject.getString("userName") : aac003,
                                jsonObject.has("signSeq") ? jsonObject.getString("signSeq") : "",
                                jsonObject.has("signLevel") ? jsonObject.getString("signLevel") : "",
                                jsonObject.has("signNo") ? jsonObject.getString("signNo") : "",
                                jsonObject.has("validDate") ? jsonObject.getString("validDate") : "",
                                jsonObject.has("aab301") ? jsonObject.getString("aab301") : "",
                                jsonObject.has("signDate") ? jsonObject.getString("signDate") : "",
                                jsonObject.has("actionType") ? jsonObject.getString("actionType") : "",
                                new AsyncNetUtils.Callback<JSONObject>() {

                                    @Override
                                    public void onResult(JSONObject jSONObject) {

                                        cn.com.norronix.zjessc.tools.LogUtils.e(jSONObject.toString());

                                    }

                                    @Override
                                    public void onError(String error, ZjEsscException e) {

                                        cn.com.norronix.zjessc.tools.LogUtils.e(e.getMessage(), e);

                                    }
                                });


                    }


                } catch (JSONException e) {
                    cn.com.norronix.zjessc.tools.LogUtils.e(e.getMessage(), e);

                }


            }

        });
    }


    /**
     * Finishes every activity tracked by ActivitiesManager, then closes the ESSC session. It runs
     * before every new launch and after every password page outcome.
     */
    public static void closeSDK() {

        ActivitiesManager.getInstance().finishAllActivity();
        EsscSDK.getInstance().closeSDK();
    }


}
