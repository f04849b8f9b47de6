package ph.a;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;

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
import com.melvinix.securecore.utils.hexStringtoByte;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeHandler;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.BridgeWebView;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.android.scanResult;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import ph.b.FileAction;
import ph.b.SafeCoreListen;
import ph.c.Base64Code;
import ph.c.ByteAarryChangeToString;
import ph.c.FileHelper;
import ph.c.PHlog;
import ph.c.UIThread;
import ph.c.exceptionLog;

/**
 * All state is static, so every handler and every jsInit call share one device session. A second
 * jsInit replaces the listener and registers the handlers on the given web view, but keeps the
 * device, application and container handles from before.
 */
public class SafeBridge {
    /**
     * Server address from the initialize request. It goes to setServerAuthInfo there and is read
     * again by createContainer to build the server list for key generation. It is protected,
     * unlike the other fields, so code in package ph.a or in subclasses can read it.
     */
    protected static String ip;
    /**
     * Parsed with Integer.parseInt from the request's port value, so "8443" becomes 8443 while
     * "84a3" throws NumberFormatException and ends initialize with 100101. It stays null until a
     * first initialize parses it.
     */
    private static Integer port;
    /**
     * appAuthInfo and secrets go both to setServerAuthInfo during initialize and to
     * SKF_GenECCKeyPair in createContainer, so initialize has to get at least through parsing
     * before a container is created.
     */
    private static String appAuthInfo;
    private static String secrets;
    /**
     * Device handle from SecureCoreDevice.getInstance, set by initialize. enumApps, createApp,
     * openApplication, extECCEncryp and verifySign call through it; while it is null those calls
     * throw NullPointerException, which the surrounding catch turns into that handler's error
     * code.
     */
    private static ILocalDevice mSecureCoreDevice;
    /**
     * Current application, overwritten by every createApp or openApplication call, even with a
     * null result. changePIN, UnblockPIN, closeApplication, createContainer, openContainer,
     * enumContainers and deleteContainer act on whichever application was stored last.
     */
    private static ILocalApplication mApp;
    /**
     * Current container, set by createContainer and openContainer. closeContainer, the key export
     * and generation handlers, dextECCDecrypt, signData, importCert and exportCert all act on it;
     * closing or deleting a container does not reset it.
     */
    private static ILocalContainer mContainer;

    /**
     * Coordinates of the container's key exported with the false flag. exportSignPubs replaces it
     * with a new blob on every call before exporting, and extECCEncryp encrypts with it, so
     * exportSignPubs has to succeed first or encryption gets null or a blob whose coordinates were
     * never set.
     */
    private static ECCPublicKeyBlob encPubKeyBlobs;

    /**
     * One FileAction shared by the readFile and writeFile handlers, whose worker threads can use
     * it at the same time.
     */
    private static FileAction fileAction = new FileAction();

    /**
     * Returns the telephony device ID, or Settings.Secure.ANDROID_ID when that is null. The
     * context is cast to Activity, so any other Context type throws ClassCastException here;
     * deviceUUID reports that, and any exception thrown by getDeviceId, as 102105. The
     * MissingPermission suppression only silences lint; the runtime permission rules for
     * getDeviceId still apply.
     */
    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String deviceId;

        Activity activity = (Activity) context;
        TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        // getDeviceId is asked twice, first for the null test and again for the value that is
        // returned, so the fallback is used only when the first answer is null.
        if (mTelephony.getDeviceId() != null) {
            deviceId = mTelephony.getDeviceId();
        } else {
            // ANDROID_ID is read through the application context's ContentResolver rather than the
            // activity's.
            deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * Request code that getImages passes to startActivityForResult, so an activity result for the
     * image pick can be told apart from the QR scans, which use 9999. The field is public and not
     * final, so code that changes it before getImages runs changes the code sent.
     */
    public static Integer REQUEST_IMAGE=30003;

    /**
     * Listener stored by jsInit; readFace and scan forward raw request strings to its received
     * method.
     */
    private static SafeCoreListen safeCoreListen;

    public static void jsInit(final Context context, BridgeWebView webView, SafeCoreListen listen) {
        safeCoreListen = listen;
        // setWebView is called straight after storing the listener, so a null listen throws
        // NullPointerException here and no handler is registered at all.
        safeCoreListen.setWebView(webView);
        // exceptionLog.fileHelper is static and is set on every jsInit, before any handler exists;
        // signData later writes its progress through exceptionLog.appendLog.
        exceptionLog.fileHelper = new FileHelper(context);
        // scanCode runs on the bridge's calling thread with no worker thread and never calls
        // function; the scan result leaves later through callSafe once the capture screen reports
        // it.
        webView.registerHandler("scanCode", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The result receiver is registered through a static call on CaptureActivity
                // before the intent is sent, so it is in place by the time the capture screen can
                // report a decoded text.
                CaptureActivity.setResult(new scanResult() {
                    @Override
                    public void receiveResut(String QRdata) {
                        JSONObject json = new JSONObject();
                        try {
                            // businesstype 112 is the same value readFace tests to start this
                            // scan, and the reply carries the decoded text under QRcode with
                            // errorCode 0. A JSONException from put is only printed, and the JSON
                            // is sent with whatever keys were added before it.
                            json.put("businesstype", "112");
                            json.put("errorCode", "0");
                            json.put("errorInfo", "扫码成功");
                            json.put("QRcode", QRdata);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A fresh listener with an empty received method is built just to call
                        // callSafe, so this JSON goes out through callSafe on that new instance
                        // rather than through the safeCoreListen stored by jsInit.
                        SafeCoreListen listen = new SafeCoreListen() {
                            @Override
                            public void received(String data) {

                            }
                        };
                        listen.callSafe(json.toString());
                    }
                });
                Intent intent = new Intent(context, CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();
                // Barcode decoding is switched off in the capture configuration, which reaches
                // CaptureActivity as the zxingConfig extra; the activity is started with request
                // code 9999.
                config.setDecodeBarCode(false);
                intent.putExtra("zxingConfig", config);

                ((Activity)context).startActivityForResult(intent, 9999);

            }
        });
//        初始化
        webView.registerHandler("initialize", new BridgeHandler() {
            // initialize parses ip, port, appAuthInfo and secrets, gets the device instance, gives
            // it a one-entry server list and calls Initialize. Each stage has its own catch that
            // sets a code from 100101 to 100104 and returns, so a failure skips the later stages
            // while the finally block still sends the reply.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                // The device calls run on a new thread, and the reply is posted back to the UI
                // thread with runOnUiThread from the finally block.
                new Thread() {
                    @Override
                    public void run() {
                        JSONTokener jsonTokener;
                        JSONObject jsonRusult = new JSONObject();
                        JSONObject jsonObject = null;
                        String errorCode = null;
                        String errorInfo = null;
                        // businessID 1001 is also the prefix of this handler's codes: 100101 for
                        // parsing, 100102 for getInstance, 100103 for setServerAuthInfo and 100104
                        // for Initialize.
                        String businessID = "1001";
                        PHlog.d("初始化", "--------------------------开始初始化--------------------------------");
                        try {

                            try {
                                // JSONObject.getString coerces non-string values, so port may be
                                // sent as 8080 or as "8080". A missing key throws JSONException,
                                // and a body that is not a JSON object fails the cast with
                                // ClassCastException; both land in the 100101 catch.
                                jsonTokener = new JSONTokener(data);
                                jsonObject = (JSONObject) jsonTokener.nextValue();
                                // The statics are assigned one by one, so a failure on a later key
                                // leaves the earlier ones updated: a bad port keeps the new ip
                                // together with the previous port, appAuthInfo and secrets.
                                ip = jsonObject.getString("ip");
                                port = Integer.parseInt(jsonObject.getString("port"));
                                appAuthInfo= jsonObject.getString("appAuthInfo");
                                secrets = jsonObject.getString("secrets");
                            } catch (Exception e) {
                                errorCode = "100101";
                                errorInfo = "解析json数据异常" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }

                            try {
                                // getInstance runs on every initialize, and its result replaces
                                // mSecureCoreDevice even when a later stage of this call fails.
                                mSecureCoreDevice = SecureCoreDevice.getInstance();
                            } catch (Exception e) {
                                errorInfo = "安全模块初始化异常" + e.getMessage();
                                errorCode = "100102";
                                return;
                            }

                            try {
                                List<ServerInfo> list = new ArrayList<ServerInfo>();
                                ServerInfo serverInfo = new ServerInfo();
                                // The single ServerInfo carries the ip and port just parsed;
                                // createContainer later rebuilds an equivalent one-entry list from
                                // the same statics.
                                serverInfo.setIP(ip);
                                serverInfo.setPort(port);
                                list.add(serverInfo);
                                // The server auth info is set before Initialize runs; the same
                                // appAuthInfo and secrets are passed again to SKF_GenECCKeyPair in
                                // createContainer.
                                mSecureCoreDevice.setServerAuthInfo(appAuthInfo,secrets,list);
                            } catch (Exception e) {
                                errorCode = "100103";
                                errorInfo = "安全模块加载协作端IP异常" + e.getMessage();
                                return;
                            }

                            try {
                                // Initialize runs last, after the server auth info, and only its
                                // success produces errorCode 0 with a success message.
                                mSecureCoreDevice.Initialize(context);
                                errorCode = "0";
                                errorInfo ="初始化成功";
                                // return does not skip the reply: Java runs the finally block on
                                // every way out of the try, so each stage's return still ends with
                                // the callback.
                                return;
                            } catch (Exception e) {
                                errorCode = "100104";
                                errorInfo = "安全模块初始化出错" + e.getMessage();
                                return;
                            }

                        } catch (Exception e) {
                            errorCode = "1000106";
                            errorInfo = e.getMessage();
                            return;
                        }finally {
                            try {

                                // Android's JSONObject.put removes the key when the value is null,
                                // so a path that never set errorCode or errorInfo sends a reply
                                // without that key. put only throws for a null name or a
                                // non-finite number, neither of which occurs with these string
                                // values.
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);

                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("初始化", "--------------------------初始化--------------------------------" + jsonRusult.toString());
                        ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                            // UIThread is given the reply text and the callback, which run reads
                            // back through getData and getObject, so onCallBack is invoked on the
                            // UI thread and not on the worker thread.
                            @Override
                            public void run() {
                                String Result = getData();
                                getObject().onCallBack(Result);
                            }
                        });
                        }
                    }
                }.start();

            }
        });


//        修改口令
        webView.registerHandler("changePIN", new BridgeHandler() {
            // changePIN passes oldPIN and newPIN to SKF_ChangePIN on the application last stored
            // by createApp or openApplication. A result other than SAR_OK is returned as its
            // numeric value and its toString text, not as a 1002xx code.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    @Override
                    public void run() {
                        JSONTokener jsonTokener;
                        JSONObject jsonRusult = new JSONObject();
                        JSONObject jsonObject = null;
                        String errorCode = null;
                        String errorInfo = null;
                        // Codes here use the 1002 prefix: 100201 for parse errors and 100202 when
                        // the SKF call throws, for example a NullPointerException because no
                        // application has been created or opened yet.
                        String businessID = "1002";
                        PHlog.d("修改pin", "--------------------------修改pin--------------------------------开始");
                        try {
                            String oldPIN;
                            String newPIN;
                            try {
                                jsonTokener = new JSONTokener(data);
                                jsonObject = (JSONObject) jsonTokener.nextValue();
                                oldPIN = jsonObject.getString("oldPIN");
                                newPIN = jsonObject.getString("newPIN");
                            } catch (Exception e) {
                                errorCode = "100201";
                                errorInfo = "解析json数据异常" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            try {
                                // 1L and a fresh PLong go in as the first and last arguments; the
                                // PLong is not read after the call, so whatever the module writes
                                // into it is not reported.
                                ResultCode rc = mApp.SKF_ChangePIN(1L, oldPIN, newPIN, new PLong());
                                // Results are compared by value() rather than by identity, so any
                                // ResultCode whose value equals SAR_OK's counts as success;
                                // otherwise errorCode is that value as decimal text, a value of 10
                                // becoming "10".
                                if (ResultCode.SAR_OK.value() != rc.value()) {
                                    errorCode = rc.value()+"";
                                    errorInfo = rc.toString();
                                } else {
                                    errorCode = "0";
                                    errorInfo = "成功";
                                }
                            } catch (Exception e) {
                                // The exception message is not appended here, unlike most other
                                // catches, so 100202 comes with only the fixed text.
                                errorInfo = "安全模块校验口令出错";
                                errorCode = "100202";
                            }
                        } catch (Exception e) {
                            errorCode = "100203";
                            errorInfo = e.getMessage();
                            e.printStackTrace();
                            return;
                        }finally {
                            try {

                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);

                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                            }
                            PHlog.d("修改pin", "--------------------------修改pin--------------------------------" + jsonRusult.toString());
                        ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                            @Override
                            public void run() {
                                String Result = getData();
                                getObject().onCallBack(Result);

                            }
                        });
                        }
                    }
                }.start();
            }
        });
//        解锁口令
        webView.registerHandler("UnblockPIN", new BridgeHandler() {
            // UnblockPIN sets a new PIN through SKF_UnblockPIN on the current application, passing
            // a fixed string literal as the first argument instead of a value from the request.
            @Override
            public void handler(final String data, final CallBackFunction function) {

                new Thread() {
                    @Override
                    public void run() {
                        JSONTokener jsonTokener;
                        JSONObject jsonRusult = new JSONObject();
                        JSONObject jsonObject = null;
                        String errorCode = null;
                        String errorInfo = null;
                        // businessID 1023 gives this handler the codes 102301 to 102303, although
                        // it sits between the 1002 and 1003 handlers.
                        String businessID = "1023";
                        PHlog.d("解锁pin", "--------------------------解锁pin--------------------------------开始");
                        try {
                            String newPIN;
                            try {
                                jsonTokener = new JSONTokener(data);
                                jsonObject = (JSONObject) jsonTokener.nextValue();
                                // oldPIN is read only so that a request lacking it fails with
                                // 102301; its value is discarded and not passed to the device.
                                jsonObject.getString("oldPIN");
                                newPIN = jsonObject.getString("newPIN");
                            } catch (Exception e) {
                                errorCode = "102301";
                                errorInfo = "解析json数据异常" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            try {
                                // As in changePIN, a fresh PLong goes in and is not read after the
                                // call; a non-OK result reports its raw value and toString text.
                                ResultCode rc = mApp.SKF_UnblockPIN("123456", newPIN, new PLong());
                                if (ResultCode.SAR_OK.value() != rc.value()) {
                                    errorCode = rc.value()+"";
                                    errorInfo = rc.toString();
                                } else {
                                    errorCode = "0";
                                    errorInfo = "成功";
                                }
                            } catch (Exception e) {
                                errorInfo = "安全模块解锁pin出错";
                                errorCode = "102302";
                            }
                        } catch (Exception e) {
                            errorCode = "102303";
                            errorInfo = e.getMessage();
                            e.printStackTrace();
                            return;
                        }finally {
                            try {

                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);

                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                            }
                            PHlog.d("解锁pin", "--------------------------解锁pin--------------------------------" + jsonRusult.toString());
                        ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                            @Override
                            public void run() {
                                String Result = getData();
                                getObject().onCallBack(Result);
                            }
                        });
                        }
                    }
                }.start();
            }
        });


//        枚举设备
        webView.registerHandler("enumApps", new BridgeHandler() {
            // enumApps lists the device's applications and returns their names joined by commas in
            // content. It reads nothing from the request, which is only logged, and needs
            // initialize to have stored the device.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    @Override
                    public void run() {
                        JSONObject jsonRusult = new JSONObject();
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1003";
                        // SKF_EnumApplication fills this list in place; it starts empty so that a
                        // failing call leaves nothing to join.
                        List<String> deviceList = new ArrayList<String>();
                        PHlog.d("enumApps", "--------------------------enumApps--------------------------------" + data);
                        // The buffer is declared outside the try so the finally block can put it
                        // in the reply whichever path was taken; after a failure it is still empty
                        // and content is "".
                        StringBuffer stringBuffer = new StringBuffer();
                        try {
                            try {
                                ResultCode rc = mSecureCoreDevice.SKF_EnumApplication(deviceList);
                                // On a non-OK result errorCode is the raw ResultCode value with a
                                // fixed message, and the return skips the join while the finally
                                // block still replies.
                                if (ResultCode.SAR_OK.value() != rc.value()) {
                                    errorCode = rc.value()+"";
                                    errorInfo = "枚举设备失败";
                                    return;
                                } else {
                                    errorCode = "0";
                                    errorInfo = "成功";
                                }
                            } catch (Exception e) {
                                errorInfo = "安全模块枚举设备出错" + e.getMessage();
                                errorCode = "100301";
                                return;
                            }

                            try {
                                // Names are joined without a trailing comma: ["A", "B", "C"] gives
                                // "A,B,C", a single name gives just that name, and an empty list
                                // gives "".
                                for (int i = 0; i < deviceList.size(); i++) {
                                    stringBuffer.append(deviceList.get(i));
                                    if (i != deviceList.size() - 1) {
                                        stringBuffer.append(",");
                                    }
                                }
                            } catch (Exception e) {
                                errorCode = "100305";
                                errorInfo = e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                        } finally {

                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                                jsonRusult.put("content", stringBuffer.toString());
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("enumApps", "--------------------------enumApps--------------------------------" + jsonRusult.toString());
                            ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                                @Override
                                public void run() {
                                    String Result = getData();
                                    getObject().onCallBack(Result);
                                }
                            });
                        }
                    }
                }.start();

            }
        });
//         创建应用
        webView.registerHandler("createApp", new BridgeHandler() {
            // createApp reads appName and newPIN, creates the application with a fixed string
            // literal as the third argument, and stores the handle in mApp for the
            // application-level handlers.
            @Override
            public void handler(final String data, final CallBackFunction function) {

                new Thread() {
                    @Override
                    public void run() {
                        JSONTokener jsonTokener;
                        JSONObject jsonRusult = new JSONObject();
                        JSONObject jsonObject = null;
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1005";
                        PHlog.d("createApp", "--------------------------createApp--------------------------------");
                        try {
                            try {
                                jsonTokener = new JSONTokener(data);
                                jsonObject = (JSONObject) jsonTokener.nextValue();
                                String appName = jsonObject.getString("appName");
                                String newPIN = jsonObject.getString("newPIN");
                                try {
                                    // mApp is overwritten with whatever SKF_CreateApplication
                                    // returns, so a null result also replaces any application
                                    // stored before and reports 100502, while a thrown exception
                                    // leaves mApp unchanged and reports 100503 with its message.
                                    mApp = mSecureCoreDevice
                                            .SKF_CreateApplication(appName, newPIN, "123456");

                                    if (mApp == null) {
                                        errorCode = "100502";
                                        errorInfo = "失败";
                                    } else {
                                        errorCode = "0";
                                        errorInfo = "成功";
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    errorCode = "100503";
                                    errorInfo = "失败"+e.getMessage();
                                }
                            } catch (Exception e) {
                                // A parse failure, such as a missing appName or newPIN or a body
                                // that is not an object, returns with 100501 before the device is
                                // touched, so mApp stays as it was.
                                errorCode = "100501";
                                errorInfo = "解析json数据异常" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCode = "100505";
                            errorInfo = e.getMessage();
                            return;
                        }finally {
                            try {

                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("createApp", "--------------------------createApp--------------------------------" + jsonRusult.toString());
                        ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                            @Override
                            public void run() {
                                String Result = getData();
                                getObject().onCallBack(Result);
                            }
                        });
                        }
                    }
                }.start();


            }
        });
//        打开应用
        webView.registerHandler("openApplication", new BridgeHandler() {
            // openApplication opens an existing application by appName and makes it current in
            // mApp. Without a device from initialize, the NullPointerException is caught as
            // 100603.
            @Override
            public void handler(final String data, final CallBackFunction function) {

                new Thread() {
                    @Override
                    public void run() {

                        JSONTokener jsonTokener;
                        JSONObject jsonRusult = new JSONObject();
                        JSONObject jsonObject = null;
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1006";
                        PHlog.d("openApplication", "--------------------------openApplication--------------------------------" + data);
                        try {
                            try {
                                jsonTokener = new JSONTokener(data);
                                jsonObject = (JSONObject) jsonTokener.nextValue();
                                String appName = jsonObject.getString("appName");
                                try {
                                    // Same overwrite rule as createApp: a null result sets mApp to
                                    // null and reports 100602, while a thrown exception keeps the
                                    // previous mApp and reports 100603 with its message.
                                    mApp = mSecureCoreDevice
                                            .SKF_OpenApplication(appName);

                                    if (mApp == null) {
                                        errorCode = "100602";
                                        errorInfo = "失败";
                                    } else {
                                        errorCode = "0";
                                        errorInfo = "成功";
                                    }
                                } catch (Exception e) {
                                    errorCode = "100603";
                                    errorInfo = "失败" + e.getMessage();
                                }
                            } catch (Exception e) {
                                errorCode = "100601";
                                errorInfo = "解析json数据异常" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCode = "100605";
                            errorInfo = e.getMessage();
                            return;
                        }finally {
                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("openApplication", "--------------------------openApplication--------------------------------" + jsonRusult.toString());
                        ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                            @Override
                            public void run() {
                                String Result = getData();
                                getObject().onCallBack(Result);
                            }
                        });
                        }
                    }
                }.start();

            }
        });


//      关闭应用
        webView.registerHandler("closeApplication", new BridgeHandler() {
            // closeApplication closes the current application and leaves mApp pointing at it; only
            // createApp or openApplication replace that reference.
            @Override
            public void handler(final String data, final CallBackFunction function) {

                new Thread() {
                    @Override
                    public void run() {


                        JSONObject jsonRusult = new JSONObject();
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1020";
                        PHlog.d("closeApplication", "--------------------------closeApplication--------------------------------");
                        try {

                            try {
                                // With no application stored the reply is errorCode 0 with a
                                // message saying the application object is empty, so the code
                                // alone is 0 both here and on a real close.
                                if (null == mApp) {
                                    errorInfo = "应用对象为空";
                                    errorCode = "0";
                                    return;
                                }
                                // A non-OK close reports the raw value and the ResultCode text; an
                                // exception from the call gives 102003 with its message.
                                ResultCode resultCode = mApp.SKF_CloseApplication();
                                if (resultCode.value() != ResultCode.SAR_OK.value()) {
                                    errorCode = resultCode.value()+"";
                                    errorInfo = resultCode.toString();
                                } else {
                                    errorCode = "0";
                                    errorInfo = "成功";
                                }
                            } catch (Exception e) {
                                errorCode = "102003";
                                errorInfo = "失败" + e.getMessage();
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCode = "102005";
                            errorInfo = e.getMessage();
                            return;
                        }finally {
                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                            }
                            PHlog.d("closeApplication", "--------------------------closeApplication--------------------------------" + jsonRusult.toString());
                        ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                            @Override
                            public void run() {
                                String Result = getData();
                                getObject().onCallBack(Result);
                            }
                        });
                        }
                    }
                }.start();


            }
        });


//        创建容器
        webView.registerHandler("createContainer", new BridgeHandler() {
            // createContainer creates a container by name, reopens it to get the handle kept in
            // mContainer, and generates an ECC key pair in it with SKF_GenECCKeyPair using newPIN,
            // SGD_SM2_1, the stored appAuthInfo and secrets, and a server list from the stored ip
            // and port. It therefore needs initialize and an application from createApp or
            // openApplication first.
            @Override
            public void handler(final String data, final CallBackFunction function) {

                new Thread() {
                    @Override
                    public void run() {


                        JSONObject jsonRusult = new JSONObject();
                        JSONObject jsonObject = null;
                        String errorCode = null;
                        String errorInfo = null;
                        // Codes use the 1008 prefix: 100801 for parsing, 100802 and 100803 for
                        // creation, 100805 and 100806 for reopening, and 100809 for key generation
                        // and for the outer catch.
                        String businessID = "1008";

                        PHlog.d("createContainer", "--------------------------createContainer--------------------------------");
                        try {
                            String containerName;
                            String newPIN;
                            try {
                                jsonObject = (JSONObject) new JSONTokener(data).nextValue();
                                containerName = jsonObject.getString("containerName");
                                newPIN = jsonObject.getString("newPIN");
                            } catch (Exception e) {
                                errorCode = "100801";
                                errorInfo = "解析json数据异常" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }

                            try {
                                // The created handle is kept only until the next step replaces it
                                // with the reopened one; if creation returns null the handler
                                // stops with 100802 before any key is generated.
                                mContainer = mApp.SKF_CreateContainer(containerName);
                                if (mContainer == null) {
                                    errorCode = "100802";
                                    errorInfo = "失败";
                                    return;
                                }
                            } catch (Exception e) {
                                errorCode = "100803";
                                errorInfo = e.getMessage();
                                return;
                            }

                            try {
                                // Only SecureCoreException is caught for the reopen, with its
                                // getError text; any other exception from SKF_OpenContainer skips
                                // to the outer catch and is reported as 100809, the same code as a
                                // key generation failure.
                                mContainer = mApp.SKF_OpenContainer(containerName);
                                if (mContainer == null) {
                                    errorCode = "100805";
                                    errorInfo = "失败";
                                    return;
                                }
                            } catch (SecureCoreException e) {
                                errorInfo = "安全模块打开容器出错: " + e.getError();
                                errorCode = "100806";
                                return;
                            }

                            try {

                                // The blob handed to SKF_GenECCKeyPair is local and never put in
                                // the reply; the page fetches a public key afterwards with
                                // exportSignPub.
                                ECCPublicKeyBlob mSignPubKeyBlob = new ECCPublicKeyBlob();
                                List<ServerInfo> list = new LinkedList<ServerInfo>();
                                // ip and port are whatever the last initialize parsed, so pointing
                                // key generation at another server takes a new initialize before
                                // the container is created.
                                list.add(new ServerInfo(ip, port));
                                ResultCode resultCode = mContainer.SKF_GenECCKeyPair(newPIN, Algorithm.SGD_SM2_1,
                                        appAuthInfo, secrets, list, mSignPubKeyBlob);

                                if (resultCode.value() == ResultCode.SAR_OK.value()) {
                                    errorCode = "0";
                                    errorInfo = "成功";
                                } else {
                                    errorCode = resultCode.value()+"";
                                    errorInfo = "安全模块生成密钥对出错";
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                errorCode = "100809";
                                errorInfo = "安全模块出错生成密钥对出错"+e.getMessage();
                                return;
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCode = "100809";
                            errorInfo = e.getMessage();
                            return;
                        }finally {
                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("createContainer", "--------------------------createContainer--------------------------------" + jsonRusult.toString());
                        ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                            @Override
                            public void run() {
                                String Result = getData();
                                getObject().onCallBack(Result);
                            }
                        });
                        }
                    }
                }.start();


            }
        });

//        打开容器
        webView.registerHandler("openContainer", new BridgeHandler() {
            // openContainer opens a container by name and then checks for a public key by
            // exporting it with the true flag. With a key it reports success; without one it
            // closes and deletes the container and still reports errorCode 0, but under businessID
            // 1001 instead of 1009.
            @Override
            public void handler(final String data, final CallBackFunction function) {

                new Thread() {
                    @Override
                    public void run() {

                        JSONTokener jsonTokener;
                        JSONObject jsonRusult = new JSONObject();
                        JSONObject jsonObject = null;
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1009";
                        PHlog.d("openContainer", "--------------------------openContainer--------------------------------");
                        try {
                            String containerName;
                            try {
                                jsonTokener = new JSONTokener(data);
                                jsonObject = (JSONObject) jsonTokener.nextValue();
                                containerName = jsonObject.getString("containerName");
                            } catch (Exception e) {
                                errorCode = "100901";
                                errorInfo = "解析json数据异常" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            try {
                                mContainer = mApp.SKF_OpenContainer(containerName);
                                if (mContainer == null) {
                                    errorCode = "100902";
                                    errorInfo = "失败";
                                    return;
                                }
                            } catch (Exception e) {
                                errorInfo = "安全模块打开容器出错: " + e.getMessage();
                                errorCode = "100903";
                                return;
                            }
                            boolean isPubExit = true;
                            try {
                                // SKF_ExportPublicKey(true) is called twice, once for the null
                                // test and once for the length; a null, an empty array or a thrown
                                // exception all count as no key.
                                if (mContainer.SKF_ExportPublicKey(true) == null || mContainer.SKF_ExportPublicKey(true).length == 0) {
                                    isPubExit = false;
                                }
                            } catch (Exception e) {
                                isPubExit = false;
                            }
                            if (isPubExit) {
                                errorCode = "0";
                                errorInfo = "成功";
                            } else {
                                // no public key: the container is removed
                                try {
                                    // The container is closed before SKF_DeleteContainer is asked
                                    // to remove it by name, and a non-OK close returns its raw
                                    // value without deleting. mContainer keeps referring to the
                                    // removed container afterwards.
                                    ResultCode resultCode = mContainer.SKF_CloseContainer();
                                    if (resultCode.value() != ResultCode.SAR_OK.value()) {
                                        errorInfo = resultCode.toString();
                                        errorCode = resultCode.value()+"";
                                        return;
                                    }
                                } catch (Exception e) {
                                    errorCode = "100906";
                                    errorInfo = "安全模块关闭容器异常" + e.getMessage();
                                    return;
                                }
                                try {
                                    ResultCode rc = mApp.SKF_DeleteContainer(containerName);
                                    if (rc.value() != ResultCode.SAR_OK.value()) {
                                        errorInfo = "安全模块删除容器出错";
                                        errorCode = rc.value()+"";
                                        return;
                                    }
                                } catch (Exception e) {
                                    errorInfo = e.getMessage();
                                    errorCode = "100907";
                                    return;
                                }
                                // After a removal the reply carries businessID 1001 with errorCode
                                // 0 and the success text, so businessID is the only field that
                                // differs from a normal open.
                                businessID = "1001";
                                errorCode = "0";
                                errorInfo = "成功";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }finally {
                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("openContainer", "--------------------------openContainer--------------------------------" + jsonRusult.toString());
                        ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                            @Override
                            public void run() {
                                String Result = getData();
                                getObject().onCallBack(Result);
                            }
                        });
                        }
                    }
                }.start();


            }
        });
//        枚举容器
        webView.registerHandler("enumContainers", new BridgeHandler() {
            // enumContainers lists the current application's containers and joins their names with
            // commas in content, the same way enumApps joins application names; the request data
            // is only logged.
            @Override
            public void handler(final String data, final CallBackFunction function) {

                new Thread() {
                    @Override
                    public void run() {

                        JSONObject jsonRusult = new JSONObject();
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1010";
                        List<String> conList = new ArrayList<String>();
                        StringBuffer stringBuffer = new StringBuffer();
                        PHlog.d("enumContainers", "--------------------------enumContainers--------------------------------" + data);
                        try {
                            try {
                                // A non-OK result reports the raw value, appends the ResultCode
                                // text to the message and returns before the join, leaving content
                                // "" in the reply.
                                ResultCode rc = mApp.SKF_EnumContainer(conList);
                                if (ResultCode.SAR_OK.value() != rc.value()) {
                                    errorInfo = "安全模块枚举容器出错: " + rc.toString();
                                    errorCode = rc.value()+"";
                                    return;
                                }
                            } catch (Exception e) {
                                errorInfo = "安全模块枚举容器异常" + e.getMessage();
                                errorCode = "101001";
                                return;
                            }

                            try {
                                for (int i = 0; i < conList.size(); i++) {
                                    stringBuffer.append(conList.get(i));
                                    if (i != conList.size() - 1) {
                                        stringBuffer.append(",");
                                    }
                                }
                                // Success is set only after the join finishes; an exception in the
                                // loop is just printed and leaves errorCode null, so the reply
                                // then has no errorCode key.
                                errorCode = "0";
                                errorInfo = "成功";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } finally {
                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                                jsonRusult.put("content", stringBuffer.toString());
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("enumContainers", "--------------------------enumContainers--------------------------------" + jsonRusult.toString());
                            ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                                @Override
                                public void run() {
                                    String Result = getData();
                                    getObject().onCallBack(Result);
                                }
                            });
                        }
                    }
                }.start();


            }
        });
//        关闭容器
        webView.registerHandler("closeContainer", new BridgeHandler() {
            // closeContainer closes mContainer and keeps the reference; openContainer or
            // createContainer store a new one. With no container stored, the NullPointerException
            // is caught as 101101.
            @Override
            public void handler(final String data, final CallBackFunction function) {


                new Thread() {
                    @Override
                    public void run() {

                        JSONObject jsonRusult = new JSONObject();
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1011";
                        List<String> conList = new ArrayList<String>();
                        PHlog.d("closeContainer", "--------------------------closeContainer--------------------------------" + data);
                        try {

                            try {
                                // A non-OK close reports the raw value and the ResultCode text,
                                // and success reports 0; the request data is only logged.
                                ResultCode resultCode = mContainer.SKF_CloseContainer();
                                if (resultCode.value() != ResultCode.SAR_OK.value()) {
                                    errorInfo = resultCode.toString();
                                    errorCode = resultCode.value()+"";
                                } else {
                                    errorCode = "0";
                                    errorInfo = "成功";

                                }

                            } catch (Exception e) {
                                errorCode = "101101";
                                errorInfo = "安全模块关闭容器异常" + e.getMessage();
                                return;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCode = "101105";
                            errorInfo = e.getMessage();
                            return;
                        }finally {
                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("closeContainer", "--------------------------closeContainer--------------------------------" + jsonRusult.toString());
                        ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                            @Override
                            public void run() {
                                String Result = getData();
                                getObject().onCallBack(Result);
                            }
                        });
                        }
                    }
                }.start();

            }
        });
//      删除容器
        webView.registerHandler("deleteContainer", new BridgeHandler() {
            // deleteContainer deletes a container of the current application by containerName. It
            // does not compare the name with mContainer, so deleting the open container leaves
            // mContainer referring to it.
            @Override
            public void handler(final String data, final CallBackFunction function) {

                new Thread() {
                    @Override
                    public void run() {

                        JSONTokener jsonTokener;
                        JSONObject jsonRusult = new JSONObject();
                        JSONObject jsonObject = null;
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1012";
                        List<String> conList = new ArrayList<String>();
                        PHlog.d("deleteContainer", "--------------------------deleteContainer--------------------------------" + data);
                        try {
                            try {
                                jsonTokener = new JSONTokener(data);
                                jsonObject = (JSONObject) jsonTokener.nextValue();
                                String containerName = jsonObject.getString("containerName");
                                try {
                                    // A non-OK result reports the raw value with a fixed message,
                                    // an exception reports 101202 with its message, and a missing
                                    // containerName reports 101201 before the device is called.
                                    ResultCode rc = mApp.SKF_DeleteContainer(containerName);

                                    if (rc.value() != ResultCode.SAR_OK.value()) {
                                        errorInfo = "安全模块删除容器出错";
                                        errorCode = rc.value()+"";
                                    } else {
                                        errorCode = "0";
                                        errorInfo = "成功";
                                    }
                                } catch (Exception e) {
                                    errorInfo = e.getMessage();
                                    errorCode = "101202";
                                }
                            } catch (Exception e) {
                                errorCode = "101201";
                                errorInfo = "解析json数据异常" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCode = "101205";
                            errorInfo = "成功";
                            return;
                        } finally {
                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("deleteContainer", "--------------------------deleteContainer--------------------------------" + jsonRusult.toString());
                            ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                                @Override
                                public void run() {
                                    String Result = getData();
                                    getObject().onCallBack(Result);
                                }
                            });
                        }
                    }
                }.start();

            }
        });


        // genECCKeyPair answers at once on the calling thread with no device call: it echoes the
        // request behind a fixed prefix and appends the first five characters of that combined
        // text. The prefix alone is longer than five characters, so substring(0, 5) cannot run
        // past the end even for an empty request, and the appended part is the same five prefix
        // characters every time.
        webView.registerHandler("genECCKeyPair", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String text = "这是html返回给java的数据:" + data;
                function.onCallBack(text + ",Java经过处理后截取了一部分：" + text.substring(0, 5));
            }
        });


//        导出签名公钥
        webView.registerHandler("exportSignPub", new BridgeHandler() {
            // exportSignPub exports the current container's public key with the true flag, the
            // same one openContainer checks for, and returns ByteAarryChangeToString.toHexString1
            // of the bytes in content. Any failure leaves content null, so the reply then has no
            // content key.
            @Override
            public void handler(final String data, final CallBackFunction function) {


                new Thread() {
                    @Override
                    public void run() {
                        JSONObject jsonRusult = new JSONObject();
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1013";
                        byte[] pubkey;
                        String content1 = null;
                        List<String> conList = new ArrayList<String>();
                        PHlog.d("exportSignPub", "--------------------------exportSignPub--------------------------------" + data);
                        try {

                            try {
                                // An export failure, including a NullPointerException when no
                                // container is open, gives 101301 with its message; a failure of
                                // the text conversion gives 101302.
                                pubkey = mContainer.SKF_ExportPublicKey(true);
                                try {
                                    content1 = ByteAarryChangeToString.toHexString1(pubkey);
                                    errorCode = "0";
                                    errorInfo = "成功";
                                } catch (Exception e) {
                                    errorInfo = "安全模块封装公钥异常" + e.getMessage();
                                    errorCode = "101302";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorInfo = "安全模块导出公钥出错: " + e.getMessage();
                                errorCode = "101301";
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCode = "101205";
                            errorInfo = e.getMessage();
                            return;
                        }finally {
                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                                jsonRusult.put("content", content1);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("exportSignPub", "--------------------------exportSignPub--------------------------------" + jsonRusult.toString());
                            ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                                @Override
                                public void run() {
                                    String Result = getData();
                                    getObject().onCallBack(Result);
                                }
                            });
                        }
                    }
                }.start();
            }
        });


//        生成公钥
        webView.registerHandler("genECCKeyPairs", new BridgeHandler() {
            // genECCKeyPairs makes sure the current container has the key exported by the false
            // flag: if one can already be exported it reports success without generating,
            // otherwise it calls SKF_GenEncECCKeyPair with newPIN. content is never filled, so the
            // reply carries no key; exportSignPubs fetches it.
            @Override
            public void handler(final String data, final CallBackFunction function) {

                new Thread() {
                    @Override
                    public void run() {

                        JSONTokener jsonTokener;
                        JSONObject jsonRusult = new JSONObject();
                        JSONObject jsonObject = null;
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1024";
                        byte[] pubkey;
                        String content1 = null;
                        List<String> conList = new ArrayList<String>();
                        PHlog.d("genECCKeyPairs", "--------------------------genECCKeyPairs--------------------------------");
                        String newPIN = null;
                        try {
                            jsonTokener = new JSONTokener(data);
                            jsonObject = (JSONObject) jsonTokener.nextValue();
                            // Parsing sits outside the main try and marks failure only by setting
                            // errorInfo; errorCode stays null, so a bad request gets a reply with
                            // the parse message and no errorCode key.
                            newPIN = jsonObject.getString("newPIN");
                        } catch (Exception e) {
                            errorInfo = "解析json数据异常" + e.getMessage();
                            e.printStackTrace();
                        }

                        PHlog.d("genECCKeyPairs", "--------------------------genECCKeyPairs--------------------------------m没有加密秘钥");
                        try {
                            // The errorInfo test is inside the try so that returning for a parse
                            // failure still runs the finally block and answers the page.
                            if (errorInfo != null) {
                                return;
                            }
                            try {
                                // An exception from the export is only printed, so a key reported
                                // missing by throwing leads on to generation just as a null or
                                // empty array does.
                                pubkey = mContainer.SKF_ExportPublicKey(false);
                                if (pubkey != null && pubkey.length != 0) {
                                    errorCode = "0";
                                    errorInfo = "成功";
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                // Generation uses newPIN from the request; a non-OK result reports
                                // the raw value, and an exception gives 102405 with its message,
                                // the same code as the outer catch.
                                ResultCode rc = mContainer.SKF_GenEncECCKeyPair(newPIN);
                                if (rc.value() != ResultCode.SAR_OK.value()) {
                                    errorInfo = "安全模块生成加密秘钥出错";
                                    errorCode = rc.value()+"";
                                } else {
                                    errorCode = "0";
                                    errorInfo = "成功";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorCode = "102405";
                                errorInfo = e.getMessage();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCode = "102405";
                            errorInfo = e.getMessage();
                            return;
                        }finally {
                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                                jsonRusult.put("content", content1);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("genECCKeyPairs", "--------------------------genECCKeyPairs--------------------------------" + jsonRusult.toString());
                            ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                                @Override
                                public void run() {
                                    String Result = getData();
                                    getObject().onCallBack(Result);
                                }
                            });
                        }
                    }
                }.start();

            }
        });


//        导出加密公钥
        webView.registerHandler("exportSignPubs", new BridgeHandler() {
            // exportSignPubs exports the key selected by the false flag, the one genECCKeyPairs
            // creates, returns all its bytes as toHexString1 text in content, and keeps its X and
            // Y coordinates in encPubKeyBlobs for extECCEncryp.
            @Override
            public void handler(final String data, final CallBackFunction function) {

                new Thread() {
                    @Override
                    public void run() {
                        JSONObject jsonRusult = new JSONObject();
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1025";
                        byte[] pubkey;
                        String content1 = null;
                        List<String> conList = new ArrayList<String>();
                        byte[] X = new byte[32];
                        byte[] Y = new byte[32];
                        // encPubKeyBlobs is replaced before the export, so a failed export leaves
                        // extECCEncryp with a fresh blob whose coordinates were never set, not the
                        // key from an earlier successful call.
                        encPubKeyBlobs = new ECCPublicKeyBlob();
                        PHlog.d("exportSignPubs", "--------------------------exportSignPubs--------------------------------" + data);
                        try {
                            try {
                                pubkey = mContainer.SKF_ExportPublicKey(false);
                                // The exported bytes are read as one leading byte, then 32 bytes
                                // of X, then 32 bytes of Y: for a 65-byte array X is bytes 1 to 32
                                // and Y bytes 33 to 64. A shorter array makes arraycopy throw
                                // IndexOutOfBoundsException and a null one NullPointerException,
                                // both caught as 102501.
                                System.arraycopy(pubkey, 1, X, 0, 32);
                                System.arraycopy(pubkey, 33, Y, 0, 32);
                                encPubKeyBlobs.setXCoordinate(X);
                                encPubKeyBlobs.setYCoordinate(Y);
                                try {
                                    // content holds the whole exported array, leading byte
                                    // included, not only the two coordinates stored in the blob.
                                    content1 = ByteAarryChangeToString.toHexString1(pubkey);
                                    errorCode = "0";
                                    errorInfo = "成功";
                                } catch (Exception e) {
                                    errorInfo = "安全模块导出加密公钥出错" + e.getMessage();
                                    errorCode = "102502";

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorInfo = "安全模块导出加密公钥出错: " + e.getMessage();
                                errorCode = "102501";
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCode = "102505";
                            errorInfo = e.getMessage();
                            return;
                        }finally {
                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                                jsonRusult.put("content", content1);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("exportSignPubs", "--------------------------exportSignPubs--------------------------------" + jsonRusult.toString());
                            ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                                @Override
                                public void run() {
                                    String Result = getData();
                                    getObject().onCallBack(Result);
                                }
                            });
                        }

                    }
                }.start();


            }
        });


//        外部加密
        webView.registerHandler("extECCEncryp", new BridgeHandler() {
            // extECCEncryp encrypts passContent with the device-level SKF_ExtECCEncrypt under the
            // key in encPubKeyBlobs. It needs no open container, but it does need the device from
            // initialize and a successful exportSignPubs for the key.
            @Override
            public void handler(final String data, final CallBackFunction function) {


                new Thread() {
                    @Override
                    public void run() {
                        JSONTokener jsonTokener;
                        JSONObject jsonRusult = new JSONObject();
                        JSONObject jsonObject = null;
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1026";
                        String content1 = null;
                        List<String> conList = new ArrayList<String>();
                        PHlog.d("extECCEncryp", "--------------------------extECCEncryp--------------------------------" + data);
                        String passContent = null;
                        try {
                            jsonTokener = new JSONTokener(data);
                            jsonObject = (JSONObject) jsonTokener.nextValue();
                            passContent = jsonObject.getString("passContent");
                        } catch (Exception e) {
                            errorInfo = "解析json数据异常" + e.getMessage();
                            e.printStackTrace();
                        }
                        try {
                            // As in genECCKeyPairs, a parse failure is signalled by errorInfo
                            // alone, so the reply has the parse message and no errorCode key.
                            if (errorInfo != null) {
                                return;
                            }
                            ECCCipherBlob tmpcipher1 = new ECCCipherBlob();
                            // passContent is encoded as UTF-8 before encryption, so a request text
                            // of "ab" becomes the two bytes of those letters and non-ASCII
                            // characters take several bytes each.
                            ResultCode rc = mSecureCoreDevice.SKF_ExtECCEncrypt(encPubKeyBlobs, passContent.getBytes("utf-8"), tmpcipher1);
                            if (rc.value()!= ResultCode.SAR_OK.value()) {
                                errorInfo = "安全模块生成加密出错";
                                errorCode = rc. value()+"";
                            } else {
                                // Only the value from getCipher is converted with toHexString1 and
                                // put in content; a non-OK result reports its raw value and leaves
                                // content null.
                                content1 = ByteAarryChangeToString.toHexString1(tmpcipher1.getCipher());
                                errorCode = "0";
                                errorInfo = "成功";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCode = "102605";
                            errorInfo = e.getMessage();
                            return;
                        }finally {
                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                                jsonRusult.put("content", content1);

                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("extECCEncryp", "--------------------------extECCEncryp--------------------------------" + jsonRusult.toString());
                            ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                                @Override
                                public void run() {
                                    String Result = getData();
                                    getObject().onCallBack(Result);
                                }
                            });
                        }

                    }
                }.start();

            }
        });


//        解密
        webView.registerHandler("dextECCDecrypt", new BridgeHandler() {
            // dextECCDecrypt turns passSign into bytes with ByteAarryChangeToString.string2bytes,
            // sets them as the cipher of a fresh ECCCipherBlob, decrypts with the current
            // container's SKF_ECCDecrypt under newPIN, and returns the plaintext as a UTF-8 string
            // in content.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    @Override
                    public void run() {

                        JSONTokener jsonTokener;
                        JSONObject jsonRusult = new JSONObject();
                        JSONObject jsonObject = null;
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1027";
                        // content starts as "" rather than null, so unlike the other key handlers
                        // a failed call still sends a content key, empty.
                        String content1 = "";
                        List<String> conList = new ArrayList<String>();

                        PHlog.d("dextECCDecrypt", "--------------------------dextECCDecrypt--------------------------------");
                        String passSign = null;
                        String newPIN = null;
                        try {
                            jsonTokener = new JSONTokener(data);
                            jsonObject = (JSONObject) jsonTokener.nextValue();
                            passSign = jsonObject.getString("passSign");
                            newPIN = jsonObject.getString("newPIN");
                        } catch (Exception e) {
                            errorInfo = "解析json数据异常" + e.getMessage();
                            e.printStackTrace();
                        }

                        try {
                            if (errorInfo != null) {
                                return;
                            }
                            ECCCipherBlob tmpcipher2 = new ECCCipherBlob();
                            // Only setCipher is called on the blob; nothing else from the request
                            // goes into it, and a parse failure has already returned with
                            // errorInfo set and no errorCode.
                            tmpcipher2.setCipher(ByteAarryChangeToString.string2bytes(passSign));

                            byte[] platinTextOut1 = mContainer.SKF_ECCDecrypt(newPIN, tmpcipher2);
                            // An empty plaintext is treated as failure with 102707; a null return
                            // fails on length with NullPointerException and, like any other
                            // exception from the decrypt call, becomes 102705 with its message.
                            if (platinTextOut1.length == 0) {
                                errorInfo = "安全模块解密出错";
                                errorCode = "102707";
                            } else {
                                content1 = new String(platinTextOut1, "utf-8");
                                errorCode = "0";
                                errorInfo = "成功";
                            }
                        } catch (Exception e) {
                            // This catch does not return, but the finally block runs either way,
                            // so the reply is sent on every path through the try.
                            e.printStackTrace();
                            errorCode = "102705";
                            errorInfo = e.getMessage();
                        }  finally {
                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                                jsonRusult.put("content", content1);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("dextECCDecrypt", "--------------------------dextECCDecrypt--------------------------------" + jsonRusult.toString());
                            ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                                @Override
                                public void run() {
                                    String Result = getData();
                                    getObject().onCallBack(Result);
                                }
                            });
                        }

                    }
                }.start();


            }
        });


//        签名
        webView.registerHandler("signData", new BridgeHandler() {
            // signData signs signText with the current container's key under oldPIN and returns
            // mECCSignatureBlob.toString() in content. The optional signType decides how signText
            // becomes bytes and whether SKF_ECCHashAndSignData or SKF_ECCSignData is called.
            @Override
            public void handler(final String data, final CallBackFunction function) {

                new Thread() {
                    @Override
                    public void run() {

                        JSONTokener jsonTokener;
                        JSONObject jsonRusult = new JSONObject();
                        JSONObject jsonObject = null;
                        String errorCode = null;
                        String errorInfo = null;
                        // signType starts as "" and stays so when the key is absent, since the
                        // getString failure is swallowed; "" then falls to the final branch.
                        String signType = "";
                        String businessID = "1015";
                        //签名值
                        String signNat = null;
                        List<String> conList = new ArrayList<String>();
                        ECCSignatureBlob mECCSignatureBlob = new ECCSignatureBlob();

                        PHlog.d("signData", "--------------------------signData--------------------------------");
                        // Progress goes to exceptionLog.appendLog at each stage: the start, the
                        // text in the fallback branch, the ResultCode value, the signature or the
                        // exception, and the reply JSON.
                        exceptionLog.appendLog("开始签名===============");

                            try {
                                try {
                                    jsonTokener = new JSONTokener(data);
                                    jsonObject = (JSONObject) jsonTokener.nextValue();
                                    String signText = jsonObject.getString("signText");
                                    String oldPIN = jsonObject.getString("oldPIN");

                                    try {
                                        signType = jsonObject.getString("signType");
                                    } catch (Exception e) {

                                    }
                                    try {
                                        ResultCode rc;
                                        // "10", "11" or "12" Base64-decode signText and call
                                        // SKF_ECCHashAndSignData; "3" takes the raw text bytes and
                                        // calls SKF_ECCSignData; "13" Base64-decodes and calls
                                        // SKF_ECCSignData; any other value, such as "" or "7",
                                        // takes the raw text bytes and calls
                                        // SKF_ECCHashAndSignData. verifySign uses the same
                                        // mapping, so both sides need the same signType.
                                        if (signType.equals("10") || signType.equals("11")
                                                || signType.equals("12")) {
                                            byte[] signtextByte = Base64Code.Decoder(signText);
                                            rc = mContainer.SKF_ECCHashAndSignData(oldPIN, signtextByte, mECCSignatureBlob);
                                        } else if (signType.equals("3")) {
                                            // getBytes() with no charset uses the platform
                                            // default, which is UTF-8 on Android.
                                            byte[] signtextByte = signText.getBytes();
                                            rc = mContainer.SKF_ECCSignData(oldPIN, signtextByte, mECCSignatureBlob);
                                        } else if (signType.equals("13")) {
                                            byte[] signtextByte = Base64Code.Decoder(signText);
                                            rc = mContainer.SKF_ECCSignData(oldPIN, signtextByte, mECCSignatureBlob);
                                        } else {
                                            exceptionLog.appendLog("开始调用签名方法===============");
                                            exceptionLog.appendLog(signText);
                                            byte[] signtextByte = signText.getBytes();
                                            rc = mContainer.SKF_ECCHashAndSignData(oldPIN, signtextByte, mECCSignatureBlob);
                                        }
                                        exceptionLog.appendLog("开始获取签名结果========="+rc.value());
                                        // A non-OK result puts the raw value in errorCode and
                                        // appends the ResultCode text to the message; signNat
                                        // stays null, so the reply has no content key.
                                        if (rc.value() != ResultCode.SAR_OK.value()) {
                                            errorInfo = "安全模块签名出错"+rc.toString();
                                            errorCode = rc.value()+"";
                                        } else {
                                            signNat  = mECCSignatureBlob.toString();
                                            PHlog.d("签名值为------------",signNat);
                                            exceptionLog.appendLog("签名结束========="+signNat);
                                            errorCode = "0";
                                            errorInfo = "成功";
                                        }
                                    } catch (Exception e) {
                                        exceptionLog.appendLog("签名异常========="+e.getMessage());
                                        exceptionLog.appendLog(e);
                                        errorInfo = "安全模块签名异常" + e.getMessage();
                                        errorCode = "101502";
                                    }
                                } catch (Exception e) {
                                    exceptionLog.appendLog("获取签名数据异常===============");
                                    exceptionLog.appendLog(e);
                                    errorCode = "101501";
                                    errorInfo = "解析json数据异常" + e.getMessage();
                                    e.printStackTrace();
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorCode = "101505";
                                errorInfo = e.getMessage();
                                return;
                            }finally {
                                // This catch has no return, so the callback runs even if building
                                // the reply fails, and the appendLog line after it is written on
                                // every path, success included.
                                try {
                                    jsonRusult.put("businessID", businessID);
                                    jsonRusult.put("errorCode", errorCode);
                                    jsonRusult.put("errorInfo", errorInfo);
                                    jsonRusult.put("content", signNat);
                                    exceptionLog.appendLog("签名返回结果========="+jsonRusult.toString());
                                } catch (Exception e) {
                                    exceptionLog.appendLog("返回签名异常========="+e.getMessage());
                                    exceptionLog.appendLog(e);
                                    e.getMessage();
                                    e.printStackTrace();
                                }
                                exceptionLog.appendLog("签名安全模块报错=========");

                                PHlog.d("signData", "--------------------------signData--------------------------------" + jsonRusult.toString());
                            ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                                @Override
                                public void run() {
                                    String Result = getData();
                                    getObject().onCallBack(Result);
                                }
                            });
                            }

                    }
                }.start();
            }
        });


        //        验签
        webView.registerHandler("verifySign", new BridgeHandler() {
            // verifySign checks signData against signText with a public key taken from the
            // request, using the device-level verify calls, so it needs initialize but no open
            // application or container. The reply carries only businessID, errorCode and
            // errorInfo.
            @Override
            public void handler(final String data, final CallBackFunction function) {

                new Thread() {
                    @Override
                    public void run() {


                        JSONTokener jsonTokener;
                        JSONObject jsonRusult = new JSONObject();
                        JSONObject jsonObject = null;
                        String errorCode = null;
                        String errorInfo = null;
                        String signType = "";
                        String businessID = "1028";
                        ECCSignatureBlob mECCSignatureBlob = new ECCSignatureBlob();

                        PHlog.d("verifySign", "--------------------------verifySign--------------------------------" + data);
                            try {
                                try {
                                    jsonTokener = new JSONTokener(data);
                                    jsonObject = (JSONObject) jsonTokener.nextValue();
                                    String signText = jsonObject.getString("signText");
                                    String publicKey = jsonObject.getString("publicKey");
                                    String signData = jsonObject.getString("signData");
                                    try {
                                        signType = jsonObject.getString("signType");
                                    } catch (Exception e) {

                                    }

                                    try {

                                            ECCPublicKeyBlob publicKeyBlob = new ECCPublicKeyBlob();
                                            // publicKey is converted with
                                            // hexStringtoByte.hexStringtoBytes and split the way
                                            // exportSignPubs splits an exported key: byte 0
                                            // skipped, X from bytes 1 to 32, Y from 33 to 64.
                                            // Fewer than 65 bytes makes arraycopy throw, reported
                                            // as 102802.
                                            byte[] publicKeyBytes = hexStringtoByte.hexStringtoBytes(publicKey);

                                            byte[] X = new byte[32];
                                            byte[] Y = new byte[32];
                                            System.arraycopy(publicKeyBytes, 1, X, 0, 32);
                                            System.arraycopy(publicKeyBytes, 33, Y, 0, 32);

                                            publicKeyBlob.setXCoordinate(X);
                                            publicKeyBlob.setYCoordinate(Y);

                                            // Every "R:" and ",S:" is removed before setSignature,
                                            // so "R:ab12,S:cd34" becomes "ab12cd34" and a
                                            // signature without the markers passes unchanged.
                                            // replaceAll reads its first argument as a regex, but
                                            // neither marker has special characters.
                                            mECCSignatureBlob.setSignature(signData.replaceAll("R:","")
                                                    .replaceAll(",S:",""));
                                        ResultCode rc;

                                        // The branches mirror signData: "10", "11" and "12"
                                        // Base64-decode for SKF_ECCHashAndVerify, "3" uses raw
                                        // bytes with SKF_ECCVerify, "13" Base64-decodes for
                                        // SKF_ECCVerify, and any other value, a missing signType
                                        // included, uses raw bytes with SKF_ECCHashAndVerify.
                                        if (signType.equals("10") || signType.equals("11")
                                                    || signType.equals("12")) {
                                                byte[] signtextByte = Base64Code.Decoder(signText);

                                                rc = mSecureCoreDevice.SKF_ECCHashAndVerify(publicKeyBlob, signtextByte, mECCSignatureBlob);
                                        } else if(signType.equals("3")){
                                                byte[] signtextByte = signText.getBytes();

                                                rc = mSecureCoreDevice.SKF_ECCVerify(publicKeyBlob, signtextByte, mECCSignatureBlob);
                                            }else if(signType.equals("13")){
                                                byte[] signtextByte = Base64Code.Decoder(signText);

                                                rc = mSecureCoreDevice.SKF_ECCVerify(publicKeyBlob, signtextByte, mECCSignatureBlob);
                                            }
                                            else {
                                                byte[] signtextByte = signText.getBytes();
                                                rc = mSecureCoreDevice.SKF_ECCHashAndVerify(publicKeyBlob, signtextByte, mECCSignatureBlob);
                                            }
                                            // A failed check is reported with the raw ResultCode
                                            // value, and its message reuses the signing-error
                                            // wording with the ResultCode text appended.
                                            if (rc.value() != ResultCode.SAR_OK.value()) {
                                                errorInfo = "安全模块签名出错"+rc.toString();
                                                errorCode = rc.value()+"";
                                            } else {
                                                errorCode = "0";
                                                errorInfo = "成功";
                                            }

                                    } catch (Exception e) {
                                        errorInfo = "安全模块签名异常" + e.getMessage();
                                        errorCode = "102802";
                                    }
                                } catch (Exception e) {
                                    errorCode = "102801";
                                    errorInfo = "解析json数据异常" + e.getMessage();
                                    e.printStackTrace();
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorCode = "102805";
                                errorInfo = e.getMessage();
                                return;
                            }finally {
                                try {
                                    jsonRusult.put("businessID", businessID);
                                    jsonRusult.put("errorCode", errorCode);
                                    jsonRusult.put("errorInfo", errorInfo);
                                } catch (Exception e) {
                                    e.getMessage();
                                    e.printStackTrace();
                                    return;
                                }
                                PHlog.d("verifySign", "--------------------------verifySign--------------------------------" + jsonRusult.toString());
                            ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                                @Override
                                public void run() {
                                    String Result = getData();
                                    getObject().onCallBack(Result);
                                }
                            });
                            }

                    }
                }.start();

            }
        });


//        导入证书
        webView.registerHandler("importCert", new BridgeHandler() {
            // importCert Base64-decodes impCert and imports it into the current container with
            // SKF_ImportCertificate, passing the same true flag that exportCert uses to read it
            // back.
            @Override
            public void handler(final String data, final CallBackFunction function) {

                new Thread() {
                    @Override
                    public void run() {

                        JSONTokener jsonTokener;
                        JSONObject jsonRusult = new JSONObject();
                        JSONObject jsonObject = null;
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1016";
                        PHlog.d("importCert", "--------------------------importCert--------------------------------" + jsonRusult.toString());
                            try {
                                try {

                                    jsonTokener = new JSONTokener(data);
                                    jsonObject = (JSONObject) jsonTokener.nextValue();
                                    String certString = jsonObject.getString("impCert");
                                    byte[] certContent;
                                    try {
                                        // Spaces are turned back into '+' before decoding, the
                                        // Base64 character that form-style URL decoding turns into
                                        // a space, so "ab cd" becomes "ab+cd". A decode failure
                                        // gives 101602, an import exception 101603, a non-OK
                                        // import its raw value.
                                        certContent = Base64Code.Decoder(certString.replace(" ", "+"));
                                        try {
                                            ResultCode rc = mContainer.SKF_ImportCertificate(true, certContent);
                                            if (rc.value() != ResultCode.SAR_OK.value()) {
                                                errorInfo = "安全模块导入证书出错";
                                                errorCode = rc.value()+"";
                                            } else {
                                                errorCode = "0";
                                                errorInfo = "成功";
                                            }
                                        } catch (Exception e) {
                                            errorInfo = "安全模块导入证书异常" + e.getMessage();
                                            errorCode = "101603";
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        errorInfo = "安全模块导入证书出错：" + e.getMessage();
                                        errorCode = "101602";
                                    }


                                } catch (Exception e) {
                                    errorCode = "101601";
                                    errorInfo = "解析json数据异常" + e.getMessage();
                                    e.printStackTrace();
                                    return;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                errorCode = "101606";
                                errorInfo = e.getMessage();
                                return;
                            }finally {
                                try {
                                    jsonRusult.put("businessID", businessID);
                                    jsonRusult.put("errorCode", errorCode);
                                    jsonRusult.put("errorInfo", errorInfo);
                                } catch (Exception e) {
                                    e.getMessage();
                                    e.printStackTrace();
                                    return;
                                }
                                PHlog.d("importCert", "--------------------------importCert--------------------------------" + jsonRusult.toString());
                            ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                                @Override
                                public void run() {
                                    String Result = getData();
                                    getObject().onCallBack(Result);
                                }
                            });
                            }



                    }
                }.start();

            }
        });
//        导出证书
        webView.registerHandler("exportCert", new BridgeHandler() {
            // exportCert reads the certificate stored under the true flag from the current
            // container and returns it Base64-encoded in content. Any exception, whether from the
            // export, from encoding or from a missing container, gives 101702 and a null content.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    @Override
                    public void run() {

                        JSONObject jsonRusult = new JSONObject();
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1017";
                        String cert = null;
                        PHlog.d("exportCert", "--------------------------exportCert--------------------------------");
                        try {
                            // errorCode becomes 0 only after Encode returns, so a failure never
                            // reports success; the request data is ignored.
                            cert = Base64Code.Encode(mContainer.SKF_ExportCertificate(true));
                            errorCode = "0";
                            errorInfo = "成功";
                        } catch (Exception e) {
                            errorCode = "101702";
                            errorInfo = e.getMessage();
                            e.printStackTrace();
                            return;
                        } finally {
                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                                jsonRusult.put("content", cert);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("exportCert", "--------------------------exportCert--------------------------------" + jsonRusult.toString());
                            ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                                @Override
                                public void run() {
                                    String Result = getData();
                                    getObject().onCallBack(Result);
                                }
                            });
                        }
                    }
                }.start();

            }
        });


//        读文件
        webView.registerHandler("readFile", new BridgeHandler() {
            // readFile returns the text FileAction.reader gives for fileName in content; a reader
            // exception gives 101802 with content null, and a missing fileName gives 101801.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    @Override
                    public void run() {

                        JSONObject jsonRusult = new JSONObject();
                        JSONTokener jsonTokener;
                        JSONObject jsonObject = null;
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1018";
                        String content = null;
                        PHlog.d("readFile", "--------------------------readFile--------------------------------" + data);
                        try {
                            try {
                                jsonTokener = new JSONTokener(data);
                                jsonObject = (JSONObject) jsonTokener.nextValue();
                                String fileName = jsonObject.getString("fileName");
                                try {
                                    content = fileAction.reader(context, fileName);
                                    // The whole file content is logged through PHlog before the
                                    // reply, while the closing log line prints only errorCode.
                                    PHlog.d("读取文件内容" + content);
                                    errorCode = "0";
                                    errorInfo = "成功";
                                } catch (Exception e) {
                                    errorInfo = "文件读取异常" + e.getMessage();
                                    errorCode = "101802";
                                }
                            } catch (Exception e) {
                                errorCode = "101801";
                                errorInfo = "解析json数据异常" + e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            errorCode = "101805";
                            errorInfo = e.getMessage();
                            return;
                        } finally {
                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                                jsonRusult.put("content", content);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("readFile", "--------------------------readFile--------------------------------" + errorCode);
                            ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                                @Override
                                public void run() {
                                    String Result = getData();
                                    getObject().onCallBack(Result);
                                }
                            });
                        }
                    }
                }.start();

            }
        });
//            写文件
        new Thread() {
            // writeFile is registered from a separate thread started here, so its registration
            // completes some time after this point rather than in order with the other
            // registerHandler calls, and jsInit can return before it has happened.
            @Override
            public void run() {
                webView.registerHandler("writeFile", new BridgeHandler() {

                    @Override
                    public void handler(final String data, final CallBackFunction function) {
                        // Each writeFile call then runs on its own worker thread like the other
                        // file and key handlers, and replies without a content key.
                        new Thread() {
                            @Override
                            public void run() {
                                JSONObject jsonRusult = new JSONObject();
                                JSONTokener jsonTokener;
                                JSONObject jsonObject = null;
                                String errorCode = null;
                                String errorInfo = null;
                                String businessID = "1019";
                                PHlog.d("writeFile", "--------------------------writeFile--------------------------------" + data);
                                try {
                                    try {
                                        jsonTokener = new JSONTokener(data);
                                        jsonObject = (JSONObject) jsonTokener.nextValue();
                                        String fileName = jsonObject.getString("fileName");
                                        // fileName and fileContent are both required; a missing
                                        // one fails with 101901 before FileAction.writer runs, and
                                        // a writer exception gives 101902 with its message.
                                        String fileContent = jsonObject.getString("fileContent");
                                        try {
                                            fileAction.writer(context, fileName, fileContent);
                                            errorCode = "0";
                                            errorInfo = "成功";
                                        } catch (Exception e) {
                                            errorInfo = "文件写入异常" + e.getMessage();
                                            errorCode = "101902";
                                        }
                                    } catch (Exception e) {
                                        errorCode = "101901";
                                        errorInfo = "解析json数据异常" + e.getMessage();
                                        e.printStackTrace();
                                        return;
                                    }
                                } catch (Exception e) {
                                    errorCode = "101905";
                                    errorInfo = e.getMessage();
                                    e.printStackTrace();
                                    return;
                                } finally {
                                    try {
                                        jsonRusult.put("businessID", businessID);
                                        jsonRusult.put("errorCode", errorCode);
                                        jsonRusult.put("errorInfo", errorInfo);
                                    } catch (Exception e) {
                                        e.getMessage();
                                        e.printStackTrace();
                                        return;
                                    }
                                    PHlog.d("writeFile", "--------------------------writeFile--------------------------------" + errorCode);
                                    ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                                        @Override
                                        public void run() {
                                            String Result = getData();
                                            getObject().onCallBack(Result);
                                        }
                                    });
                                }

                            }
                        }.start();

                    }
                });
            }
        }.start();

//        获取设备id
        webView.registerHandler("deviceUUID", new BridgeHandler() {
            // deviceUUID calls getDeviceId on a worker thread with the jsInit context and returns
            // the identifier in content; the request data is ignored.
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    @Override
                    public void run() {
                        String errorCode = null;
                        String errorInfo = null;
                        String businessID = "1021";
                        String UU = null;
                        JSONObject jsonRusult = new JSONObject();
                        PHlog.d("deviceUUID", "--------------------------deviceUUID--------------------------------");
                        try {
                            UU = getDeviceId(context);
                            errorCode = "0";
                            errorInfo = "成功";
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception from getDeviceId, such as the ClassCastException for a
                            // non-Activity context, becomes 102105 with its message, and content
                            // is left out of the reply.
                            errorCode = "102105";
                            errorInfo = e.getMessage();
                            return;
                        } finally {
                            try {
                                jsonRusult.put("businessID", businessID);
                                jsonRusult.put("errorCode", errorCode);
                                jsonRusult.put("errorInfo", errorInfo);
                                jsonRusult.put("content", UU);
                            } catch (Exception e) {
                                e.getMessage();
                                e.printStackTrace();
                                return;
                            }
                            PHlog.d("deviceUUID", "--------------------------deviceUUID--------------------------------" + jsonRusult.toString());
                            ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(jsonRusult.toString(), function) {
                                @Override
                                public void run() {
                                    String Result = getData();
                                    getObject().onCallBack(Result);
                                }
                            });

                        }
                    }
                }.start();

            }
        });

        // readFace either starts the QR scanner or forwards the request to the stored listener.
        // When businesstype is "112" it launches CaptureActivity as scanCode does, with the album
        // choice also switched off, and the scan result later goes out through callSafe; otherwise
        // the raw data goes to safeCoreListen.received. The page's callback receives an empty
        // string in every case.
        webView.registerHandler("readFace", new BridgeHandler() {
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    @Override
                    public void run() {

                        PHlog.d("readFace", "--------------------------readFace--------------------------------" + data);
                        try {


                            try {

                                JSONTokener jsonTokener = new JSONTokener(data);
                                JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                                // Failures in this block are swallowed by the empty catch, so a
                                // body that is not an object, one with no businesstype, or an
                                // exception while starting the scanner all lead on to received:
                                // {"businesstype":"112"} starts the scan, while
                                // {"businesstype":"5"} or {} go to the listener.
                                String businesstype = jsonObject.getString("businesstype");
                                if(businesstype.equals("112")) {

                                    CaptureActivity.setResult(new scanResult() {
                                        @Override
                                        public void receiveResut(String QRdata) {
                                            JSONObject json = new JSONObject();
                                            try {
                                                json.put("businesstype", "112");
                                                json.put("errorCode", "0");
                                                json.put("errorInfo", "扫码成功");
                                                json.put("QRcode", QRdata);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                            SafeCoreListen listen = new SafeCoreListen() {
                                                @Override
                                                public void received(String data) {

                                                }
                                            };
                                            listen.callSafe(json.toString());
                                        }
                                    });
                                    Intent intent = new Intent(context, CaptureActivity.class);
                                    ZxingConfig config = new ZxingConfig();
                                    config.setShowAlbum(false);//是否选择相册
                                    config.setDecodeBarCode(false);
                                    intent.putExtra("zxingConfig", config);

                                    ((Activity)context).startActivityForResult(intent, 9999);
                                    // return skips the forwarding to received, but the outer
                                    // finally still posts the empty reply.
                                    return;
                                }

                            }catch (Exception e){

                            }
                            try {
                                // received gets the request string unchanged; an exception from it
                                // is printed and the empty reply is still sent through the finally
                                // block.
                                safeCoreListen.received(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        } finally {


                        ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>("", function) {
                            @Override
                            public void run() {
                                String Result = getData();
                                getObject().onCallBack(Result);
                            }
                        });
                        }
                    }
                }.start();

            }
        });
        //  扫描二维码
        webView.registerHandler("scan", new BridgeHandler() {

            // scan hands the request to safeCoreListen.received on a worker thread and then
            // answers the page with null as the reply data. The RequiresApi annotation is a lint
            // marker and adds no runtime check.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            try {
                                safeCoreListen.received(data);
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                        } finally {
                        ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(null, function) {
                            @Override
                            public void run() {
                                String Result = getData();
                                getObject().onCallBack(Result);
                            }
                        });
                        }
                    }
                }.start();
            }
        });


        // getImages runs on the bridge's calling thread and opens the system picker for any image
        // type with ACTION_PICK and request code REQUEST_IMAGE. It never calls function, so the
        // page gets no reply from this handler.
        webView.registerHandler("getImages", new BridgeHandler() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.M)
            public void handler(final String data, final CallBackFunction function) {
                    Intent imageIntent = new Intent();
                    imageIntent.setAction(Intent.ACTION_PICK);
                    imageIntent.setType("image/*");
                    ((Activity) context).startActivityForResult(imageIntent,REQUEST_IMAGE);

            }
        });


        // tellMain sets the static Base64Code.isMain from the request: isMain "0" sets it to true
        // and any other value, such as "1", sets it to false. A missing key or a body that is not
        // an object leaves the flag unchanged, and in every case the finally block answers with an
        // empty string, not with the null given to UIThread.
        webView.registerHandler("tellMain", new BridgeHandler() {
            @Override
            public void handler(final String data, final CallBackFunction function) {
                new Thread() {
                    @Override
                    public void run() {
                        JSONTokener jsonTokener = new JSONTokener(data);

                        try {
                            JSONObject jsonObject = (JSONObject) jsonTokener.nextValue();
                            // The flag is static, so the value set here holds for all later calls
                            // on any thread until tellMain runs again.
                            if(jsonObject.getString("isMain").equals("0")){
                                Base64Code.isMain=true;
                            }else {

                                Base64Code.isMain=false;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }finally {


                        ((Activity) context).runOnUiThread(new UIThread<String, CallBackFunction>(null, function) {
                            @Override
                            public void run() {
                                String Result = getData();
                                getObject().onCallBack("");
                            }
                        });
                        }
                    }
                }.start();
            }
        });
    }

}
