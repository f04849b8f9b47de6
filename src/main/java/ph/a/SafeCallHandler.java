/*
 * Receives JSON requests from a hybrid web page, runs the named secure-module operation
 * (initialization, PIN changes, applications, containers, ECC keys, encryption, decryption,
 * signing, certificates), file access, device ID or QR scanning, and reports a JSON result.
 * callHandlerNative hands each request to a new thread, and callHanderNativeProxy picks the
 * operation from its "method" field. Results reach resultHandle or businessHandle on the UI thread
 * through the Activity stored by initSDK. All state is static, so the device, application and
 * container handles opened by one request are the ones later requests use. The page must therefore
 * call initialize, then createApp or openApplication, then createContainer or openContainer,
 * before any container operation. jsInit separately stores a listener and registers named handlers
 * on a BridgeWebView.
 */
package ph.a;

import com.eldero.android.zhejiang.activity.BuildConfig;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeHandler;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.melvinix.securecore.bean.Algorithm;
import com.melvinix.securecore.bean.ECCCipherBlob;
import com.melvinix.securecore.bean.ECCPublicKeyBlob;
import com.melvinix.securecore.bean.ECCSignatureBlob;
import com.melvinix.securecore.bean.PLong;
import com.melvinix.securecore.bean.ResultCode;
import com.melvinix.securecore.bean.ServerInfo;
import com.melvinix.securecore.exception.SecureCoreException;
import com.melvinix.securecore.interfaces.ILocalApplication;
import com.melvinix.securecore.interfaces.ILocalContainer;
import com.melvinix.securecore.interfaces.ILocalDevice;
import com.melvinix.securecore.interfaces.SecureCoreDevice;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.android.scanResult;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ph.b.FileAction;
import ph.b.SafeCoreListen;
import ph.c.Base64Code;
import ph.c.ByteAarryChangeToString;
import ph.c.PHlog;
import ph.d.BusinessHandle;
import ph.d.CallbackHandle;
import ph.d.ResultHandle;
import ph.d.ThirdHandle;

/**
 * Bridges a BridgeWebView page to native code. The listener and result handler are static, so
 * every instance and every page shares them.
 */
public class SafeCallHandler {
    /**
     * Application handle for every PIN and container call. Only createApp and openApplication
     * assign it. Both assign before their null test, so a null return from either leaves it null,
     * and later PIN or container requests then fail inside their catch blocks.
     */
    private static ILocalApplication mApp; //应用句柄
    /**
     * Device handle from SecureCoreDevice.getInstance(), assigned only by the initialize request.
     * enumApps, createApp, openApplication and extECCEncryp call through it, so each of them needs
     * a prior initialize.
     */
    private static ILocalDevice mSecureCoreDevice;  //安全设备句柄
    /**
     * Current container, set by createContainer and openContainer. Later container requests
     * (close, export, key generation, decrypt, sign, certificates) act on whichever container was
     * opened last, across all instances.
     */
    private static ILocalContainer mContainer; //容器句柄
    /**
     * Encryption public key built by exportSignPubs from the exported key bytes and read by
     * extECCEncryp, so the page must export before it encrypts.
     */
    private static ECCPublicKeyBlob encPubKeyBlobs; //加密公钥
    /**
     * Listener stored by jsInit. initSDK builds its own separate listener and does not read this
     * field.
     */
    private static SafeCoreListen safeCoreListen;
    /**
     * Collaboration server address taken from the initialize request. It is protected, so
     * subclasses and other classes in ph.a can read it.
     */
    protected static String ip;       //中心ip
    /**
     * Port from initialize, parsed from the request's string form. createContainer passes it again
     * to key generation.
     */
    private static Integer port;       //安全模块加载协作端口
    /**
     * appAuthInfo and secrets are passed to setServerAuthInfo during initialize and again to
     * SKF_GenECCKeyPair in createContainer, so they must still hold the initialize values when a
     * container is created.
     */
    private static String appAuthInfo; //安全模块中应用认证信息
    private static String secrets;     //安全模块中应用认证密钥
    private static ThirdHandle thirdHandle;
    /**
     * One FileAction instance serves readFile and writeFile for every handler instance.
     */
    private static FileAction fileAction = new FileAction(); // 文件操作工具类
    /**
     * Activity from initSDK. callEndHandle and callBusinessHandle drop their message when it is
     * null. scanCode, readFace, initialize, readFile, writeFile and deviceUUID hand it to Android
     * or SDK calls.
     */
    private static Activity context; //当前页面上下文
    /**
     * Stored statically although set through instance setters. resultHandle receives every
     * operation result, and businessHandle receives readFace requests of types 111, 110 and 202.
     */
    private static BusinessHandle businessHandle;
    private static ResultHandle resultHandle;
    public static Integer REQUEST_IMAGE = 30003;

    /**
     * Returns the telephony device ID, or the Settings.Secure ANDROID_ID when that ID is null. The
     * Activity cast throws ClassCastException for any other Context. A SecurityException from
     * getDeviceId when the phone-state permission is missing is not caught here either. In the
     * deviceUUID request, both end in its catch with code 102105.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        // the context is expected to be an Activity
        Activity activity = (Activity) context;
        // TelephonyManager.class.cast only narrows the Object returned by getSystemService, and it
        // throws if the service is not a TelephonyManager.
        TelephonyManager telephonyManager = TelephonyManager.class.cast(context.getSystemService(context.TELEPHONY_SERVICE));
        // getDeviceId is called twice: once for the null test and once for the returned value.
        return telephonyManager.getDeviceId() != null ?
                telephonyManager.getDeviceId() :
                Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }


    /**
     * Reads syscode and authcode from the JSON in args0, stores the Activity for later UI posts
     * and runs initData on a new listener. It then hands the page a licence URL through
     * callbackHandle.receivedURL. If a key is missing (getString throws JSONException) or args0 is
     * not an object (the cast throws), the exception message goes to receivedURL instead. The
     * receiver therefore gets either a URL or an error text through the same call.
     */
    public void initSDK(String args0,Activity context,CallbackHandle callbackHandle) {
        try {
            JSONObject jObj = (JSONObject) new JSONTokener(args0).nextValue();
            String syscode = jObj.getString("syscode");
            String authcode = jObj.getString("authcode");
            // Assigns the static context through this, so the Activity is shared by every
            // SafeCallHandler and replaced by the most recent initSDK.
            this.context = context;
            // The listener's received callback has an empty body, so messages it gets are dropped.
            // Only the initData call on it has any effect here.
            new SafeCoreListen() {
                @Override
                public void received(String msg) {

                }
            }.initData(args0,context);

            // Milliseconds since the epoch, placed in the dates query value so that each call
            // builds a different URL.
            long ts = new Date().getTime();
            String prefix = BuildConfig.PORTAL_HOST + "Lis/index.html?dates="+ts+"/#/others/licenceRouters";
            // With ts 12345, syscode S and authcode A, the full URL is PORTAL_HOST +
            // "Lis/index.html?dates=12345/#/others/licenceRouters?authcode=A&syscode=S&sign=999&webviewVersion=1".
            // The second query string comes after the '#' marker, so it is part of the hash route,
            // not of the server request. The values are inserted as given, without encoding.
            String params = "?authcode="+authcode+"&syscode="+syscode+"&sign=999&webviewVersion=1";
            callbackHandle.receivedURL(prefix + params);

        }catch (Exception e){
            e.printStackTrace();
            // e.getMessage() can be null, for example for a NullPointerException, and is then
            // passed on as null.
            callbackHandle.receivedURL(e.getMessage());
        }
    }


    /**
     * Delivers a result string to resultHandle.end on the Activity's UI thread. The Thread object
     * is never started: runOnUiThread only calls its run method as a Runnable. With no Activity,
     * the message is dropped. resultHandle must be set before the post runs, or run throws on the
     * UI thread.
     */
    private void callEndHandle(String msg) {
        if(context != null){
            context.runOnUiThread(new Thread(){
                @Override
                public void run() {
                    resultHandle.end(msg);
                }
            });
        }
    }

    /**
     * Delivers to businessHandle.receive on the UI thread, in the same way as callEndHandle.
     * readFace uses it to pass requests of business types 111, 110 and 202 through unchanged.
     */
    private void callBusinessHandle(String msg) {
        if(context != null){
            context.runOnUiThread(new Thread(){
                @Override
                public void run() {
                    businessHandle.receive(msg);
                }
            });
        }
    }



    /**
     * These instance setters write static fields, so a handler set on one SafeCallHandler applies
     * to all of them.
     */
    public void setThirdHandle(ThirdHandle thirdHandle) {
        this.thirdHandle = thirdHandle;
    }

    /**
     * Must be called before any readFace request of type 111, 110 or 202 reaches
     * callBusinessHandle.
     */
    public void setBusinessHandle(BusinessHandle businessHandle) {
        this.businessHandle = businessHandle;
    }

    /**
     * Must be called before any request finishes, since the proxy's result path,
     * callHandlerNativeRusult and callHandlerNativeCloseContainer all call resultHandle.
     */
    public void setResultHandle(ResultHandle resultHandle) {
        this.resultHandle = resultHandle;
    }



    /**
     * 调用原生功能
     * @param data 含 "method" 字段的 json 字符串，"method" 指定要执行的操作
     */
    private void callHanderNativeProxy(String data) {
        // If parsing fails, the catch returns before the switch, so a request that is not a JSON
        // object, or has no "method" key, gets no reply. A method name that matches no case also
        // falls through the switch without a reply.
        String method = "";
        try {
            JSONTokener jsonParser = new JSONTokener(data);
            JSONObject jsonData = (JSONObject) jsonParser.nextValue();
            method = jsonData.getString("method");
        } catch (Exception e) {
            return;
        }

        // Most cases re-parse data for their own fields and collect an error code and info in
        // locals. A finally block then builds {businessID, errorCode, errorInfo[, content]} and
        // sends it through callEndHandle. Because finally runs even after a return inside the try,
        // each early return still reports the code set just before it.
        switch (method) {
            case "scanCode": {         //扫码（二维码）
                // The result callback is registered on CaptureActivity before the scanner starts.
                // When a code is read, the callback reports businesstype 112, errorCode 0 and the
                // text under QRcode.
                CaptureActivity.setResult(new scanResult() {
                    @Override
                    public void receiveResut(String result) {
                        JSONObject dataJson = new JSONObject();
                        try {
                            dataJson.put("businesstype", "112");
                            dataJson.put("errorCode", "0");
                            dataJson.put("errorInfo", "扫码成功");
                            dataJson.put("QRcode", result);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        callEndHandle(dataJson.toString());
                    }
                });
                // Uses the Activity stored by initSDK. Request code 9999 is the same one readFace
                // uses for its scan.
                Intent intent = new Intent(context, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                config.setDecodeBarCode(false);// 不识别条形码
                intent.putExtra("zxingConfig",config);
                context.startActivityForResult(intent,9999);
                break;
            }
            // Each step has its own catch with its own code, 100101 to 100104, and returns at
            // once. The first failing step therefore decides the reported code, and later steps do
            // not run. The steps must run in this order: read the settings, get the device
            // singleton, register the server, then Initialize with the Activity.
            case "initialize": { //初始化
                JSONObject dataJson = new JSONObject();// 初始化结果信息json
                String errorCode = null;
                String errorInfo = null;
                PHlog.d("初始化", "--------------------------开始初始化--------------------------------");
                try {
                    try {
                        JSONTokener jsonParser = new JSONTokener(data);
                        JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                        ip = jsonData.getString("ip");
                        // Integer.parseInt throws NumberFormatException for a value such as "80a".
                        // That failure is reported as 100101, like a missing key.
                        port = Integer.parseInt(jsonData.getString("port"));
                        appAuthInfo = jsonData.getString("appAuthInfo");
                        secrets = jsonData.getString("secrets");
                    } catch (Exception e) {
                        errorCode = "100101";
                        errorInfo = "解析json数据异常" + e.getMessage();
                        e.printStackTrace();
                        return;
                    }
                    try {
                        mSecureCoreDevice = SecureCoreDevice.getInstance();
                    } catch (Exception e) {
                        errorCode = "100102";
                        errorInfo = "安全模块初始化异常" + e.getMessage();
                        return;
                    }
                    try {
                        // A one-element server list built from the ip and port just read.
                        // createContainer builds its own list in the same way for key generation.
                        List<ServerInfo> Server = new ArrayList<ServerInfo>();
                        ServerInfo server = new ServerInfo();
                        server.setIP(ip);
                        server.setPort(port);
                        Server.add(server);
                        mSecureCoreDevice.setServerAuthInfo(appAuthInfo, secrets, Server);
                    } catch (Exception e) {
                        errorCode = "100103";
                        errorInfo = "安全模块加载协作端IP异常" + e.getMessage();
                        return;
                    }
                    try {
                        // Passes the Activity set by initSDK, so initSDK must have run before
                        // initialize.
                        mSecureCoreDevice.Initialize(context);
                    } catch (Exception e) {
                        errorCode = "100104";
                        errorInfo = "安全模块初始化出错" + e.getMessage();
                        return;
                    }
                    // Reached only when all four steps pass. businessID 1001 then carries
                    // errorCode 0.
                    errorCode = "0";
                    errorInfo = "初始化成功";
                } catch (Exception e) {
                    errorCode = "1000106";
                    errorInfo = e.getMessage();
                } finally {
                    try {
                        // businessID tells the page which operation answered. openContainer also
                        // reports 1001 when it deletes an empty container, so these two cases
                        // share this value.
                        dataJson.put("businessID", "1001");
                        // errorCode and errorInfo start as null. Android's JSONObject.put removes
                        // the key when given null, so any value left unset is absent from the JSON
                        // rather than present as null.
                        dataJson.put("errorCode", errorCode);
                        dataJson.put("errorInfo", errorInfo);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("初始化", "--------------------------初始化--------------------------------" + dataJson.toString());
                    PHlog.d("解锁pin", "--------------------------解锁pin--------------------------------" + dataJson.toString());
                    callEndHandle(dataJson.toString());
                }
                break;
            }
            // Needs an open application in mApp. If it is null, the call throws
            // NullPointerException and the catch reports 100202. On a refusal, errorCode is the
            // numeric ResultCode value and errorInfo its toString. The SDK fills the retry
            // counter, but it is not reported.
            case "changePIN": {    //修改pin
                JSONObject dataJson1 = new JSONObject();// 修改pin信息json
                String oldPIN = "", newPIN = "";
                String errorCodeModifyPin = null;
                String errorInfoModifyPin = null;
                PHlog.d("修改pin", "--------------------------修改pin--------------------------------" + "开始");
                try {
                    try {
                        JSONTokener jsonParser = new JSONTokener(data);
                        JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                        oldPIN = jsonData.getString("oldPIN");
                        newPIN = jsonData.getString("newPIN");
                    } catch (Exception e) {
                        errorCodeModifyPin = "100201";
                        errorInfoModifyPin = "解析json数据异常" + e.getMessage();
                        e.printStackTrace();
                        return;
                    }
                    try {
                        PLong retryTimesModify = new PLong();
                        ResultCode modifyPin = mApp.SKF_ChangePIN(1L, oldPIN, newPIN, retryTimesModify);
                        // Results are compared by value() rather than by reference, so any
                        // ResultCode carrying the SAR_OK value counts as success.
                        if (ResultCode.SAR_OK.value() == modifyPin.value()) {
                            errorCodeModifyPin = "0";
                            errorInfoModifyPin = "成功";
                        } else {
                            errorCodeModifyPin = modifyPin.value() + "";
                            errorInfoModifyPin = modifyPin.toString();
                        }
                    } catch (Exception e) {
                        errorCodeModifyPin = "100202";
                        errorInfoModifyPin = "安全模块校验口令出错";
                        return;
                    }
                } catch (Exception e) {
                    errorCodeModifyPin = "100203";
                    errorInfoModifyPin = e.getMessage();
                    e.printStackTrace();
                } finally {
                    try {
                        dataJson1.put("businessID", "1002");
                        dataJson1.put("errorCode", errorCodeModifyPin);
                        dataJson1.put("errorInfo", errorInfoModifyPin);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("修改pin", "--------------------------修改pin--------------------------------" + dataJson1.toString());
                    callEndHandle(dataJson1.toString());
                }
                break;
            }
            // Result mapping follows changePIN: 0 on SAR_OK, otherwise the ResultCode value and
            // text, and 102302 if the call throws, including when mApp is null. A request without
            // oldPIN fails as 102301 before the SDK is called.
            case "UnblockPIN": { // 解锁pin
                JSONObject dataJson2 = new JSONObject();// 解锁pin信息json
                PHlog.d("解锁pin", "--------------------------解锁pin--------------------------------" + "开始");
                String pin = "123456", New_pin = "";
                String errorCodeUnLock = null;
                String errorInfoUnLock = null;
                try {
                    try {
                        JSONTokener jsonParser = new JSONTokener(data);
                        JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                        jsonData.getString("oldPIN"); // 只要求字段存在，解锁使用固定的管理员口令
                        New_pin = jsonData.getString("newPIN");
                    } catch (Exception e) {
                        errorCodeUnLock = "102301";
                        errorInfoUnLock = "解析json数据异常" + e.getMessage();
                        e.printStackTrace();
                        return;
                    }
                    try {
                        PLong retryTimes = new PLong();
                        ResultCode UnBlockPIN = mApp.SKF_UnblockPIN(pin, New_pin, retryTimes);
                        if (ResultCode.SAR_OK.value() == UnBlockPIN.value()) {
                            errorCodeUnLock = "0";
                            errorInfoUnLock = "成功";
                        } else {
                            errorCodeUnLock = UnBlockPIN.value() + "";
                            errorInfoUnLock = UnBlockPIN.toString();
                        }
                    } catch (Exception e) {
                        errorCodeUnLock = "102302";
                        errorInfoUnLock = "安全模块解锁pin出错";
                        return;
                    }
                } catch (Exception e) {
                    errorCodeUnLock = "102303";
                    errorInfoUnLock = e.getMessage();
                    e.printStackTrace();
                } finally {
                    try {
                        dataJson2.put("businessID", "1023");
                        dataJson2.put("errorCode", errorCodeUnLock);
                        dataJson2.put("errorInfo", errorInfoUnLock);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    callEndHandle(dataJson2.toString());
                    PHlog.d("解锁pin", "--------------------------解锁pin--------------------------------" + dataJson2.toString());
                }
                break;
            }
            // Lists application names on the device and joins them with commas, with no trailing
            // comma. [A, B, C] becomes "A,B,C", one name gives just that name, and an empty list
            // gives "". content is always added, so it is "" on failure too.
            case "enumApps": { // 枚举应用
                JSONObject dataJson3 = new JSONObject();// 枚举应用信息json
                List<String> appNameList = new ArrayList<>();
                PHlog.d("enumApps", "--------------------------enumApps--------------------------------" + data);
                StringBuffer sb = new StringBuffer();
                String errorCodeEnum = null;
                String errorInfoEnum = null;
                try {
                    try {
                        // SKF_EnumApplication fills appNameList as an output argument. A null
                        // mSecureCoreDevice, when initialize has not run, throws here and reports
                        // 100301.
                        ResultCode enumApp = mSecureCoreDevice.SKF_EnumApplication(appNameList);
                        if (ResultCode.SAR_OK.value() != enumApp.value()) {
                            errorCodeEnum = enumApp.value() + "";
                            errorInfoEnum = "枚举设备失败";
                            return;
                        }
                    } catch (Exception e) {
                        errorCodeEnum = "100301";
                        errorInfoEnum = "安全模块枚举设备出错" + e.getMessage();
                        return;
                    }
                    // The loop index is named e. It is unrelated to the exception variables of the
                    // same name in the catch blocks.
                    for (int e = 0; e < appNameList.size(); e++) {
                        sb.append(appNameList.get(e));
                        if (e != appNameList.size() - 1) {
                            sb.append(",");
                        }
                    }
                    errorCodeEnum = "0";
                    errorInfoEnum = "成功";
                } catch (Exception e) {
                    errorCodeEnum = "100305";
                    errorInfoEnum = e.getMessage();
                    e.printStackTrace();
                } finally {
                    try {
                        dataJson3.put("businessID", "1003");
                        dataJson3.put("errorCode", errorCodeEnum);
                        dataJson3.put("errorInfo", errorInfoEnum);
                        dataJson3.put("content", sb.toString()); // 多个应用用","分割符
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    callEndHandle(dataJson3.toString());
                    PHlog.d("enumApps", "--------------------------enumApps--------------------------------" + dataJson3.toString());
                }
                break;
            }
            // Creates an application protected by newPIN, with the fixed second PIN, and makes it
            // the current mApp. mSecureCoreDevice must come from initialize. mApp is overwritten
            // before the null test, so a null return (100502) also drops any application opened
            // earlier. An exception (100503) leaves the earlier mApp in place.
            case "createApp": { // 创建应用
                JSONObject dataJson4 = new JSONObject();// 创建应用信息json
                PHlog.d("createApp", "--------------------------createApp--------------------------------");
                String appName = "", newPIN = "";
                String errorcodeCreateApp = null;
                String errorinfoCreateApp = null;
                try {
                    try {
                        JSONTokener jsonParser = new JSONTokener(data);
                        JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                        appName = jsonData.getString("appName");
                        newPIN = jsonData.getString("newPIN");
                    } catch (Exception e) {
                        errorcodeCreateApp = "100501";
                        errorinfoCreateApp = "解析json数据异常" + e.getMessage();
                        e.printStackTrace();
                        return;
                    }
                    try {
                        mApp = mSecureCoreDevice.SKF_CreateApplication(appName,
                                newPIN, "123456");
                        if (mApp == null) {
                            errorcodeCreateApp = "100502";
                            errorinfoCreateApp = "失败";
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorcodeCreateApp = "100503";
                        errorinfoCreateApp = "失败" + e.getMessage();
                        return;
                    }
                    errorcodeCreateApp = "0";
                    errorinfoCreateApp = "成功";
                } catch (Exception e) {
                    errorcodeCreateApp = "100505";
                    errorinfoCreateApp = e.getMessage();
                    e.printStackTrace();
                } finally {
                    try {
                        dataJson4.put("businessID", "1005");
                        dataJson4.put("errorCode", errorcodeCreateApp);
                        dataJson4.put("errorInfo", errorinfoCreateApp);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("createApp", "--------------------------createApp--------------------------------" + dataJson4.toString());
                    callEndHandle(dataJson4.toString());
                }
                break;
            }
            // Opens an existing application by name and makes it current. A null result reports
            // 100602 and also sets mApp to null. An exception (100603) leaves the previous mApp in
            // place.
            case "openApplication": { //打开应用
                String errorCodeopenApplication = null;
                String errorInfoopenApplication = null;
                JSONObject dataJson5 = new JSONObject();// 打开应用信息json
                PHlog.d("openApplication", "--------------------------openApplication--------------------------------" + data);
                String name = "";
                try {
                    try {
                        JSONTokener jsonParser = new JSONTokener(data);
                        JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                        name = jsonData.getString("appName");
                    } catch (Exception e) {
                        errorCodeopenApplication = "100601";
                        errorInfoopenApplication = "解析json数据异常" + e.getMessage();
                        e.printStackTrace();
                        return;
                    }
                    try {
                        mApp = mSecureCoreDevice.SKF_OpenApplication(name);
                        if (mApp == null) {
                            errorCodeopenApplication = "100602";
                            errorInfoopenApplication = "失败";
                            return;
                        }
                    } catch (Exception e) {
                        errorCodeopenApplication = "100603";
                        errorInfoopenApplication = "失败" + e.getMessage();
                        return;
                    }
                    errorCodeopenApplication = "0";
                    errorInfoopenApplication = "成功";
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCodeopenApplication = "100605";
                    errorInfoopenApplication = e.getMessage();
                } finally {
                    try {
                        dataJson5.put("businessID", "1006");
                        dataJson5.put("errorCode", errorCodeopenApplication);
                        dataJson5.put("errorInfo", errorInfoopenApplication);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("openApplication", "--------------------------openApplication--------------------------------" + dataJson5.toString());
                    callEndHandle(dataJson5.toString());
                }
                break;
            }
            // With no application, reports errorCode 0 with a note instead of failing. After a
            // close, mApp still refers to the closed application; only createApp or
            // openApplication replace it.
            case "closeApplication": { //关闭应用
                String errorCodeCloseApp = null;
                String errorInfoCloseApp = null;
                JSONObject dataJson6 = new JSONObject();// 关闭应用信息json
                PHlog.d("closeApplication", "--------------------------closeApplication--------------------------------");
                try {
                    try {
                        // Returning here still runs the finally block, so the page gets errorCode
                        // 0 with the note in errorInfo.
                        if (mApp == null) {
                            errorCodeCloseApp = "0";
                            errorInfoCloseApp = "应用对象为空";
                            return;
                        }
                        ResultCode closeApplication = mApp.SKF_CloseApplication();
                        if (closeApplication.value() == ResultCode.SAR_OK.value()) {
                            errorCodeCloseApp = "0";
                            errorInfoCloseApp = "成功";
                        } else {
                            errorCodeCloseApp = closeApplication.value() + "";
                            errorInfoCloseApp = closeApplication.toString();
                        }
                    } catch (Exception e) {
                        errorCodeCloseApp = "102003";
                        errorInfoCloseApp = "失败" + e.getMessage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCodeCloseApp = "102005";
                    errorInfoCloseApp = e.getMessage();
                } finally {
                    try {
                        dataJson6.put("businessID", "1020");
                        dataJson6.put("errorCode", errorCodeCloseApp);
                        dataJson6.put("errorInfo", errorInfoCloseApp);
                    } catch (Exception ex) {
                        ex.getMessage();
                        ex.printStackTrace();
                    }

                    PHlog.d("closeApplication", "--------------------------closeApplication--------------------------------" + dataJson6.toString());
                    callEndHandle(dataJson6.toString());
                }
                break;
            }
            // Creates the named container, opens it to get the handle stored in mContainer, then
            // generates an SM2_1 key pair on it with newPIN and the server settings. Each step
            // needs the one before it, and a failure stops there. The codes are 100802 or 100803
            // for create, 100805 or 100806 for open, and the ResultCode value or 100809 for the
            // key pair. The filled Pubkey blob is not returned to the page.
            case "createContainer": { //创建容器
                String errorCodeCreateContainer = null;
                String errorInfoCreateContainer = null;
                JSONObject dataJson7 = new JSONObject();// 创建容器信息json
                PHlog.d("createContainer", "--------------------------createContainer--------------------------------");
                String Containername = "";
                String newPIN = "";
                try {
                    try {
                        JSONTokener jsonParser = new JSONTokener(data);
                        JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                        Containername = jsonData.getString("containerName");
                        newPIN = jsonData.getString("newPIN");
                    } catch (Exception e) {
                        errorCodeCreateContainer = "100801";
                        errorInfoCreateContainer = "解析json数据异常" + e.getMessage();
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // SKF_CreateContainer returns a handle too, but the next step replaces it
                        // with the one from SKF_OpenContainer.
                        mContainer = mApp.SKF_CreateContainer(Containername);
                        if (mContainer == null) {
                            errorCodeCreateContainer = "100802";
                            errorInfoCreateContainer = "失败";
                            return;
                        }
                    } catch (Exception e) {
                        errorCodeCreateContainer = "100803";
                        errorInfoCreateContainer = e.getMessage();
                        return;
                    }
                    try {
                        mContainer = mApp.SKF_OpenContainer(Containername);
                        if (mContainer == null) {
                            errorCodeCreateContainer = "100805";
                            errorInfoCreateContainer = "失败";
                            return;
                        }
                    } catch (SecureCoreException e) {
                        errorCodeCreateContainer = "100806";
                        errorInfoCreateContainer = "安全模块打开容器出错: " + e.getError();
                        return;
                    }
                    try {
                        ECCPublicKeyBlob Pubkey = new ECCPublicKeyBlob();
                        final List<ServerInfo> serverinfo = new LinkedList<ServerInfo>();
                        // The IP comes from SafeBridge.ip, not from this class's ip field. port,
                        // appAuthInfo and secrets come from the initialize request.
                        final ServerInfo server = new ServerInfo(SafeBridge.ip, port);
                        serverinfo.add(server);
                        // Pubkey is an output argument that the SDK fills. Its contents are
                        // dropped when the case ends.
                        ResultCode Result = mContainer.SKF_GenECCKeyPair(newPIN, Algorithm.SGD_SM2_1, appAuthInfo, secrets, serverinfo, Pubkey);
                        if (Result.value() == ResultCode.SAR_OK.value()) {
                            errorCodeCreateContainer = "0";
                            errorInfoCreateContainer = "成功";
                        } else {
                            errorCodeCreateContainer = Result.value() + "";
                            errorInfoCreateContainer = "安全模块生成密钥对出错";
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorCodeCreateContainer = "100809";
                        errorInfoCreateContainer = "安全模块出错生成密钥对出错" + e.getMessage();
                        return;
                    }
                } catch (Exception e) {
                    errorCodeCreateContainer = "100809";
                    errorInfoCreateContainer = e.getMessage();
                    e.printStackTrace();
                } finally {
                    try {
                        dataJson7.put("businessID", "1008");
                        dataJson7.put("errorCode", errorCodeCreateContainer);
                        dataJson7.put("errorInfo", errorInfoCreateContainer);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("createContainer", "--------------------------createContainer--------------------------------" + dataJson7.toString());
                    callEndHandle(dataJson7.toString());
                }
                break;
            }
            // Opens the named container, then tests whether it holds a signing public key. If it
            // does, the case reports success with businessID 1009. If not, it closes and deletes
            // the container and still reports errorCode 0, but with businessID 1001. The page
            // therefore tells an opened container from a removed empty one by businessID.
            case "openContainer": { //打开容器
                String errorCodeOpenContainer = null;
                String errorInfoOpenContainer = null;
                JSONObject dataJson8 = new JSONObject();// 打开容器信息json
                PHlog.d("openContainer", "--------------------------openContainer--------------------------------");
                String containername = "";
                // Default businessID for an opened container that has a key. It becomes 1001 only
                // after both the close and the delete succeed.
                String st = "1009";
                try {
                    try {
                        JSONTokener jsonParser = new JSONTokener(data);
                        JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                        containername = jsonData.getString("containerName");
                    } catch (Exception e) {
                        errorCodeOpenContainer = "100901";
                        errorInfoOpenContainer = "解析json数据异常" + e.getMessage();
                        e.printStackTrace();
                        return;
                    }
                    try {
                        mContainer = mApp.SKF_OpenContainer(containername);
                        if (mContainer == null) {
                            errorCodeOpenContainer = "100902";
                            errorInfoOpenContainer = "失败";
                            return;
                        }
                    } catch (Exception e) {
                        errorCodeOpenContainer = "100903";
                        errorInfoOpenContainer = "安全模块打开容器出错: " + e.getMessage();
                        return;
                    }
                    // isnil 为 true 表示容器中已有签名公钥
                    boolean isnil = false;
                    try {
                        // An export that throws, returns null or returns zero bytes counts as no
                        // key, which leads to deletion. When the first result is not null, the
                        // export is called a second time for the length test.
                        if (mContainer.SKF_ExportPublicKey(true) == null || mContainer.SKF_ExportPublicKey(true).length == 0) {
                            isnil = false;
                        } else {
                            isnil = true;
                        }
                    } catch (Exception e) {
                        isnil = false;
                    }
                    // After deletion, mContainer still holds the closed container's handle until
                    // another createContainer or openContainer replaces it.
                    if (!isnil) {
                        // 没有签名公钥时关闭并删除该容器
                        try {
                            ResultCode closeContainer = mContainer.SKF_CloseContainer();
                            if (closeContainer.value() != ResultCode.SAR_OK.value()) {
                                errorInfoOpenContainer = closeContainer.toString();
                                errorCodeOpenContainer = closeContainer.value() + "";
                                return;
                            }
                        } catch (Exception e) {
                            errorCodeOpenContainer = "100906";
                            errorInfoOpenContainer = "安全模块关闭容器异常" + e.getMessage();
                            return;
                        }
                        // 删除容器
                        try {
                            ResultCode deleteResult = mApp.SKF_DeleteContainer(containername);
                            if (deleteResult.value() != ResultCode.SAR_OK.value()) {
                                errorInfoOpenContainer = "安全模块删除容器出错";
                                errorCodeOpenContainer = deleteResult.value() + "";
                                return;
                            }
                        } catch (Exception e) {
                            errorCodeOpenContainer = "100907";
                            errorInfoOpenContainer = e.getMessage();
                            return;
                        }
                        st = "1001";
                    }
                    errorCodeOpenContainer = "0";
                    errorInfoOpenContainer = "成功";
                } catch (Exception e) {
                    // This catch sets no codes. If it runs, errorCode and errorInfo stay null and
                    // are left out of the result.
                    e.printStackTrace();
                } finally {
                    try {
                        dataJson8.put("businessID", st);
                        dataJson8.put("errorCode", errorCodeOpenContainer);
                        dataJson8.put("errorInfo", errorInfoOpenContainer);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("openContainer", "--------------------------openContainer--------------------------------" + dataJson8.toString());
                    callEndHandle(dataJson8.toString());
                }
                break;
            }
            // Joins the current application's container names with commas, as enumApps does for
            // applications; an empty list gives "". A null mApp throws in the inner try and
            // reports 101001.
            case "enumContainers": { //枚举容器
                String errorCodeEnumContainers = null;
                String errorInfoEnumContainers = null;
                JSONObject dataJson9 = new JSONObject();// 枚举容器信息json
                List<String> Containers = new ArrayList<>();
                StringBuffer sb1 = new StringBuffer();
                PHlog.d("enumContainers", "--------------------------enumContainers--------------------------------" + data);
                try {
                    try {
                        ResultCode EnumContainer = mApp.SKF_EnumContainer(Containers);
                        if (ResultCode.SAR_OK.value() != EnumContainer.value()) {
                            errorInfoEnumContainers = "安全模块枚举容器出错: " + EnumContainer.toString();
                            errorCodeEnumContainers = EnumContainer.value() + "";
                            return;
                        }
                    } catch (Exception e) {
                        errorInfoEnumContainers = "安全模块枚举容器异常" + e.getMessage();
                        errorCodeEnumContainers = "101001";
                        return;
                    }
                    for (int e = 0; e < Containers.size(); e++) {
                        sb1.append(Containers.get(e));
                        if (e != Containers.size() - 1) {
                            sb1.append(",");
                        }
                    }
                    errorCodeEnumContainers = "0";
                    errorInfoEnumContainers = "成功";
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        dataJson9.put("businessID", "1010");
                        dataJson9.put("errorCode", errorCodeEnumContainers);
                        dataJson9.put("errorInfo", errorInfoEnumContainers);
                        dataJson9.put("content", sb1.toString());
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("enumContainers", "--------------------------enumContainers--------------------------------" + dataJson9.toString());
                    callEndHandle(dataJson9.toString());
                }
                break;
            }
            // Closes the current container without reading a name from the request. With no
            // container, the NullPointerException is reported as 101101. mContainer is not cleared
            // afterwards.
            case "closeContainer": { //关闭容器
                String errorCodeCloseContainer = null;
                String errorInfoCloseContainer = null;
                JSONObject dataJson10 = new JSONObject();// 关闭容器信息json
                List<String> Containers1 = new ArrayList<>();
                PHlog.d("closeContainer", "--------------------------closeContainer--------------------------------" + data);
                try {
                    try {
                        ResultCode CloseContainer = mContainer.SKF_CloseContainer();
                        if (CloseContainer.value() == ResultCode.SAR_OK.value()) {
                            errorCodeCloseContainer = "0";
                            errorInfoCloseContainer = "成功";
                        } else {
                            errorInfoCloseContainer = CloseContainer.toString();
                            errorCodeCloseContainer = CloseContainer.value() + "";
                        }
                    } catch (Exception e) {
                        errorCodeCloseContainer = "101101";
                        errorInfoCloseContainer = "安全模块关闭容器异常" + e.getMessage();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCodeCloseContainer = "101105";
                    errorInfoCloseContainer = e.getMessage();
                } finally {
                    try {
                        dataJson10.put("businessID", "1011");
                        dataJson10.put("errorCode", errorCodeCloseContainer);
                        dataJson10.put("errorInfo", errorInfoCloseContainer);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("closeContainer", "--------------------------closeContainer--------------------------------" + dataJson10.toString());
                    callEndHandle(dataJson10.toString());
                }
                break;
            }
            // Deletes the named container of the current application. mContainer is not touched,
            // so if it referred to the deleted container, later container requests still use that
            // handle.
            case "deleteContainer": { //删除容器
                String errorCodeDeleteContainer = null;
                String errorInfoDeleteContainer = null;
                JSONObject dataJson11 = new JSONObject();// 删除容器信息json
                List<String> Containers2 = new ArrayList<>();
                PHlog.d("deleteContainer", "--------------------------deleteContainer--------------------------------" + data);
                String containername3 = "";
                try {
                    try {
                        JSONTokener jsonParser = new JSONTokener(data);
                        JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                        containername3 = jsonData.getString("containerName");
                    } catch (Exception e) {
                        errorCodeDeleteContainer = "101201";
                        errorInfoDeleteContainer = "解析json数据异常" + e.getMessage();
                        e.printStackTrace();
                        return;
                    }
                    try {
                        ResultCode DeleteContainer = mApp.SKF_DeleteContainer(containername3);
                        if (DeleteContainer.value() == ResultCode.SAR_OK.value()) {
                            errorCodeDeleteContainer = "0";
                            errorInfoDeleteContainer = "成功";
                        } else {
                            errorInfoDeleteContainer = "安全模块删除容器出错";
                            errorCodeDeleteContainer = DeleteContainer.value() + "";
                            return;
                        }
                    } catch (Exception e) {
                        errorCodeDeleteContainer = "101202";
                        errorInfoDeleteContainer = e.getMessage();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCodeDeleteContainer = "101205";
                    errorInfoDeleteContainer = "成功";
                } finally {
                    try {
                        dataJson11.put("businessID", "1012");
                        dataJson11.put("errorCode", errorCodeDeleteContainer);
                        dataJson11.put("errorInfo", errorInfoDeleteContainer);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("deleteContainer", "--------------------------deleteContainer--------------------------------" + dataJson11.toString());
                    callEndHandle(dataJson11.toString());
                }
                break;
            }
            // Exports the public key selected by the true flag, the same flag openContainer uses
            // for its signing-key test. content is the string from
            // ByteAarryChangeToString.toHexString1. With no current container, the call throws and
            // reports 101301.
            case "exportSignPub": { //导出签名公钥
                String errorCodeExportSignPub = null;
                String errorInfoExportSignPub = null;
                JSONObject dataJson12 = new JSONObject();// 导出签名公钥信息json
                List<String> Containers3 = new ArrayList<>();
                PHlog.d("exportSignPub", "--------------------------exportSignPub--------------------------------" + data);
                String SignPubKey = null;
                try {
                    byte[] signPubkey;
                    try {
                        signPubkey = mContainer.SKF_ExportPublicKey(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorCodeExportSignPub = "101301";
                        errorInfoExportSignPub = "安全模块导出公钥出错: " + e.getMessage();
                        return;
                    }
                    try {
                        SignPubKey = ByteAarryChangeToString.toHexString1(signPubkey);
                        errorCodeExportSignPub = "0";
                        errorInfoExportSignPub = "成功";
                    } catch (Exception e) {
                        errorCodeExportSignPub = "101302";
                        errorInfoExportSignPub = "安全模块封装公钥异常" + e.getMessage();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCodeExportSignPub = "101205";
                    errorInfoExportSignPub = e.getMessage();
                } finally {
                    try {
                        dataJson12.put("businessID", "1013");
                        dataJson12.put("errorCode", errorCodeExportSignPub);
                        dataJson12.put("errorInfo", errorInfoExportSignPub);
                        dataJson12.put("content", SignPubKey);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("exportSignPub", "--------------------------exportSignPub--------------------------------" + dataJson12.toString());
                    callEndHandle(dataJson12.toString());
                }
                break;
            }
            // Generates an encryption key pair in the current container only when the export with
            // the false flag yields no bytes. If a key is already there, the case reports success
            // without generating. An exception from that export is printed and ignored, so
            // generation is still attempted.
            case "genECCKeyPairs": { //生成加密密钥对
                String errorCodegenECCKeyPairs = null;
                String errorInfogenECCKeyPairs = null;
                String EncpassWord = null;
                String passWordContent = "";
                JSONObject dataJson13 = new JSONObject();// 生成加密密钥对信息json
                List<String> Containers4 = new ArrayList<>();
                PHlog.d("genECCKeyPairs", "--------------------------genECCKeyPairs--------------------------------");
                try {
                    JSONTokener jsonParser = new JSONTokener(data);
                    JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                    passWordContent = jsonData.getString("newPIN");
                } catch (Exception e) {
                    errorInfogenECCKeyPairs = "解析json数据异常" + e.getMessage();
                    e.printStackTrace();
                    return;
                }
                PHlog.d("genECCKeyPairs", "--------------------------genECCKeyPairs--------------------------------" + "m没有加密秘钥");
                try {
                    try {
                        // The variable is named signPubkey but holds the export for the false
                        // flag, the same key exportSignPubs returns.
                        byte[] signPubkey = mContainer.SKF_ExportPublicKey(false);
                        if (signPubkey != null && signPubkey.length != 0) {
                            // 已有加密公钥，不再生成
                            errorCodegenECCKeyPairs = "0";
                            errorInfogenECCKeyPairs = "成功";
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // passWordContent is the newPIN field. A non-OK result reports its numeric
                    // value with businessID 1024.
                    ResultCode genencpairs = mContainer.SKF_GenEncECCKeyPair(passWordContent);
                    if (genencpairs.value() == ResultCode.SAR_OK.value()) {
                        errorCodegenECCKeyPairs = "0";
                        errorInfogenECCKeyPairs = "成功";
                    } else {
                        errorInfogenECCKeyPairs = "安全模块生成加密秘钥出错";
                        errorCodegenECCKeyPairs = genencpairs.value() + "";
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCodegenECCKeyPairs = "102405";
                    errorInfogenECCKeyPairs = e.getMessage();
                } finally {
                    try {
                        dataJson13.put("businessID", "1024");
                        dataJson13.put("errorCode", errorCodegenECCKeyPairs);
                        dataJson13.put("errorInfo", errorInfogenECCKeyPairs);
                        // EncpassWord is not assigned in this case, so content is null here and
                        // left out of the result.
                        dataJson13.put("content", EncpassWord);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("genECCKeyPairs", "--------------------------genECCKeyPairs--------------------------------" + dataJson13.toString());
                    callEndHandle(dataJson13.toString());
                }
                break;
            }
            // Exports the key selected by the false flag and keeps its X and Y halves in the
            // static encPubKeyBlobs for extECCEncryp. The whole export is returned in content
            // through toHexString1. encPubKeyBlobs is replaced with an empty blob before the
            // export, so a failed export leaves an empty blob for later encryptions.
            case "exportSignPubs": { //导出加密公钥
                String errorCodeexportSignPubs = null;
                String errorInfoexportSignPubs = null;
                JSONObject dataJson14 = new JSONObject();// 导出加密公钥信息json
                List<String> Containers5 = new ArrayList<>();
                PHlog.d("exportSignPubs", "--------------------------exportSignPubs--------------------------------" + data);
                String SignEncPubKeys = null;
                byte[] SignEncPubKeyX = new byte[32];
                byte[] SignEncPubKeyY = new byte[32];
                encPubKeyBlobs = new ECCPublicKeyBlob();
                try {
                    byte[] EncPubKey;
                    try {
                        EncPubKey = mContainer.SKF_ExportPublicKey(false);
                        // The export must be at least 65 bytes. Byte 0 is skipped, bytes 1 to 32
                        // become X and bytes 33 to 64 become Y. A shorter array makes
                        // System.arraycopy throw IndexOutOfBoundsException, reported as 102501.
                        // Bytes past 64 are left out of the blob but still appear in content.
                        System.arraycopy(EncPubKey, 1, SignEncPubKeyX, 0, 32);
                        System.arraycopy(EncPubKey, 33, SignEncPubKeyY, 0, 32);
                        encPubKeyBlobs.setXCoordinate(SignEncPubKeyX);
                        encPubKeyBlobs.setYCoordinate(SignEncPubKeyY);
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorCodeexportSignPubs = "102501";
                        errorInfoexportSignPubs = "安全模块导出加密公钥出错: " + e.getMessage();
                        return;
                    }
                    try {
                        SignEncPubKeys = ByteAarryChangeToString.toHexString1(EncPubKey);
                        errorCodeexportSignPubs = "0";
                        errorInfoexportSignPubs = "成功";
                    } catch (Exception e) {
                        errorCodeexportSignPubs = "102502";
                        errorInfoexportSignPubs = "安全模块导出加密公钥出错" + e.getMessage();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCodeexportSignPubs = "102505";
                    errorInfoexportSignPubs = e.getMessage();
                } finally {
                    try {
                        dataJson14.put("businessID", "1025");
                        dataJson14.put("errorCode", errorCodeexportSignPubs);
                        dataJson14.put("errorInfo", errorInfoexportSignPubs);
                        dataJson14.put("content", SignEncPubKeys);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("exportSignPubs", "--------------------------exportSignPubs--------------------------------" + dataJson14.toString());
                    callEndHandle(dataJson14.toString());
                }
                break;
            }
            // Encrypts the UTF-8 bytes of passContent with the device call and the public key
            // stored by exportSignPubs, so exportSignPubs must have run earlier in this process.
            // Only the cipher part of the resulting ECCCipherBlob is returned, through
            // toHexString1. This matches dextECCDecrypt, which sets only the cipher part of its
            // blob.
            case "extECCEncryp": { // 安全模块生成加密数据
                String passContent = "";
                String errorCodeECCEncryp = null;
                String errorInfoECCEncryp = null;
                String password = null;
                JSONObject dataJson15 = new JSONObject();// 安全模块生成加密数据信息json
                List<String> Containers6 = new ArrayList<>();
                PHlog.d("extECCEncryp", "--------------------------extECCEncryp--------------------------------");
                try {
                    JSONTokener jsonParser = new JSONTokener(data);
                    JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                    passContent = jsonData.getString("passContent");
                } catch (Exception e) {
                    errorInfoECCEncryp = "解析json数据异常" + e.getMessage();
                    e.printStackTrace();
                    return;
                }
                try {
                    ECCCipherBlob generalPassWord = new ECCCipherBlob();
                    // getBytes("utf-8") declares UnsupportedEncodingException. It lands in the
                    // catch with code 102605, like any SDK failure.
                    ResultCode passwordEnc = mSecureCoreDevice.SKF_ExtECCEncrypt(encPubKeyBlobs, passContent.getBytes("utf-8"), generalPassWord);
                    if (passwordEnc.value() == ResultCode.SAR_OK.value()) {
                        // getCipher() is only the cipher field of the blob; any other fields the
                        // SDK fills are not returned.
                        password = ByteAarryChangeToString.toHexString1(generalPassWord.getCipher());
                        errorCodeECCEncryp = "0";
                        errorInfoECCEncryp = "成功";
                    } else {
                        errorInfoECCEncryp = "安全模块生成加密出错";
                        errorCodeECCEncryp = passwordEnc.value() + "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCodeECCEncryp = "102605";
                    errorInfoECCEncryp = e.getMessage();
                } finally {
                    try {
                        dataJson15.put("businessID", "1026");
                        dataJson15.put("errorCode", errorCodeECCEncryp);
                        dataJson15.put("errorInfo", errorInfoECCEncryp);
                        dataJson15.put("content", password);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("extECCEncryp", "--------------------------extECCEncryp--------------------------------" + dataJson15.toString());
                    callEndHandle(dataJson15.toString());
                }
                break;
            }
            // Turns passSign back into bytes with string2bytes, wraps them as the cipher of a new
            // blob and decrypts with the current container and newPIN. An empty plaintext is
            // reported as 102707 with empty content. A null plaintext throws on .length and is
            // reported as 102705.
            case "dextECCDecrypt": { // 数据解密
                String passSign = "";
                String newPIN = "";
                String errorCodeECCDecrypt = null;
                String errorInfoECCDecrypt = null;
                JSONObject dataJson16 = new JSONObject();// 数据解密信息json
                String resultinfo = "";
                List<String> Containers7 = new ArrayList<>();
                PHlog.d("dextECCDecrypt", "--------------------------dextECCDecrypt--------------------------------");
                try {
                    JSONTokener jsonParser = new JSONTokener(data);
                    JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                    passSign = jsonData.getString("passSign");
                    newPIN = jsonData.getString("newPIN");
                } catch (Exception e) {
                    errorInfoECCDecrypt = "解析json数据异常" + e.getMessage();
                    e.printStackTrace();
                    return;
                }
                try {
                    ECCCipherBlob Encrypblob = new ECCCipherBlob();
                    // For text produced by extECCEncryp to decrypt here, string2bytes has to
                    // reverse the toHexString1 conversion used there.
                    Encrypblob.setCipher(ByteAarryChangeToString.string2bytes(passSign));
                    byte[] PlainText = mContainer.SKF_ECCDecrypt(newPIN, Encrypblob);
                    if (PlainText.length == 0) {
                        errorCodeECCDecrypt = "102707";
                        errorInfoECCDecrypt = "安全模块解密出错";
                        resultinfo = "";
                    } else {
                        // The plaintext is decoded as UTF-8, the same encoding extECCEncryp uses
                        // for its input.
                        resultinfo = new String(PlainText, "utf-8");
                        errorCodeECCDecrypt = "0";
                        errorInfoECCDecrypt = "成功";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCodeECCDecrypt = "102705";
                    errorInfoECCDecrypt = e.getMessage();
                } finally {
                    try {
                        dataJson16.put("businessID", "1027");
                        dataJson16.put("errorCode", errorCodeECCDecrypt);
                        dataJson16.put("errorInfo", errorInfoECCDecrypt);
                        dataJson16.put("content", resultinfo);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("dextECCDecrypt", "--------------------------dextECCDecrypt--------------------------------" + dataJson16.toString());
                    callEndHandle(dataJson16.toString());
                }
                break;
            }
            // Signs signText with the current container's key, unlocked by oldPIN. signType
            // decides both the input form and whether the SDK hashes first. 10, 11 or 12 decode
            // Base64, then hash and sign. 3 signs the raw text bytes without hashing, and 13
            // decodes Base64 and signs without hashing. Any other value, or no signType, hashes
            // and signs the raw text.
            case "signData": { // 使用当前容器签名
                String errorCodesignData = null;
                String errorInfosignData = null;
                JSONObject dataJson17 = new JSONObject();// 使用当前容器签名信息json
                List<String> Containers8 = new ArrayList<>();
                ECCSignatureBlob pSignature = new ECCSignatureBlob();
                PHlog.d("signData", "--------------------------signData--------------------------------");
                String sign = "";
                String oldPIN = "";
                String keytype = "";
                String SignResult = null;
                try {
                    try {
                        JSONTokener jsonParser = new JSONTokener(data);
                        JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                        sign = jsonData.getString("signText");
                        oldPIN = jsonData.getString("oldPIN");
                        // A missing signType is not an error. It becomes "" and selects the final
                        // hash-and-sign branch.
                        try {
                            keytype = jsonData.getString("signType");
                        } catch (Exception e) {
                            keytype = "";
                        }
                    } catch (Exception e) {
                        errorCodesignData = "101501";
                        errorInfosignData = "解析json数据异常" + e.getMessage();
                        e.printStackTrace();
                        return;
                    }
                    try {
                        ResultCode signResult;
                        if (keytype.equals("10") || keytype.equals("11") || keytype.equals("12")) { // base64 解码后哈希签名
                            byte[] bytearrayContent = Base64Code.Decoder(sign);
                            signResult = mContainer.SKF_ECCHashAndSignData(oldPIN, bytearrayContent, pSignature);
                        } else if (keytype.equals("3")) { // 原文直接签名
                            // String.getBytes() uses the platform default charset, which is UTF-8
                            // on Android.
                            byte[] bytearrayContent = sign.getBytes();
                            signResult = mContainer.SKF_ECCSignData(oldPIN, bytearrayContent, pSignature);
                        } else if (keytype.equals("13")) { // base64 解码后直接签名
                            byte[] bytearrayContent = Base64Code.Decoder(sign);
                            signResult = mContainer.SKF_ECCSignData(oldPIN, bytearrayContent, pSignature);
                        } else { // 原文哈希签名
                            byte[] bytearrayContent = sign.getBytes();
                            signResult = mContainer.SKF_ECCHashAndSignData(oldPIN, bytearrayContent, pSignature);
                        }
                        if (signResult.value() == ResultCode.SAR_OK.value()) {
                            // content is pSignature.toString(), so its text format is whatever
                            // ECCSignatureBlob.toString produces.
                            SignResult = pSignature.toString();
                            PHlog.d("签名值为------------", SignResult);
                            errorCodesignData = "0";
                            errorInfosignData = "成功";
                        } else {
                            errorInfosignData = "安全模块签名出错" + signResult.toString();
                            errorCodesignData = signResult.value() + "";
                            return;
                        }
                    } catch (Exception e) {
                        errorCodesignData = "101502";
                        errorInfosignData = "安全模块签名异常" + e.getMessage();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCodesignData = "101505";
                    errorInfosignData = e.getMessage();
                } finally {
                    try {
                        dataJson17.put("businessID", "1015");
                        dataJson17.put("errorCode", errorCodesignData);
                        dataJson17.put("errorInfo", errorInfosignData);
                        dataJson17.put("content", SignResult);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("signData", "--------------------------signData--------------------------------" + dataJson17.toString());
                    callEndHandle(dataJson17.toString());
                }
                break;
            }
            // Decodes impCert from Base64 and imports it into the current container with the true
            // flag. exportCert reads with the same flag.
            case "importCert": { // 导入证书
                String errorCodeImportCert = null;
                String errorInfoImportCert = null;
                JSONObject dataJson18 = new JSONObject();// 导入证书信息json
                String impCert = "";
                PHlog.d("importCert", "--------------------------importCert--------------------------------" + dataJson18.toString());
                try {
                    try {
                        JSONTokener jsonParser = new JSONTokener(data);
                        JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                        impCert = jsonData.getString("impCert");
                    } catch (Exception e) {
                        errorCodeImportCert = "101601";
                        errorInfoImportCert = "解析json数据异常" + e.getMessage();
                        e.printStackTrace();
                        return;
                    }
                    byte[] certByte;
                    try {
                        // Spaces are turned back into '+' first, since a '+' in Base64 text
                        // becomes a space when it passes through URL form decoding. A value such
                        // as "ab c" is decoded as "ab+c".
                        certByte = Base64Code.Decoder(impCert.replace(" ", "+"));
                    } catch (Exception e) {
                        e.printStackTrace();
                        errorCodeImportCert = "101602";
                        errorInfoImportCert = "安全模块导入证书出错：" + e.getMessage();
                        return;
                    }
                    try {
                        ResultCode iK = mContainer.SKF_ImportCertificate(true, certByte);
                        if (iK.value() == ResultCode.SAR_OK.value()) {
                            errorCodeImportCert = "0";
                            errorInfoImportCert = "成功";
                        } else {
                            errorInfoImportCert = "安全模块导入证书出错";
                            // Unlike the other cases, the error code here is the ResultCode's
                            // toString, not its numeric value().
                            errorCodeImportCert = "" + iK;
                            return;
                        }
                    } catch (Exception e) {
                        errorCodeImportCert = "101603";
                        errorInfoImportCert = "安全模块导入证书异常" + e.getMessage();
                        return;
                    }
                } catch (Exception e) {
                    errorCodeImportCert = "101606";
                    errorInfoImportCert = e.getMessage();
                    e.printStackTrace();
                } finally {
                    try {
                        dataJson18.put("businessID", "1016");
                        dataJson18.put("errorCode", errorCodeImportCert);
                        dataJson18.put("errorInfo", errorInfoImportCert);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("importCert", "--------------------------importCert--------------------------------" + dataJson18.toString());
                    callEndHandle(dataJson18.toString());
                }
                break;
            }
            // Exports the certificate for the true flag and returns it Base64-encoded in content,
            // the reverse of importCert's decoding. Any failure, including a null mContainer, is
            // reported as 101702.
            case "exportCert": { // 导出证书
                String errorCodeExportCert = null;
                String errorInfoExportCert = null;
                JSONObject dataJson19 = new JSONObject();// 导出证书信息json
                String SignCert = null;
                PHlog.d("exportCert", "--------------------------exportCert--------------------------------");
                try {
                    try {
                        byte[] sign = mContainer.SKF_ExportCertificate(true);
                        SignCert = Base64Code.Encode(sign);
                        errorCodeExportCert = "0";
                        errorInfoExportCert = "成功";
                    } catch (Exception e) {
                        errorCodeExportCert = "101702";
                        errorInfoExportCert = e.getMessage();
                        e.printStackTrace();
                        return;
                    }
                } catch (Exception e) {
                    errorCodeExportCert = "101705";
                    errorInfoExportCert = e.getMessage();
                    e.printStackTrace();
                } finally {
                    try {
                        dataJson19.put("businessID", "1017");
                        dataJson19.put("errorCode", errorCodeExportCert);
                        dataJson19.put("errorInfo", errorInfoExportCert);
                        dataJson19.put("content", SignCert);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("exportCert", "--------------------------exportCert--------------------------------" + dataJson19.toString());
                    callEndHandle(dataJson19.toString());
                }
                break;
            }
            // Reads fileName through the shared FileAction, with the stored Activity, and returns
            // the text in content. A null result leaves content out of the JSON.
            case "readFile": { // 读取文件
                String fileContent = null;
                String fileName = "";
                String errorCodeReadFile = null;
                String errorInfoReadFile = null;
                JSONObject dataJson20 = new JSONObject();// 读取文件信息json
                PHlog.d("readFile", "--------------------------readFile--------------------------------" + data);
                try {
                    try {
                        JSONTokener jsonParser = new JSONTokener(data);
                        JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                        fileName = jsonData.getString("fileName");
                    } catch (Exception e) {
                        errorCodeReadFile = "101801";
                        errorInfoReadFile = "解析json数据异常" + e.getMessage();
                        e.printStackTrace();
                        return;
                    }
                    try {
                        fileContent = fileAction.reader(context, fileName);
                        PHlog.d("读取文件内容" + "" + fileContent);
                        errorCodeReadFile = "0";
                        errorInfoReadFile = "成功";
                    } catch (Exception e) {
                        errorInfoReadFile = "文件读取异常" + e.getMessage();
                        errorCodeReadFile = "101802";
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCodeReadFile = "101805";
                    errorInfoReadFile = e.getMessage();
                } finally {
                    try {
                        dataJson20.put("businessID", "1018");
                        dataJson20.put("errorCode", errorCodeReadFile);
                        dataJson20.put("errorInfo", errorInfoReadFile);
                        dataJson20.put("content", fileContent);
                    } catch (Exception e) {
                        e.getMessage();
                        // The JSON is already built when this runs, so 101803 only reaches the log
                        // line below, not the page.
                        errorCodeReadFile = "101803";
                        e.printStackTrace();
                    }
                    PHlog.d("readFile", "--------------------------readFile--------------------------------" + errorCodeReadFile);
                    callEndHandle(dataJson20.toString());
                }
                break;
            }
            // Writes fileContent under fileName through FileAction. Both keys must be present, or
            // the request fails as 101901 before anything is written.
            case "writeFile": { // 写文件
                String errorCodeWriteFile = null;
                String errorInfoWriteFile = null;
                JSONObject dataJson21 = new JSONObject();// 写文件信息json
                String fm, ms;
                PHlog.d("writeFile", "--------------------------writeFile--------------------------------" + data);
                try {
                    try {
                        JSONTokener jsonParser = new JSONTokener(data);
                        JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                        fm = jsonData.getString("fileName");
                        ms = jsonData.getString("fileContent");
                    } catch (Exception e) {
                        errorCodeWriteFile = "101901";
                        errorInfoWriteFile = "解析json数据异常" + e.getMessage();
                        e.printStackTrace();
                        return;
                    }
                    try {
                        fileAction.writer(context, fm, ms);
                        errorCodeWriteFile = "0";
                        errorInfoWriteFile = "成功";
                    } catch (Exception e) {
                        errorInfoWriteFile = "文件写入异常" + e.getMessage();
                        errorCodeWriteFile = "101902";
                        return;
                    }
                } catch (Exception e) {
                    errorCodeWriteFile = "101905";
                    errorInfoWriteFile = e.getMessage();
                    e.printStackTrace();
                } finally {
                    try {
                        dataJson21.put("businessID", "1019");
                        dataJson21.put("errorCode", errorCodeWriteFile);
                        dataJson21.put("errorInfo", errorInfoWriteFile);
                    } catch (Exception e) {
                        e.getMessage();
                        // As in readFile, this code only reaches the log, because the JSON was
                        // built before the failure.
                        errorCodeWriteFile = "101903";
                        e.printStackTrace();
                    }
                    PHlog.d("writeFile", "--------------------------writeFile--------------------------------" + errorCodeWriteFile);
                    callEndHandle(dataJson21.toString());
                }
                break;
            }
            // Returns getDeviceId for the stored Activity. Any exception from it, such as a failed
            // Activity cast or a missing permission, is reported as 102105 with no content.
            case "deviceUUID": { // 获取设备序列号
                String errorCodeDeviceUUID = null;
                String errorInfoDeviceUUID = null;
                JSONObject dataJson22 = new JSONObject();// 获取设备序列号息json
                String uuid = null;
                PHlog.d("deviceUUID", "--------------------------deviceUUID--------------------------------");
                try {
                    uuid = getDeviceId(context);
                    errorCodeDeviceUUID = "0";
                    errorInfoDeviceUUID = "成功";
                } catch (Exception e) {
                    e.printStackTrace();
                    errorCodeDeviceUUID = "102105";
                    errorInfoDeviceUUID = e.getMessage();
                } finally {
                    try {
                        dataJson22.put("businessID", "1021");
                        dataJson22.put("errorCode", errorCodeDeviceUUID);
                        dataJson22.put("errorInfo", errorInfoDeviceUUID);
                        dataJson22.put("content", uuid);
                    } catch (Exception e) {
                        e.getMessage();
                        e.printStackTrace();
                    }
                    PHlog.d("deviceUUID", "--------------------------deviceUUID--------------------------------" + dataJson22.toString());
                    callEndHandle(dataJson22.toString());
                }
                break;
            }
            // Routes by businesstype. 112 opens the QR scanner like scanCode but also hides the
            // album option. 111, 110 and 202 hand the unchanged request to businessHandle, and any
            // other type sends the request itself back through resultHandle. A request without
            // businesstype lands in the empty catch and gets no reply.
            case "readFace": {        // 按业务类型扫码或交给业务处理
                PHlog.d("readFace", "--------------------------readFace--------------------------------" + data);
                try {
                    JSONTokener jsonParser = new JSONTokener(data);
                    JSONObject jsonData = (JSONObject) jsonParser.nextValue();
                    String BusinessType = jsonData.getString("businesstype");
                    if (BusinessType.equals("112")) {
                        CaptureActivity.setResult(new scanResult() {
                            @Override
                            public void receiveResut(String result) {
                                JSONObject dataJson = new JSONObject();
                                try {
                                    dataJson.put("businesstype", "112");
                                    dataJson.put("errorCode", "0");
                                    dataJson.put("errorInfo", "扫码成功");
                                    dataJson.put("QRcode", result);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                callEndHandle(dataJson.toString());
                            }
                        });
                        Intent intent = new Intent(context, CaptureActivity.class);
                        ZxingConfig config = new ZxingConfig();
                        config.setShowAlbum(false);// 不显示相册
                        config.setDecodeBarCode(false);// 不识别条形码
                        intent.putExtra("zxingConfig", config);
                        context.startActivityForResult(intent, 9999);
                    } else if (BusinessType.equals("111")) {
                        // These three types share one path: the whole request string, not only a
                        // field, is forwarded.
                        callBusinessHandle(data);
                    } else if (BusinessType.equals("110")) {
                        callBusinessHandle(data);
                    } else if (BusinessType.equals("202")) {
                        callBusinessHandle(data);
                    } else {
                        // The page receives its own request text back as the result, unchanged.
                        callEndHandle(data);
                    }
                } catch (Exception e) {
                    // 请求数据无法解析时不作处理
                }
                break;
            }
        }
    }



    /**
     * Entry point for page requests. All the work, including every SDK call, runs off the UI
     * thread, and only the final delivery in callEndHandle or callBusinessHandle returns to it.
     */
    public void callHandlerNative(final String data) {
        // Runs the proxy call on a fresh thread so the caller returns at once. Each call gets its
        // own thread, so two calls have no fixed order between them.
        new Thread() {
            @Override
            public void run() {
                // SafeCallHandler.this is needed because a plain this inside the anonymous Thread
                // would refer to the thread.
                SafeCallHandler.this.callHanderNativeProxy(data);
            }
        }.start();
    }

    /**
     * Passes the page's result to the shared static resultHandle, whichever instance receives it.
     */
    public void callHandlerNativeRusult(String s) {
        // Runs on the caller's thread, unlike callEndHandle, which posts to the UI thread.
        // resultHandle must be set first.
        resultHandle.end(s);
    }

    /**
     * Forwards to resultHandle.closeontainer on the caller's thread. Like callHandlerNativeRusult,
     * it needs resultHandle to be set.
     */
    public void callHandlerNativeCloseContainer(String s) {
        resultHandle.closeontainer(s);
    }

	/**
	 * Stores the listener, binds it to the WebView, then registers one named handler per page
	 * action. Calling it again replaces the listener for every instance.
	 */
	public static void jsInit(final Context context, final BridgeWebView webView, SafeCoreListen safeCoreListen) {
        // Must be set before the next line, which reads the static field. A null listener throws
        // there, before any handler is registered.
        SafeCallHandler.safeCoreListen = safeCoreListen;
        SafeCallHandler.safeCoreListen.setWebView(webView);
        // Each registration binds a handler name to Java code. The page must use exactly these
        // names when it calls the bridge.
        webView.registerHandler("scanCode", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {

            }

        });
        webView.registerHandler("changePIN", new BridgeHandler() {
            // 修改密码
            @Override
            public void handler(final String data, final CallBackFunction function) {
                // Like most handlers below, this one moves work to a new thread so the bridge call
                // does not block. data and function are final so that thread can capture them.
                new Thread() {
                    public void run() {
                    }
                }.start();

            }

        });
        webView.registerHandler("UnblockPIN", new BridgeHandler() {
            // 释放密码

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {

                    }
                }.start();

            }

        });
        webView.registerHandler("enumApps", new BridgeHandler() {
            // enumApps 枚举当前设备上的应用程序
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }
                }.start();
            }
        });
        webView.registerHandler("createApp", new BridgeHandler() {
            // createApp 创建应用程序

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
        webView.registerHandler("openApplication", new BridgeHandler() {
            // openApplication 打开应用程序
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }
                }.start();
            }
        });
        webView.registerHandler("closeApplication", new BridgeHandler() {
            // closeApplication 关闭应用程序
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {

                    }
                }.start();
            }
        });
        webView.registerHandler("createContainer", new BridgeHandler() {
            // createContainer 创建容器接口
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }
                }.start();
            }
        });
        webView.registerHandler("openContainer", new BridgeHandler() {
            // openContainer 打开容器接口

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }
                }.start();
            }
        });
        webView.registerHandler("enumContainers", new BridgeHandler() {
            // enumContainers 枚举容器
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }
                }.start();
            }
        });
        webView.registerHandler("closeContainer", new BridgeHandler() {
            // closeContainer 关闭容器接口
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {

                    }

                }.start();
            }
        });
        webView.registerHandler("deleteContainer", new BridgeHandler() {
            // deleteContainer 删除容器接口
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
        // This name is genECCKeyPair, singular, and is separate from the genECCKeyPairs handler
        // below. Unlike the others, this handler answers at once through function.onCallBack on
        // the calling thread.
        webView.registerHandler("genECCKeyPair", new BridgeHandler() {
            // 示例：回显页面传来的数据并截取前5个字符
            @Override
            public void handler(String data, CallBackFunction function) {
                String responseData = "这是html返回给java的数据:" + data;
                // The cut at 5 always falls inside the fixed prefix, so it cannot go out of range
                // whatever data holds. Null data is concatenated as "null" and does not throw.
                function.onCallBack(responseData + ",Java经过处理后截取了一部分：" + responseData.substring(0, 5));
            }
        });
        webView.registerHandler("exportSignPub", new BridgeHandler() {
            // exportSignPub 导出ＥＣＣ签名公钥
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }

        });
        webView.registerHandler("genECCKeyPairs", new BridgeHandler() {
            // genECCKeyPairs生成签名密钥对
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
        webView.registerHandler("exportSignPubs", new BridgeHandler() {
            // exportSignPubs 导出ＥＣＣ签名公钥
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {

                    }

                }.start();
            }
        });
        webView.registerHandler("extECCEncryp", new BridgeHandler() {
            // extECCEncryp ECC加密
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {

                    }
                }.start();
            }
        });
        webView.registerHandler("dextECCDecrypt", new BridgeHandler() {
            // dextECCDecrypt 对加密文件进行解码

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
        webView.registerHandler("signData", new BridgeHandler() {
            // signData 数字签名接口

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }
                }.start();
            }
        });
        webView.registerHandler("verifySign", new BridgeHandler() {
            // verifySign 验证数字签名

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });

        webView.registerHandler("importCert", new BridgeHandler() {
            // 导入证书

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
        webView.registerHandler("exportCert", new BridgeHandler() {
            // 导出证书

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {

                    }
                }.start();
            }
        });
        webView.registerHandler("readFile", new BridgeHandler() {
            // 读文件接口

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
        // writeFile is registered from a separate thread, so it may not be registered yet when
        // jsInit returns. A page that calls it straight away can reach the bridge before the
        // handler exists.
        new Thread() {
            public void run() {
                // webView is captured from the final parameter, and registerHandler then runs on
                // this background thread rather than on the thread that called jsInit.
                webView.registerHandler("writeFile", new BridgeHandler() {
                    // 写文件接口

                    @Override
                    public void handler(final String data, final CallBackFunction function) {
                        new Thread() {
                            public void run() {

                            }
                        }.start();
                    }
                });
            }
        }.start();

        // deviceUUID and readFace are registered right after the writeFile thread is started, so
        // they can be in place before writeFile is.
        webView.registerHandler("deviceUUID", new BridgeHandler() {
            // 获取设备唯一码
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
        webView.registerHandler("readFace", new BridgeHandler() {
            // 人脸识别接口

            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    public void run() {
                    }

                }.start();
            }
        });
    }

    /**
     * Throws any Throwable, checked or not, without declaring it, because the cast to T is erased
     * at run time. The return type lets a caller write "throw rethrow(e)" so the compiler sees the
     * path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T compiles to no check, so the original Throwable object is thrown as it is,
        // and the declared return is never reached.
        throw (T) thrown;
    }
}
