/*
 * Routes the action events raised by the template-driven cashier screens to their effects. Each
 * FlybirdActionType carries one or more EventTypes. hanleEvent works out a statistics tag from the
 * top frame and calls handleEvent once per type. Its switch turns each kind into one of these: a
 * message posted through MsgSubject, a call on the current form shower, a call into
 * PhonecashierMspEngine, or a script callback through FlybirdRuntime. Fingerprint and bracelet
 * authentication register broadcast receivers, and their answers come back into hanleEvent as Bncb
 * events through executeEvent. The receivers and the validation dialog are shared state that the
 * handle*AuthResponseReceiver methods set up and that toUnregisterReceiver and
 * beforeFrameChangedClean tear down.
 */
package com.alipay.android.app.flybird.ui.event;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alipay.android.app.CertPayManager;
import com.alipay.android.app.base.message.MsgSubject;
import com.alipay.android.app.base.message.MspMessage;
import com.alipay.android.app.base.model.PayResult;
import com.alipay.android.app.base.trade.Trade;
import com.alipay.android.app.base.trade.TradeManager;
import com.alipay.android.app.base.util.EditTextManager;
import com.alipay.android.app.birdnest.FlybirdRuntime;
import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.flybird.ui.FlybirdEventListener;
import com.alipay.android.app.flybird.ui.FlybirdWindowManager;
import com.alipay.android.app.flybird.ui.data.FlybirdFrameStack;
import com.alipay.android.app.flybird.ui.data.FlybirdWindowFrame;
import com.alipay.android.app.flybird.ui.dialog.FlybirdDialog;
import com.alipay.android.app.flybird.ui.dialog.FlybirdDialogEventDesc;
import com.alipay.android.app.flybird.ui.event.impl.LogEvent;
import com.alipay.android.app.flybird.ui.window.FlybirdIFormShower;
import com.alipay.android.app.flybird.ui.window.FlybirdLocalViewActivityAdapter;
import com.alipay.android.app.framework.concurrent.GlobalExcutorUtil;
import com.alipay.android.app.framework.encrypt.Base64;
import com.alipay.android.app.hardwarepay.HardwarePayUtil;
import com.alipay.android.app.hardwarepay.base.HardwarePayValidateDialog;
import com.alipay.android.app.hardwarepay.base.PayOptEnum;
import com.alipay.android.app.hardwarepay.bracelet.BraceletPayHelper;
import com.alipay.android.app.json.JSONException;
import com.alipay.android.app.json.JSONObject;
import com.alipay.android.app.pay.Result;
import com.alipay.android.app.plugin.manager.PhonecashierMspEngine;
import com.alipay.android.app.statistic.StatisticManager;
import com.alipay.android.app.statistic.cache.StatisticCache;
import com.alipay.android.app.statistic.userfeedback.UserFeedBackUtil;
import com.alipay.android.app.sys.DeviceInfo;
import com.alipay.android.app.sys.GlobalContext;
import com.alipay.android.app.ui.keep.edit.EditTextUtil;
import com.alipay.android.app.ui.quickpay.util.DateUtil;
import com.alipay.android.app.ui.quickpay.util.MiniReadSmsBean;
import com.alipay.android.app.ui.quickpay.util.MiniSmsReaderHandler;
import com.alipay.android.app.ui.quickpay.util.ResultCodeInstance;
import com.alipay.android.app.util.JsonUtils;
import com.alipay.android.app.util.LocalDataUtils;
import com.alipay.android.app.util.LogUtils;
import com.alipay.android.app.util.ResUtils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class FlybirdEventHandler {
    /**
     * Supplies the frame stack and the current form shower; handleEvent returns false at once
     * while this is null.
     */
    FlybirdWindowManager mWindowManager = null;
    /**
     * Keys the trade context, the statistic cache, the stored edit-text values and every
     * MspMessage this handler posts.
     */
    int mBizId;
    Context mContext;
    private FlybirdEventListener mFBEventListener;
    /**
     * Stamped by every Submit and handed to MiniReadSmsBean on the first ReadSms; stays -1 if no
     * submit has run yet.
     */
    private long mLastRequestTime = -1;

    /**
     * Both fields are reset when a fingerprint or bracelet authentication starts. The dialog is
     * only assigned later, on the UI thread, when native validation is requested.
     */
    int retryTime = 0;
    /**
     * Swload updates this dialog, and the auth receivers and beforeFrameChangedClean dismiss it; a
     * Swload with a valid time drops the reference.
     */
    HardwarePayValidateDialog dialog = null;

    /**
     * Built once from the first ReadSms payload; later ReadSms events reuse it even if their data
     * differs.
     */
    private MiniReadSmsBean mSmsBean;
    /**
     * Set to the protocol flag when fingerprint auth starts and forced to true when the
     * fingerprint result broadcast arrives.
     */
    boolean fpSensorStatus = false;

    /**
     * Prebuilt Bncb payloads in the same shape executeEvent feeds back; the Auth path sends
     * STATUS0004 when the local fingerprint check fails.
     */
    private static final String STATUS0002 = "{\"status\":\"0002\"}";
    private static final String STATUS0003 = "{\"status\":\"0003\"}";
    private static final String STATUS0004 = "{\"status\":\"0004\"}";
    private static final String STATUS0005 = "{\"status\":\"0005\"}";
    private static final String STATUS0009 = "{\"status\":\"0009\"}";

    private static final String ACTION_LOC_BACK = "{\"action\":{\"name\":\"loc:back\"}}";

    public FlybirdEventHandler(FlybirdWindowManager windowManager, int bizId,
        Context context, FlybirdEventListener listener) {
        mWindowManager = windowManager;
        mBizId = bizId;
        mContext = context;
        mFBEventListener = listener;
    }

    /**
     * Concatenates the values as they are, with no escaping; for example ("0005", "off") gives
     * {"status":"0005","tip":"off"}.
     */
    static String statusWithTip(String status, String tip) {
        return "{\"status\":\"" + status + "\",\"tip\":\"" + tip + "\"}";
    }

    /**
     * True only when the text both starts with '{' and ends with '}' and also parses; "{a}" fails
     * the parse, is logged and returns false, and "[1]" fails the brace test.
     */
    private static boolean isJsonObjectString(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }

        if (str.startsWith("{") && str.endsWith("}")) {
            try {
                JSONObject json = new JSONObject(str);
                LogUtils.a(1, "FlybirdEventHandler", "isJsonString", "param:" + json.toJSONString());
                return true;
            } catch (JSONException e) {
                LogUtils.a(e);
            }
        }

        return false;
    }

    /**
     * Always returns false whatever the per-type handlers did, because their results are discarded
     * in the loop below.
     */
    public boolean hanleEvent(FlybirdActionType event) {
        FlybirdWindowFrame topWindowFrame = mWindowManager.getFrameStack()
                .peekFrame();

        // statistics name of the frame the event comes from
        String eventTid = "";
        // With no frame on the stack the tag stays empty. Window types 0, 2 and 3 map to fixed
        // tags, and any other type uses the frame's template id.
        if (topWindowFrame != null) {
            int type = topWindowFrame.getWindowType();
            if (type == 0) {
                eventTid = "transition";
            } else if (type == 2) {
                eventTid = "toast";
            } else if (type == 3) {
                eventTid = "dialog";
            } else {
                eventTid = topWindowFrame.getmTpId();
            }
        }

        // Types run in array order and all share the frame and tag captured above, even if an
        // earlier type has already pushed or popped a frame. A null list does nothing.
        FlybirdActionType.EventType[] eventTypes = event.getCurrent();
        if (eventTypes != null) {
            for (FlybirdActionType.EventType type : eventTypes) {
                handleEvent(event, type, topWindowFrame, eventTid);
            }
        }

        return false;
    }

    /**
     * Records FpOpenEndS only when the frame reports success and the cache holds KeyIsFpOpen for
     * this bizId.
     */
    private void putFpOpenField(FlybirdWindowFrame frame) {
        boolean isFpOpenSuccess = frame != null && frame.isSuccess();
        boolean isFpOpen = StatisticCache.a(mBizId, "KeyIsFpOpen");
        if (isFpOpenSuccess && isFpOpen) {
            StatisticManager.c("fp", "FpOpenEndS", DateUtil.b());
        }
    }

    /**
     * KeyIsFpPay is set when fingerprint auth starts, and KeyIsByPwd is set by a Submit that
     * carries a password field. The end time is recorded only for a successful frame that went
     * through fingerprint without switching to a password.
     */
    private void putFpPayField(FlybirdWindowFrame frame) {
        boolean isFpPaySuccess = frame != null && frame.isSuccess();
        boolean isByPwd = StatisticCache.a(mBizId, "KeyIsByPwd");
        boolean isFpPay = StatisticCache.a(mBizId, "KeyIsFpPay");
        if (isFpPaySuccess && isFpPay && !isByPwd) {
            StatisticManager.c("fp", "FpPayEndS", DateUtil.b());
        }
    }

    /**
     * Records a click statistic for every type and then dispatches on the kind. It returns true
     * for every handled kind, and false only when there is no window manager. Several branches
     * read the shower captured here, and those branches run on a background thread.
     */
    private boolean handleEvent(FlybirdActionType actionObj, FlybirdActionType.EventType type,
                                FlybirdWindowFrame topWindowFrame, String eventTid) {
        if (mWindowManager == null) {
            return false;
        }

        FlybirdIFormShower currentIFormShower = mWindowManager.getCurrentIFormShower();
        StatisticManager.a(eventTid, "click", type.mType.getmAction());
        // Every type other than Bncb, Continue and Log clears the user-feedback state by passing
        // null.
        if (type.mType != FlybirdActionType.Type.Bncb && type.mType != FlybirdActionType.Type.Continue
            && type.mType != FlybirdActionType.Type.Log) {
            UserFeedBackUtil.a().a((String) null);
        }
        switch (type.mType) {
            case WapPay:
                // Runs off the calling thread. Loading is shown before microPay and dismissed in
                // the finally block, so it also disappears when the call throws.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        currentIFormShower.showLoading();

                        try {
                            PhonecashierMspEngine.a().microPay(actionObj.getActionData(), mFBEventListener);
                        } catch (Exception e) {
                            LogUtils.a(e);
                        } finally {
                            currentIFormShower.dismissLoading();
                        }
                    }
                }).start();
                break;
            case OpenWeb:
                // A missing or empty url does nothing; otherwise a VIEW intent is opened from this
                // background thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, String> params = actionObj.getParamsMap();
                        String url = params.get("url");

                        if (url != null && !url.isEmpty()) {
                            Intent webIntent = new Intent();
                            webIntent.setAction(Intent.ACTION_VIEW);
                            webIntent.setData(Uri.parse(url));
                            currentIFormShower.openActivity(webIntent, null);
                        }
                    }
                }).start();
                break;
            case Alipay:
                // Nothing happens unless action.params exists, and then no loading is shown. Any
                // failure while building or launching the intent is only logged.
                try {
                    Trade tradeContext = TradeManager.a().d(mBizId);
                    JSONObject json = new JSONObject(actionObj.getActionData());
                    JSONObject action = json.optJSONObject("action");
                    if (action.has("params")) {
                        JSONObject paramsJson = action.optJSONObject("params");
                        Iterator<?> it = paramsJson.keys();
                        String originMsp = tradeContext.h();
                        // The order string is the trade's original string followed by each params
                        // entry. The quoting follows the original: if it contains =", then a="1"
                        // plus b:2 gives a="1"&b="2"; otherwise a=1 plus b:2 gives a=1&b=2.
                        StringBuilder params = new StringBuilder();
                        params.append(originMsp);

                        while (it.hasNext()) {
                            String key = (String) it.next();
                            String value = paramsJson.getString(key);
                            if (originMsp.contains("=\"")) {
                                params.append("&").append(key).append("=\"").append(value).append("\"");
                            } else {
                                params.append("&").append(key).append("=").append(value);
                            }
                        }
                        // Links the trade id to the hash of the extended order string. The same
                        // hash is sent as certPaySession, so the returning call can be matched.
                        CertPayManager.a(mContext).a("" + tradeContext.f(), "" + params.toString().hashCode());
                        try {
                            currentIFormShower.showLoading(mContext.getString(ResUtils
                                .f("mini_loading_certpay")));
                        } catch (Exception e) {
                            LogUtils.a(e);
                        }
                        String szalipayUrl = "alipays://platformapi/startApp?appId=APP_ID&orderSuffix=";
                        StringBuilder szalipayUrlBuilder = new StringBuilder();
                        szalipayUrlBuilder.append(szalipayUrl);
                        szalipayUrlBuilder.append(URLEncoder.encode(params.toString(), "utf8"));
                        szalipayUrlBuilder.append("&certPaySession=").append(params.toString().hashCode());
                        // The callback url is looked up by the hash of the original string, not
                        // the extended one, and is left out of the link when none is stored.
                        String certPayCallBackUrl = CertPayManager.a(mContext).a("" + originMsp.hashCode());
                        if (null != certPayCallBackUrl) {
                            szalipayUrlBuilder.append("&certPayCallBackUrl=").append(URLEncoder.encode(
                                certPayCallBackUrl, "utf8"));
                        }
                        szalipayUrlBuilder.append("&certPaypid=").append(android.os.Process.myPid());
                        String packageName = currentIFormShower.getShowerActivity().getPackageName();
                        szalipayUrlBuilder.append("&packageName=").append(packageName);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(szalipayUrlBuilder.toString()));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        currentIFormShower.openActivity(intent, null);
                    }
                } catch (Exception e) {
                    LogUtils.a(e);
                }
                break;

            // A fresh param object, so a submit whose data has no param keys still posts an empty
            // object.
            case Submit:
                JSONObject param = new JSONObject();
                // Stamped before parsing, so even a malformed submit updates the time later given
                // to the SMS reader.
                mLastRequestTime = System.currentTimeMillis();

                JSONObject json = new JSONObject();
                try {
                    json = new JSONObject(actionObj.getActionData());
                    if (json.has("param") || json.has("params")) {
                        // When both keys exist, "param" wins over "params".
                        param = json.optJSONObject(json.has("param") ? "param" : "params");
                    }
                    if (json.has("action")) {
                        JSONObject jsonAction = json.optJSONObject("action");
                        if (jsonAction.has("params")) {
                            param = JsonUtils.a(param, jsonAction.optJSONObject("params"));
                        }
                        // From here json is the action object. That object is what gets checked
                        // for name, loadtxt and l2rmode, and what is posted as data[1].
                        json = json.optJSONObject("action");
                        String key = "";
                        // Only one password field is replaced, and "pwd" takes precedence over
                        // "spwd".
                        if (param.has("pwd")) {
                            key = "pwd";
                        } else if (param.has("spwd")) {
                            key = "spwd";
                        }
                        if (!TextUtils.isEmpty(key)) {
                            StatisticCache.a(mBizId, "KeyIsByPwd", true);
                            String value = EditTextManager.a(mBizId);
                            // The value held by EditTextManager for this bizId replaces what the
                            // template sent, unless it is empty. The stored input is then cleared
                            // through EditTextUtil.
                            param.put(key, TextUtils.isEmpty(value) ? param.optString(key) : value);

                            EditTextUtil editTextUtil = EditTextManager.a();
                            if (null != editTextUtil) {
                                editTextUtil.b(mBizId);
                            }
                        }
                    }
                } catch (JSONException e) {
                    // On a parse error json becomes empty but param keeps whatever was parsed
                    // before the failure, and the submit still goes ahead.
                    json = new JSONObject();
                }

                // While ResultCodeInstance reports its state for this bizId the submit is dropped.
                // When its second check is false it is also reset through a(mBizId, false), so a
                // later submit can pass.
                if (ResultCodeInstance.a().a(mBizId)) {
                    if (!ResultCodeInstance.a().b(mBizId))
                        ResultCodeInstance.a().a(mBizId, false);
                    break;
                }

                // A submit that did not come from a local view and whose action text contains
                // /forward/setting is diverted to the local settings container. When that
                // diversion succeeds, nothing is posted.
                if (!actionObj.ismIsFromLocalEvent() && filterLocalEvent(json.toString())) {
                    break;
                }

                if (json.has("l2rmode")) {
                    currentIFormShower.setAnimMode(json.optInt("l2rmode"));
                }

                String strJson = json.toString();
                // Non-ajax submits, other than /setting/save, block the page with loading and a
                // mask; ajax submits post without touching the UI.
                if (!actionObj.isAjax()
                    && strJson != null
                    && !"/setting/save".equals(json.optString("name"))) {

                    if (currentIFormShower == null) {
                        break;
                    }
                    // A loadtxt key with an empty value shows no loading at all, yet the mask
                    // below is still added.
                    if (json.has("loadtxt")) {
                        String loadtxt = json.optString("loadtxt");
                        if (!TextUtils.isEmpty(loadtxt)) {
                            currentIFormShower.showLoading(loadtxt);
                        }
                    } else {
                        currentIFormShower.showLoading();

                    }

                    currentIFormShower.addMaskView();
                }


                GlobalContext.a().a(true);

                // The error code, the flag and the action json are stored on ResultCodeInstance
                // before the message is posted.
                String code = actionObj.getNetErrorCode();
                ResultCodeInstance.a().a(code);
                ResultCodeInstance.a().a(false);
                ResultCodeInstance.a().a(json);
                // Carries bizId, the param string and the action string with b=11 and c=2003, the
                // same shape toSubmitPay builds.
                MspMessage msg = new MspMessage();
                msg.a = mBizId;
                String[] data = new String[2];
                data[0] = param.toString();
                data[1] = json.toString();
                msg.d = data;
                msg.b = 11;
                msg.c = 2003;
                MsgSubject.a().b(msg);
                break;

            case Back:
                // The mask is added before the pop. When popTopWindowFrame returns true the whole
                // window manager exits, and the stored password input is cleared either way.
                FlybirdFrameStack stack = this.mWindowManager.getFrameStack();
                if (stack != null) {
                    try {
                        this.mWindowManager.getCurrentIFormShower()
                            .addMaskView();
                        if (stack.popTopWindowFrame()) {
                            this.mWindowManager.exit(null);
                        }

                        EditTextUtil editTextUtil = EditTextManager.a();
                        if (null != editTextUtil) {
                            editTextUtil.b(mBizId);
                        }
                    } catch (Exception e) {
                        // Any exception is recorded as a statistic instead of being rethrown, so
                        // the event loop keeps going.
                        StatisticManager.a("ex", e.getClass().getName(), e);
                    }
                }

                break;

            case Exit:
                // An end code of 0 records nothing.
                int endCode = actionObj.getmLogFieldEndCode();
                if (endCode != 0) {
                    StatisticManager.a(endCode);
                }
                // The fingerprint end fields read the statistic cache, so they must be written
                // before the cache for this bizId is cleared below.
                if (topWindowFrame != null) {
                    putFpOpenField(topWindowFrame);
                    putFpPayField(topWindowFrame);
                }
                this.mWindowManager.exit(null);
                StatisticCache.a(mBizId);
                break;
            case ReadSms:
                String dataInfo = actionObj.getActionData();
                if (dataInfo != null) {
                    // Only the first ReadSms builds the bean, with the payload and the last submit
                    // time; later events hand the same bean to the reader again.
                    if (mSmsBean == null) {
                        mSmsBean = new MiniReadSmsBean(new JSONObject(dataInfo), mLastRequestTime);
                    }
                    MiniSmsReaderHandler.a().a(mSmsBean);
                }
                break;
            case ShowTpl:
                // Expects at least three params: template id, Base64 template text and Base64 JSON
                // data. Fewer params are ignored. The decoded bytes become Strings with the
                // platform default charset.
                String[] showTplData = actionObj.getActionParams();
                if (showTplData != null && showTplData.length >= 3) {
                    StatisticManager.c("0");
                    FlybirdWindowFrame frame = new FlybirdWindowFrame();

                    frame.setmTpId(showTplData[0]);

                    String tmpStr = new String(Base64.a(showTplData[1]));
                    frame.setmTplString(tmpStr);
                    tmpStr = new String(Base64.a(showTplData[2]));
                    JSONObject jsonData = new JSONObject(tmpStr);

                    frame.setmTemplateContentData(jsonData);
                    // Pushed as frame type 1; a push failure is only logged.
                    frame.setFrameType(1);

                    try {
                        this.mWindowManager.getFrameStack().pushFrame(frame);
                    } catch (AppErrorException e) {
                        LogUtils.a(e);
                    }
                }
                break;
            case VerifyId:
                // The pid and name default to empty strings and only the first two params are
                // read.
                String[] idInfo = actionObj.getActionParams();
                String pid = "";
                String name = "";
                if (idInfo != null && idInfo.length > 0) {
                    pid = idInfo[0];
                    if (idInfo.length >= 2) {
                        name = idInfo[1];
                    }
                }

                PhonecashierMspEngine.a().verifyId(pid, name,
                    actionObj.getActionData(), mFBEventListener);
                break;
            case ScanFace:
                PhonecashierMspEngine.a().faceAuth(actionObj.getActionData(),
                    mFBEventListener);
                break;

            case ReLoad:
                // The mask is added before parsing, even when the data has no "param" object.
                currentIFormShower.addMaskView();
                String dms = actionObj.getActionData();
                LogUtils.a(4, "phonecashiermsp#flybird", "FlybirdEventHandler.handleEvent", "reload:" + dms);
                JSONObject jo = new JSONObject(dms);
                if (jo.has("param")) {
                    JSONObject paramJo = jo.optJSONObject("param");
                    Iterator<?> keyIterator = paramJo.keys();
                    if (keyIterator == null) {
                        LogUtils.a(4, "phonecashiermsp#flybird", "FlybirdEventHandler.handleEvent", "reload: keys == null");
                        break;
                    }
                    // Builds quoted key=value pairs; for example {"a":1,"b":"x"} gives
                    // 'a=1','b=x', in whatever order the JSONObject yields its keys.
                    StringBuilder reloadBuilder = new StringBuilder();
                    while (keyIterator.hasNext()) {
                        String key = (String) keyIterator.next();
                        String value = paramJo.optString(key);
                        reloadBuilder.append("'").append(key)
                            .append("=").append(value)
                            .append("'");
                        if (keyIterator.hasNext()) {
                            reloadBuilder.append(",");
                        }
                    }

                    String cbData = reloadBuilder.toString();
                    if (!TextUtils.isEmpty(cbData)) {
                        // A local-view adapter takes the callback directly, and any other shower
                        // has it sent to the template runtime; the Bncb branch uses the same rule.
                        if (currentIFormShower instanceof FlybirdLocalViewActivityAdapter) {
                            currentIFormShower.onBncbBack(cbData);
                        } else {
                            FlybirdRuntime.a().a(reloadBuilder.toString());
                        }
                    }
                }
                break;
            case Bncb:
                // When the EventType has params, each is quoted and comma-joined, so ["fp","x"]
                // gives 'fp','x'. Otherwise the action data is used: a JSON object as it stands,
                // or the text between the first '(' and the first ')', so cb(a,b) gives a,b.
                StringBuilder sb = new StringBuilder();
                if (type.getParams() != null) {
                    int paramsLen = type.getParams().length;
                    for (int i = 0; i < paramsLen; i++) {
                        String param1 = type.getParams()[i];
                        sb.append("'").append(param1).append("'");
                        if (i < paramsLen - 1) {
                            sb.append(",");
                        }
                    }

                    LogUtils.a(4, "phonecashiermsp#flybird", "FlybirdEventHandler.handleEvent", "type[" + type + "] type.getParams():" + sb);
                } else {
                    String prmRaw = actionObj.getActionData();
                    if (!TextUtils.isEmpty(prmRaw)) {
                        if (isJsonObjectString(prmRaw)) {
                            sb.append(prmRaw);
                            LogUtils.a(4, "phonecashiermsp#flybird", "FlybirdEventHandler.handleEvent.isJson", prmRaw);
                        } else if (prmRaw.contains("(") && prmRaw.contains(")")) {
                            String handledRet = prmRaw.substring(prmRaw.indexOf("(") + 1, prmRaw.indexOf(")"));
                            sb.append(handledRet);
                            LogUtils.a(4, "phonecashiermsp#flybird", "FlybirdEventHandler.handleEvent.notJson", handledRet);
                        }
                    }
                }

                String cbData = sb.toString();
                // An empty result dispatches nothing. executeEvent clears the params, so
                // fingerprint and bracelet results take the JSON branch above.
                if (!TextUtils.isEmpty(cbData)) {
                    if (currentIFormShower instanceof FlybirdLocalViewActivityAdapter) {
                        currentIFormShower.onBncbBack(cbData);
                    } else {
                        FlybirdRuntime.a().a(sb.toString());
                    }
                }
                break;
            case Bnvb: {
                // The mask is added whether or not a param is posted; the param goes out as a
                // string with b=16 and c=2005.
                currentIFormShower.addMaskView();
                String rawInfo = actionObj.getActionData();
                JSONObject rawJo = new JSONObject(rawInfo);
                if (rawJo.has("param")) {
                    MspMessage msgTemp = new MspMessage();
                    msgTemp.a = mBizId;
                    msgTemp.b = 16;
                    msgTemp.c = 2005;
                    msgTemp.d = rawJo.optString("param");
                    MsgSubject.a().b(msgTemp);
                }
            }
            break;
            case Redo:
                MspMessage msgTemp = new MspMessage();
                // An optional first param holds JSON with loadtxt. Without params, plain loading
                // is shown and no mask is added.
                String[] rRA = type.getParams();
                if (rRA != null && rRA.length > 0) {
                    JSONObject jsonLoad = new JSONObject(rRA[0]);
                    if (jsonLoad.has("loadtxt")) {
                        String loadtxt = jsonLoad.optString("loadtxt");
                        if (!TextUtils.isEmpty(loadtxt)) {
                            currentIFormShower.showLoading(loadtxt);
                        }
                    } else {
                        currentIFormShower.showLoading();
                    }
                    currentIFormShower.addMaskView();
                } else {
                    currentIFormShower.showLoading();
                }

                // The message carries only bizId, b=11 and c=1002, with no data. The template
                // runtime is then told pageloading=1.
                msgTemp.b = 11;
                msgTemp.c = 1002;
                msgTemp.a = mBizId;
                MsgSubject.a().b(msgTemp);

                showPrePageLoading();

                break;
            case SetResult:
                String[] results = actionObj.getActionParams();
                // Needs at least three params, though their values are not read.
                if (results != null && results.length >= 3) {
                    // With a top frame and Result.b() true, the status is forced to 9000 and the
                    // branch ends.
                    if (topWindowFrame != null && Result.b()) {
                        Trade tradeContext = TradeManager.a().d(mBizId);
                        PayResult payResult = tradeContext.j();
                        if (payResult != null) {
                            payResult.a("9000");
                        }
                        break;
                    }
                    Trade tc = TradeManager.a().d(mBizId);
                    PayResult payResult = null;
                    String resultStatus = null;
                    if (tc != null) {
                        payResult = tc.j();
                        if (payResult != null) {
                            resultStatus = payResult.b();
                        }
                    }
                    // Because the first branch already broke out whenever a frame existed and
                    // Result.b() was true, this rewrite only runs with no top frame; for example
                    // "8000" becomes "9000".
                    if (resultStatus != null && Result.b() && payResult != null && resultStatus.contains("8000")) {
                        payResult.a(resultStatus.replaceAll("8000", "9000"));
                    }
                }
                break;
            case None:
                currentIFormShower.removeMaskView();
                break;

            case Auth:

                // authParams[0] picks the device, "fp" or "wear". nativeValidate and newMode come
                // from the action data's param object.
                String[] authParams = actionObj.getActionParams();
                if (authParams != null && authParams.length > 0) {
                    try {
                        String actionData = actionObj.getActionData();
                        JSONObject actionParamsObj = new JSONObject(actionData);
                        boolean isNativeValidate = false;
                        // isNewMode is reset on every Auth and kept on the handler, because the
                        // bracelet receiver and beforeFrameChangedClean read it later.
                        isNewMode = false;
                        if (actionParamsObj.has("param")) {
                            JSONObject param1 = actionParamsObj
                                .optJSONObject("param");
                            if (param1.has("nativeValidate")) {
                                isNativeValidate = param1
                                    .optBoolean("nativeValidate");
                            }
                            if (param1.has("newMode")) {
                                isNewMode = param1.optBoolean("newMode");
                            }
                        }
                        if (TextUtils.equals(authParams[0], "fp")) {
                            // authParams[2] is URL-decoded and passed through HardwarePayUtil.a(1,
                            // 3, ...), and the result is sent to the authenticator as pwd.
                            String xwd = URLDecoder.decode(authParams[2],
                                "UTF-8");
                            String pwd = HardwarePayUtil.a()
                                .a(1, 3, xwd);
                            // the template data decides the protocol type before the action data does
                            boolean isSamsungProtocol = false;
                            JSONObject templateContentData = topWindowFrame.getmTemplateContentData();
                            if (templateContentData != null && templateContentData.has("fpProtocolType")) {
                                isSamsungProtocol = templateContentData.optInt("fpProtocolType") == 1;
                            } else {
                                if (actionParamsObj.has("fpProtocolType")) {
                                    isSamsungProtocol = actionParamsObj.optInt("fpProtocolType") == 1;
                                } else {
                                    isSamsungProtocol = false;
                                }
                            }

                            // The local check only applies to native validation when
                            // fpProtocolType is not 1. A failure feeds STATUS0004 back as an fp
                            // Bncb and skips the authentication.
                            if (!checkLocalFingerprintStatus(topWindowFrame.getUserId(), isSamsungProtocol, isNativeValidate)) {
                                executeEvent("fp",
                                    FlybirdActionType.Type.Bncb, STATUS0004);
                                break;
                            }
                            JSONObject params = new JSONObject();
                            if (actionParamsObj.has("param")) {
                                params = actionParamsObj
                                    .optJSONObject("param");
                            }
                            handleFPAuthResponseReceiver(authParams,
                                mContext, pwd, params, isNativeValidate, isSamsungProtocol);
                        } else if (TextUtils.equals(authParams[0], "wear")) {
                            if (authParams != null && authParams.length > 0) {
                                // The request object has type 3, version 2 and the URL-decoded
                                // third param as data.
                                JSONObject bleSubReq = new JSONObject();
                                bleSubReq.put("type", 3);
                                bleSubReq.put("version", 2);
                                bleSubReq.put("data",
                                    URLDecoder.decode(authParams[2], "UTF-8"));
                                BraceletPayHelper helper = BraceletPayHelper.a();
                                Context context = mContext;
                                PhonecashierMspEngine.a().getUserId();
                                // A return of 123 from helper.a(context, 2) sets isBtShutdown. The
                                // localized tip is then sent back as a "bl" Bncb with status 0005,
                                // and no request is made.
                                boolean isBtShutdown = (helper.a(context, 2) == 123);
                                if (isBtShutdown) {
                                    String btShutDownTip = mContext
                                        .getString(ResUtils.f("alipay_msp_bl_bt_shutdown"));
                                    executeEvent("bl", FlybirdActionType.Type.Bncb,
                                        statusWithTip("0005",
                                            btShutDownTip));
                                    break;
                                }

                                JSONObject params = new JSONObject();
                                if (actionParamsObj.has("param")) {
                                    params = actionParamsObj
                                        .optJSONObject("param");
                                }
                                handleBLAuthResponseReceiver(authParams,
                                    bleSubReq, isNativeValidate, params);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.a(e);
                    }
                }
                break;
            case Scan:
                LogUtils.a(1, "phonecashiermsp#flybird", "FlybirdEventHandler.handleEvent", "start scan fp or bl");
                String[] scanParams = actionObj.getActionParams();
                // Needs at least four params. The optional token, scanType and tipsMsg sit at
                // fixed positions 4 to 6, so tipsMsg is only read once a scanType is present.
                if (scanParams != null && scanParams.length >= 4) {
                    if (TextUtils.equals(scanParams[0], "fp")) {
                        JSONObject bundle = new JSONObject();
                        bundle.put("bizId", mBizId);
                        bundle.put("type", 602);
                        bundle.put("actionType", scanParams[1]);
                        bundle.put("data", scanParams[2]);
                        bundle.put("responseMsg", scanParams[3]);
                        if (scanParams.length > 4) {
                            bundle.put("token", scanParams[4]);
                        }
                        if (scanParams.length > 5) {
                            bundle.put("scanType", scanParams[5]);
                            if (scanParams.length > 6) {
                                bundle.put("tipsMsg", scanParams[6]);
                            }
                        }
                        HardwarePayUtil.a().a(
                            currentIFormShower.getShowerActivity(),
                            1,
                            bundle.toString(), currentIFormShower);
                    } else if (TextUtils.equals(scanParams[0], "wear")) {
                        // The extras check for more than three params always holds here, given the
                        // outer length check. Loading is dismissed before the activity starts for
                        // result with request code 3000.
                        Intent blIntent = new Intent();
                        blIntent
                            .setClassName(
                                mContext,
                                "com.alipay.android.app.hardwarepay.bracelet.activity.HardwareHandleActivity");
                        String[] actionParams = actionObj.getActionParams();
                        if (actionParams != null && actionParams.length > 3) {
                            blIntent.putExtra("protocol", "new");
                            blIntent.putExtra("type", actionParams[0]);
                            blIntent.putExtra("action", actionParams[1]);
                            blIntent.putExtra("reqMsg", actionParams[2]);
                            blIntent.putExtra("submitMsgName", actionParams[3]);
                            blIntent.putExtra("bizId", mBizId);
                        }
                        currentIFormShower.dismissLoading();
                        currentIFormShower.getShowerActivity()
                            .startActivityForResult(blIntent, 3000);

                    }
                }
                break;
            case ReadPhoneNum:
                try {
                    // A null number becomes empty and a leading +86 is stripped, so "+86123" is
                    // sent as 'phonenum=123'. Any exception, such as a missing permission, is
                    // swallowed and then no callback is sent.
                    TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
                    String phoneNum = telephonyManager.getLine1Number();
                    if (phoneNum == null) {
                        phoneNum = "";
                    }
                    if (phoneNum.startsWith("+86")) {
                        phoneNum = phoneNum.substring(3);
                    }
                    FlybirdRuntime.a().a("'phonenum=" + phoneNum + "'");
                } catch (Exception e) {
                }
                break;
            case Alert:
                // The dialog must be built on the UI thread, so it is posted to the shower's
                // activity.
                final Activity activity = currentIFormShower.getShowerActivity();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFlybirdDialog(activity, actionObj);
                    }
                });
                break;
            case Login:
                // Only triggers a server-time request on a background thread; nothing here waits
                // for it.
                checkLoginStatus();
                break;
            case CashierMain:
                // Loading with empty text is shown, then a message built from bizId and the
                // trade's original string is posted.
                if (null != currentIFormShower) {
                    currentIFormShower.showLoading("");
                }
                Trade tradeContext = TradeManager.a().d(mBizId);
                msg = new MspMessage(mBizId, tradeContext.h());
                MsgSubject.a().b(msg);
                break;
            case Feedback:
                Map<String, String> params_list = actionObj.getParamsMap();
                String promotion = params_list.get("promotion");
                LogUtils.a(1, "phonecashiermsp", "FlybirdEventHandler.handleEvent", "Feedback::" + promotion);
                // The promotion JSON must carry spaceCode, objectId and behavior, which are read
                // with getString.
                if (!TextUtils.isEmpty(promotion)) {
                    JSONObject ll = new JSONObject(promotion);
                    String spacecode = ll.getString("spaceCode");
                    String adid = ll.getString("objectId");
                    String behavior = ll.getString("behavior");
                    LogUtils.a(1, "phonecashiermsp", "FlybirdEventHandler.handleEvent", "Feedback::spacecode " + spacecode + " adid: " + adid + " behavior:" + behavior);
                    PhonecashierMspEngine.a().userFeedback(spacecode, adid, behavior);
                }

                String walletBehaviorLog = params_list.get("wallet");
                if (!TextUtils.isEmpty(walletBehaviorLog)) {
                    // Absent wallet keys become empty strings, and a parse failure here is only
                    // logged.
                    try {
                        JSONObject jo2 = new JSONObject(walletBehaviorLog);
                        String type2 = jo2.has("type") ? jo2.optString("type")
                            : "";
                        String seedId = jo2.has("seedId") ? jo2
                            .optString("seedId") : "";
                        String ucId = jo2.has("ucId") ? jo2.optString("ucId")
                            : "";
                        String bizType = jo2.has("bizType") ? jo2
                            .optString("bizType") : "";
                        String logLevel = jo2.has("logLevel") ? jo2
                            .optString("logLevel") : "";
                        String actionId = jo2.has("actionId") ? jo2
                            .optString("actionId") : "";
                        String spmId = jo2.has("spmId") ? jo2.optString("spmId")
                            : "";
                        String param1 = jo2.has("param1") ? jo2
                            .optString("param1") : "";
                        String param2 = jo2.has("param2") ? jo2
                            .optString("param2") : "";
                        String param3 = jo2.has("param3") ? jo2
                            .optString("param3") : "";
                        String param4 = jo2.has("param4") ? jo2
                            .optString("param4") : "";
                        PhonecashierMspEngine.a().walletBehaviorLog(type2,
                            seedId, ucId, bizType, logLevel, actionId, spmId,
                            param1, param2, param3, param4);
                    } catch (Exception e) {
                        LogUtils.a(e);
                    }
                }
                break;
            case Swload:
                String[] swloadParcels = actionObj.getActionParams();
                // Acts only while a validation dialog exists. Each entry is trimmed and may be
                // time=N, loadtxt=text, status=success or status=loading; for example
                // ["loadtxt=wait","time=3"] sets the text and then the time.
                if (dialog != null && swloadParcels != null && swloadParcels.length > 0) {
                    int time = -1;
                    for (int i = 0; i < swloadParcels.length; i++) {
                        if (swloadParcels[i] == null) {
                            continue;
                        }
                        String swloadParcel = swloadParcels[i].trim();
                        if (swloadParcel.startsWith("time=")) {
                            try {
                                // A time that does not parse leaves the previous value, so a bad
                                // entry is skipped.
                                time = Integer.parseInt(swloadParcel.substring(swloadParcel.indexOf("=") + 1));
                            } catch (NumberFormatException e) {
                            }
                            if (time >= 0 && dialog != null) {
                                dialog.a(time);
                            }
                        } else if (swloadParcel.startsWith("loadtxt=")) {
                            String str = swloadParcel.substring(swloadParcel.indexOf("=") + 1);
                            if (str != null && dialog != null) {
                                dialog.a(str, 0, -16777216);
                            }
                        } else if (TextUtils.equals(swloadParcel, "status=success") && dialog != null) {
                            dialog.f();
                        } else if (TextUtils.equals(swloadParcel, "status=loading") && dialog != null) {
                            dialog.g();
                        }
                    }

                    // Once a valid time has been applied the dialog reference is dropped, so later
                    // Swload events do nothing.
                    if (time >= 0) {
                        dialog = null;
                    }
                }
                break;
            case Share:
                String[] shareParams = actionObj.getActionParams();
                // Needs at least three params: [1] an optional url, [2] the content and [3] an
                // optional title. Only the title and content go into the share intent.
                if (shareParams != null && shareParams.length >= 3) {
                    JSONObject contentJO = new JSONObject();
                    String shareUrlStr = shareParams[1];
                    if (!TextUtils.isEmpty(shareUrlStr)) {
                        contentJO.put("url", shareUrlStr);
                    }
                    contentJO.put("content", shareParams[2]);
                    if (shareParams.length >= 4) {
                        String title = shareParams[3];
                        if (!TextUtils.isEmpty(title)) {
                            contentJO.put("title", title);
                        }
                    }
                    currentIFormShower.getShowerActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("text/plain");
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, contentJO.optString("title"));
                            shareIntent.putExtra(Intent.EXTRA_TEXT, contentJO.optString("content"));
                            currentIFormShower.openActivity(shareIntent, null);
                        }
                    });
                }
                break;
            case OpenUrl:
                // The scheme decides the target. Empty input is only recorded, and afwealth: goes
                // out as a local broadcast. alipays: opens a help page when DeviceInfo.d is false,
                // and anything else opens a browsable VIEW intent.
                String[] openUrlParams = type.getParams();
                if (openUrlParams != null && openUrlParams.length > 0) {
                    String toOpenUri = openUrlParams[0];
                    if (TextUtils.isEmpty(toOpenUri)) {
                        StatisticManager.d("ex", "OpenUrlEmptyEx", "toOpenUri:" + toOpenUri);
                    } else if (toOpenUri.startsWith("afwealth:")) {
                        LogUtils.a(4, "", "FlybirdEventHandler::hanleEvent", "OpenUrl by AFWEALTH_SCHEME:" + toOpenUri);
                        Intent wealthIntent = new Intent();
                        wealthIntent.setAction("com.antfortune.wealth.ALIPAY_OPEN_URL");
                        wealthIntent.putExtra("alipay_sdk_scheme", toOpenUri);
                        LocalBroadcastManager.getInstance(mContext).sendBroadcast(wealthIntent);
                    } else if (toOpenUri.startsWith("alipays:") && !DeviceInfo.d(mContext)) {
                        Intent guideIntent = new Intent();
                        guideIntent.setAction(Intent.ACTION_VIEW);
                        guideIntent.setData(Uri.parse("https://help.example/help/guide.htm?page=forgotpwd"));
                        currentIFormShower.openActivity(guideIntent, null);
                    } else {
                        Intent viewIntent = new Intent();
                        viewIntent.setAction(Intent.ACTION_VIEW);
                        viewIntent.setData(Uri.parse(toOpenUri));
                        viewIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        currentIFormShower.openActivity(viewIntent, null);
                    }
                }
                // a second parameter of "1" or "3" closes the cashier after opening the url
                if (openUrlParams != null && openUrlParams.length > 1) {
                    String exitFlag = openUrlParams[1];
                    if ("1".equals(exitFlag) || "3".equals(exitFlag)) {
                        this.mWindowManager.exit(null);
                    }
                }
                break;
            default:
                break;

            case ReturnData:
                // Reads the call result from the action's params; tradeC must exist for this
                // bizId.
                Map<String, Object> map = FlybirdWindowFrame.getCallResult(actionObj.getParams());
                Trade tradeC = TradeManager.a().d(mBizId);
                PayResult payResult = tradeC.j();
                if (payResult == null) {
                    LogUtils.a(1, "phonecashiermsp", "FlybirdEventHandler.handleEvent", "ReturnData::payResult == null");
                    break;
                }
                String resultStatus = (String) map.get("resultStatus");
                // Status, memo and result are each written only while payResult.a() is false and
                // the map value is non-empty.
                if (!payResult.a() && !TextUtils.isEmpty(resultStatus)) {
                    payResult.a(resultStatus);
                }
                // A 10000 status sets InsideBindCardSuccess in the cache under bizId -1, not under
                // this handler's bizId.
                if (TextUtils.equals(resultStatus, "10000")) {
                    StatisticCache.a(-1, "InsideBindCardSuccess", true);
                }
                String memo = (String) map.get("memo");
                if (!payResult.a() && !TextUtils.isEmpty(memo)) {
                    payResult.c(memo);
                }
                String result = (String) map.get("result");
                if (!payResult.a() && !TextUtils.isEmpty(result)) {
                    payResult.b(result);
                }
                JSONObject extendInfo = (JSONObject) map.get("extendInfo");
                if (extendInfo != null && extendInfo.keys() != null && extendInfo.keys().hasNext()) {
                    payResult.a(extendInfo);
                }
                // The map must carry doNotExit as a Boolean; false exits the window manager.
                boolean doNotExit = (Boolean) map.get("doNotExit");
                if (!doNotExit) {
                    this.mWindowManager.exit(null);
                }
                break;

            case Log:
                new LogEvent().submitLog(mBizId, actionObj.getParamsMap());
                break;

            case Operation:
                String[] optionsParams = actionObj.getActionParams();
                // [0] picks fp or wear and [1] holds the option. The fp false branch and the wear
                // false and query options also read [2].
                if (optionsParams != null) {
                    if (TextUtils.equals(optionsParams[0], "fp")) {
                        if (TextUtils.equals(optionsParams[1].trim(), "true")) {
                            // "true" sends an init request of type 603, and anything else sends
                            // type 604 with the URL-decoded [2]. A decode failure leaves data out.
                            JSONObject initbundle = new JSONObject();
                            initbundle.put("bizId", mBizId);
                            initbundle.put("type", 603);
                            HardwarePayUtil.a().a(
                                    currentIFormShower
                                            .getShowerActivity(),
                                    1,
                                    new Object[]{initbundle.toString()});
                        } else {
                            JSONObject recoverbundle = new JSONObject();
                            recoverbundle.put("bizId", mBizId);
                            recoverbundle.put("type", 604);
                            try {
                                recoverbundle.put("data",
                                    URLDecoder.decode(optionsParams[2], "utf-8"));
                            } catch (Exception e) {
                            }
                            HardwarePayUtil.a().a(
                                    currentIFormShower
                                            .getShowerActivity(),
                                    1,
                                    new Object[]{recoverbundle.toString()});
                        }
                    } else if (TextUtils.equals(optionsParams[0], "wear")) {
                        // The reply is type 503 with result 100, 200 or -1 depending on the
                        // option. For "false", a type 4 request with the decoded data is sent
                        // first. Any other option sends the reply without a result.
                        JSONObject userAchievedbundle = new JSONObject();
                        userAchievedbundle.put("type", 503);
                        if (TextUtils.equals(optionsParams[1].trim(), "true")) {
                            userAchievedbundle.put("result", 100);
                        } else if (TextUtils.equals(optionsParams[1].trim(), "false")) {
                            JSONObject initObjBundle = new JSONObject();
                            initObjBundle.put("type", 4);
                            try {
                                initObjBundle.put("data",
                                        URLDecoder.decode(optionsParams[2], "utf-8"));
                            } catch (Exception e) {
                            }
                            HardwarePayUtil.a().a(mContext, 2, initObjBundle);
                            userAchievedbundle.put("result", 100);
                        } else if (TextUtils.equals(optionsParams[1].trim(), PayOptEnum.query.name())) {
                            if (TextUtils.equals(optionsParams[2].trim(), "true")) {
                                userAchievedbundle.put("result", 100);
                            } else if (TextUtils.equals(optionsParams[2].trim(), "false")) {
                                userAchievedbundle.put("result", 200);
                            } else {
                                userAchievedbundle.put("result", -1);
                            }
                        }

                        HardwarePayUtil.a().a(mContext, 2, userAchievedbundle);
                    }
                }
                break;
        }

        return true;
    }

    /**
     * Buttons are added in the order cancel, ok, other, each only when non-empty. Cancel is
     * flagged mIsCancel and ok carries the 'ok=1' argument.
     */
    final void showFlybirdDialog(Activity activity, FlybirdActionType actionObj) {
        LogUtils.a(1, "", "FlybirdEventHandler::showDialog", "start");
        Map<String, String> params_list = actionObj.getParamsMap();

        String title = params_list.get("title");
        String message = params_list.get("message");
        String cancel = params_list.get("cancelButton");
        String ok = params_list.get("okButton");
        String other = params_list.get("otherButton");

        List<FlybirdDialogEventDesc> eventDescList = new ArrayList<FlybirdDialogEventDesc>();
        if (!TextUtils.isEmpty(cancel)) {
            FlybirdDialogEventDesc desc1 = FlybirdDialogEventDesc.build(cancel, null);
            desc1.mIsCancel = true;
            eventDescList.add(desc1);
        }
        if (!TextUtils.isEmpty(ok)) {
            FlybirdDialogEventDesc desc2 = FlybirdDialogEventDesc.build(ok, "'ok=1'");
            eventDescList.add(desc2);
        }

        if (!TextUtils.isEmpty(other)) {
            FlybirdDialogEventDesc desc3 = FlybirdDialogEventDesc.build(other, null);
            eventDescList.add(desc3);
        }

        FlybirdDialog.showDialog(activity, title, message, eventDescList);
    }

    private void checkLoginStatus() {
        // Fire-and-forget; the result of getServerTime is not read here.
        Thread s = new Thread(new Runnable() {

            @Override
            public void run() {
                PhonecashierMspEngine.a().getServerTime();
            }
        });
        s.start();

    }

    /**
     * Returns true only when the text contains /forward/setting and the local container was
     * created. On a failure it returns false, so the submit still goes to the network.
     */
    private boolean filterLocalEvent(String msgBNData) {
        boolean cancelMsg = false;
        boolean showLocalSetting = msgBNData != null
            && msgBNData.contains("/forward/setting");
        if (showLocalSetting) {
            try {
                this.mWindowManager.getCurrentIFormShower().dismissLoading();
                this.mWindowManager.createLocalViewContainer();
                cancelMsg = true;
            } catch (Exception e) {
                LogUtils.a(e);
                StatisticManager.a("ex", "filterLocalEvent", e);
            }
        }

        return cancelMsg;
    }

    /**
     * The data is wrapped as 'data=...' without escaping and passed to the template runtime.
     */
    public void onReadSuccess(String data) {
        FlybirdRuntime.a().a("'data=" + data + "'");
        LogUtils.a(4, "phonecashiermsp#flybird", "FlybirdEventHandler.onReadSuccess", data);
    }

    /**
     * Only native validation with fpProtocolType other than 1 asks LocalDataUtils about the uid;
     * every other case passes.
     */
    private boolean checkLocalFingerprintStatus(String uid, boolean isSamsungProtocol, boolean isNativeValidate) {
        if (!isSamsungProtocol && isNativeValidate) {
            return  LocalDataUtils.a(uid);
        } else {
            return true;
        }
    }

    /**
     * Static, so they are shared by all handler instances; starting fingerprint auth in any
     * instance unregisters the receivers left by another.
     */
    private static BroadcastReceiver fpStatusReceiver;

    private static BroadcastReceiver fpResultReceiver;
    /**
     * When true, the bracelet receiver leaves the dialog open, and beforeFrameChangedClean keeps
     * it for frame types 0 and 2.
     */
    boolean isNewMode;


    private void handleFPAuthResponseReceiver(String[] actionParams,
        Context context, String pwd, JSONObject params, boolean isNativeValidate, boolean isSamsungFPPay) {

        // Marks this payment as fingerprint and records its start time; putFpPayField later reads
        // the mark.
        StatisticCache.a(mBizId, "KeyIsFpPay", true);
        StatisticManager.c("fp", "FpPayStart", DateUtil.b());

        String pwdReg = actionParams[1];
        // tipsMsg at [3] and submitMsgName at [4] are optional; a shorter array gives null.
        String tipsMsg = actionParams.length > 3 ? actionParams[3] : null;
        String submitMsgName = actionParams.length > 4 ? actionParams[4] : null;


        LogUtils.a(1, "phonecashiermsp#fingerprint", "FlybirdEventHandler.handleFPAuthResponseReceiver", "指纹支付 isNativeValidate:"
                + isNativeValidate + " isSamsungFPPay:" + isSamsungFPPay + " params:" + params);

        retryTime = 0;
        dialog = null;
        this.fpSensorStatus = isSamsungFPPay;

        FlybirdIFormShower iFormShower = mWindowManager
            .getCurrentIFormShower();

        // Old receivers are removed first. Both new ones are registered before HardwarePayUtil is
        // called at the end, so an immediate answer is not missed.
        toUnregisterReceiver();
        final Resources resources = PhonecashierMspEngine.a().getResources(null);
        // Registered on the context, not locally, and never removes itself. Every status update is
        // forwarded as an fp Bncb until the result receiver or a cleanup unregisters it.
        fpStatusReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                JSONObject fpStatusJson = new JSONObject();
                fpStatusJson.put("status",
                    intent.getStringExtra("status"));
                fpStatusJson.put("tip", intent.getStringExtra("tip"));
                LogUtils.a(1, "phonecashiermsp#fingerprint",
                        "FlybirdEventHandler.handleFPAuthResponseReceiver.onReceive.fpStatusJson", fpStatusJson.toString());

                executeEvent("fp", FlybirdActionType.Type.Bncb, fpStatusJson.toString());
            }
        };

        IntentFilter statusFilter = new IntentFilter();
        statusFilter.addAction("com.alipay.security.mobile.alipayauthenticatorservice.broadcast.FINGERPRINTSENSOR_STATUS_ACTION");
        context.registerReceiver(fpStatusReceiver, statusFilter);
        // Handles one final result: it dismisses the dialog, marks the sensor status and
        // unregisters both receivers before forwarding the status and tip as an fp Bncb.
        fpResultReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                if (dialog != null) {
                    dialog.f();
                }

                String status = intent.getStringExtra("status");
                fpSensorStatus = true;
                JSONObject fpResultJson = new JSONObject();
                toUnregisterReceiver();

                fpResultJson.put("status", status);
                fpResultJson.put("tip", intent.getStringExtra("tip"));

                executeEvent("fp", FlybirdActionType.Type.Bncb, fpResultJson.toString());
            }
        };

        if (isNativeValidate) {
            // The dialog field is assigned inside this UI-thread runnable, so it stays null until
            // the runnable has run.
            iFormShower.getShowerActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialog = new HardwarePayValidateDialog(iFormShower.getShowerActivity(), 1, isSamsungFPPay);
                    if (tipsMsg != null) {
                        dialog.a(tipsMsg, 0, -16777216);
                    }
                }
            });
        }

        IntentFilter resultFilter = new IntentFilter();
        resultFilter.addAction("fingerprint_authenticate_result");
        LocalBroadcastManager.getInstance(mContext).registerReceiver(fpResultReceiver, resultFilter);

        HardwarePayUtil.a().a(context, 1, new Object[]{pwd});
    }

    BroadcastReceiver blReceiver;

    /**
     * Mirrors the fingerprint flow for the bracelet with a single local receiver. That receiver is
     * not removed when a result arrives, so it stays until the next bracelet auth or
     * beforeFrameChangedClean.
     */
    private void handleBLAuthResponseReceiver(String[] actionParams,
            JSONObject bleSubReq, boolean isNativeValidate, JSONObject params) {

        String str = mContext.getString(ResUtils.f("flybird_bl_val_ok"));
        String tipsMsg = actionParams.length > 5 ? actionParams[5] : null;

        LogUtils.a(1, "phonecashier#bracelet", "FlybirdEventHandler.handleBLAuthResponseReceiver", "FlybirdWindowManager发起支付手环校验请求");
        for (int i = 0; i < actionParams.length; i++) {
            LogUtils.a(1, "phonecashier#bracelet", "FlybirdEventHandler.handleBLAuthResponseReceiver", "actionParams" + i + ":"
                    + actionParams[i]);
        }

        retryTime = 0;
        dialog = null;
        FlybirdIFormShower iFormShower = mWindowManager.getCurrentIFormShower();

        // Any earlier bracelet receiver is removed first, and errors from that are ignored.
        if (blReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(blReceiver);
            } catch (Throwable e) {
            }
        }
        blReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // In new mode the dialog stays open after a result; otherwise it is dismissed
                    // before the status is forwarded.
                    if (dialog != null && !isNewMode) {
                        dialog.f();
                    }

                    LogUtils.a(1, "phonecashier#bracelet", "FlybirdEventHandler.handleBLAuthResponseReceiver", "收到支付手环校验的返回");

                    JSONObject blStatusJson = new JSONObject();
                    blStatusJson.put("status",
                            intent.getStringExtra("status"));
                    blStatusJson.put("tip", intent.getStringExtra("tip"));
                    // needFallback is copied from the Auth param object, so the template can read
                    // it in the callback.
                    if (params != null) {
                        blStatusJson.put("needFallback", params
                                .optBoolean("needFallback"));
                    }

                    executeEvent("bl", FlybirdActionType.Type.Bncb, blStatusJson.toString());
                } catch (Exception e) {
                    LogUtils.a(e);
                }

            }
        };

        if (isNativeValidate) {
            iFormShower.getShowerActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Type 2 with the protocol flag false, showing the localized flybird_bl_val_ok
                    // text.
                    dialog = new HardwarePayValidateDialog(iFormShower.getShowerActivity(), 2, false);
                    dialog.a(str, 0, -16777216);
                }
            });
        }

        IntentFilter statusFilter = new IntentFilter();
        statusFilter
                .addAction("bracelet_authenticate_result");

        LocalBroadcastManager.getInstance(mContext).registerReceiver(blReceiver, statusFilter);

        // Sent only after the receiver is registered, for the same reason as in the fingerprint
        // flow.
        HardwarePayUtil.a().a(mContext, 2, bleSubReq);
    }

    /**
     * Wraps the data in a fresh action and runs it through hanleEvent on the caller's thread,
     * which for the receivers above is the main thread. setParams(null) clears the params stored
     * on the enum constant itself, and that state is shared by every use of the constant.
     */
    protected void executeEvent(String biz, FlybirdActionType.Type eventType,
            String eventDataString) {
        LogUtils.a(1, "phonecashiermsp", "FlybirdEventHandler.executeEvent", "biz:" + biz + " EventType:"
                + eventType + " EventData:" + eventDataString);
        FlybirdActionType eventObj = new FlybirdActionType(eventType);
        eventObj.setActionData(eventDataString);
        eventType.setParams(null);
        hanleEvent(eventObj);
    }

    /**
     * Posts the same message shape as Submit, with only a name, delayed through MsgSubject by time
     * + 10. It then unregisters the given receiver from LocalBroadcastManager, so the receiver
     * must have been registered there.
     */
    protected void toSubmitPay(String submitName, JSONObject paramJO,
            BroadcastReceiver receiver, int time) {
        JSONObject submitNameJO = new JSONObject();
        submitNameJO.put("name", submitName);
        MspMessage m = new MspMessage();
        m.a = mBizId;
        String[] data = new String[2];
        data[0] = paramJO.toString();
        data[1] = submitNameJO.toString();
        m.d = data;
        m.b = 11;
        m.c = 2003;
        MsgSubject.a().a(m,
            time + 10);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver);
    }

    /**
     * Runs these steps in order inside one catch: the fingerprint receivers, the bracelet
     * receiver, the dialog and HardwarePayUtil.b(). A throw in an early step skips the ones after
     * it.
     */
    public void beforeFrameChangedClean(int type) {
        try {
            toUnregisterReceiver();
            if (blReceiver != null) {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(blReceiver);
                blReceiver = null;
            }
            if (dialog != null) {
                if (!isNewMode) {
                    dialog.a();
                    dialog = null;
                } else if (type != 2 && type != 0) {
                    // in new mode the dialog is kept for frame types 0 and 2
                    dialog.a();
                    dialog = null;
                }
            }
            HardwarePayUtil.a().b();
        } catch (Throwable t) {
            LogUtils.a(t);
        }
    }

    /**
     * Each receiver is unregistered the same way it was registered: the status receiver on the
     * context and the result receiver locally. If the first unregister throws, both fields keep
     * their values and the result receiver stays registered.
     */
    protected void toUnregisterReceiver() {
        try {
            LogUtils.a(1, "phonecashiermsp", "FlybirdEventHandler.toUnregisterReceiver", "toUnregisterReceiver");
            if (fpStatusReceiver != null) {
                mContext.unregisterReceiver(fpStatusReceiver);
            }
            fpStatusReceiver = null;

            if (fpResultReceiver != null) {
                LocalBroadcastManager.getInstance(mContext).unregisterReceiver(fpResultReceiver);
            }
            fpResultReceiver = null;

        } catch (Throwable e) {
            LogUtils.a(e);
        }
    }

    /**
     * Tells the template runtime pageloading=0; showPrePageLoading below sends 1, and Redo calls
     * it.
     */
    public void hidePrePageLoading() {
        StringBuilder argsBuilder = new StringBuilder();
        argsBuilder.append("'pageloading=0'");
        FlybirdRuntime.a().a(argsBuilder.toString());
        LogUtils.a(4, "phonecashiermsp#flybird", "FlybirdEventHandler.hidePrePageLoading", "hidePrePageLoading");
    }

    final void showPrePageLoading() {
        StringBuilder argsBuilder = new StringBuilder();
        argsBuilder.append("'pageloading=1'");
        FlybirdRuntime.a().a(argsBuilder.toString());
        LogUtils.a(4, "phonecashiermsp#flybird", "FlybirdEventHandler.showPrePageLoading", "showPrePageLoading");
    }


    /**
     * Returns at once; the window manager's handleEventFromLocalView runs later on a
     * GlobalExcutorUtil thread.
     */
    final void processEvent(final FlybirdActionType action) {
        GlobalExcutorUtil.a(new Runnable() {
            @Override
            public void run() {
                FlybirdEventHandler.this.mWindowManager.handleEventFromLocalView(action);
            }
        });
    }

}
