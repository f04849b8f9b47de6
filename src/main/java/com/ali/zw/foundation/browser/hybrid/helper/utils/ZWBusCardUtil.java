/*
 * Connects hybrid page calls for bus-card features to the InsideOperationService SDK and reports
 * the results through IJSCallback. Each public entry point parses the page's JSON params where
 * needed and calls runCommand. runCommand first makes sure a token and user id are cached, asking
 * the backend through ZWBusCardAuthController when either is empty, and then starts a BusCodeTask
 * keyed by Command. The task builds an SDK model from the cached credentials, and resolveResult
 * maps the SDK code to a CallbackResultBean whose error code "0" means success. auth() takes a
 * separate path: it calls SDK authorization on a plain thread, exchanges the outcome with the
 * backend for a token, and reports to the page through the main-looper handler. The token, uid,
 * unauthorized flag and temporary card type are mutable fields that all of these paths share.
 */
package com.ali.zw.foundation.browser.hybrid.helper.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.foundation.browser.hybrid.helper.controller.ZWBusCardAuthController;
import com.ali.zw.foundation.browser.hybrid.plugin.core.IJSCallback;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.alipay.android.phone.inside.api.model.buscode.BusAllCardListModel;
import com.alipay.android.phone.inside.api.model.buscode.BusAuthModel;
import com.alipay.android.phone.inside.api.model.buscode.BusCardListModel;
import com.alipay.android.phone.inside.api.model.buscode.BusCitiesModel;
import com.alipay.android.phone.inside.api.model.buscode.BusGenModel;
import com.alipay.android.phone.inside.api.model.buscode.BusReceiveCardModel;
import com.alipay.android.phone.inside.api.model.buscode.BusUnauthModel;
import com.alipay.android.phone.inside.api.result.OperationResult;
import com.alipay.android.phone.inside.api.result.ResultCode;
import com.alipay.android.phone.inside.api.result.buscode.BusCardListCode;
import com.alipay.android.phone.inside.service.InsideOperationService;
import com.midanor.zhengwuwang.ddhybridengine.Hybrid;
import com.midanor.zhengwuwang.ddhybridengine.bean.BusCardBean;
import com.midanor.zhengwuwang.ddhybridengine.bean.busCode.BusCardAuthBizInfo;
import com.midanor.zhengwuwang.ddhybridengine.bean.busCode.BusCardAuthInfo;
import com.midanor.zhengwuwang.ddhybridengine.bean.busCode.BusCodeErrorResult;
import com.midanor.zhengwuwang.ddhybridengine.bean.busCode.CardBean;
import com.midanor.zhengwuwang.ddhybridengine.bean.busCode.CardDetailBean;
import com.midanor.zhengwuwang.ddhybridengine.bean.busCode.CardsBean;
import com.midanor.zhengwuwang.ddhybridengine.bean.busCode.CitiesBean;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.CallbackResultBean;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.FailResult;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.HybridResult;
import com.midanor.zhengwuwang.ddhybridengine.utils.resultWrapper.SuccessResult;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class ZWBusCardUtil {
    /**
     * Set true by resolveResult after a successful unauthorize, and cleared whenever a fresh token
     * arrives. While it is true and credentials are cached, runCommand answers every command with
     * the CUSTOM_AUTH_ERROR result instead of calling the SDK.
     */
    private boolean isUnAuth;

    /**
     * Message what codes for mHandler. ERROR_MSG shows msg.obj as a toast, and SDK_RESULT_MSG
     * hands msg.obj to mAuthH5Callback.
     */
    private static final int ERROR_MSG = 11;
    private static final int SDK_RESULT_MSG = 22;

    /**
     * Selects the branch taken in BusCodeTask.doInBackground and serves as the key of taskMap.
     * CHECK_ALIPAY_STATUS and CHECK_AUTH_STATUS have no case in that switch, so a task for them
     * returns the "-1"/"cancel" default bean.
     */
    public enum Command {
        CHECK_ALIPAY_STATUS,
        CHECK_AUTH_STATUS,
        UNAUTHORIZE,
        CARD_LIST,
        ALL_CARD_LIST,
        CITIES,
        CODE,
        RECEIVE,
        FIRST_CARD,
        CUSTOM_AUTH_ERROR,
    }
    /**
     * Holds the latest task started for each command. It is guarded by synchronizing on the map
     * itself, because runCommand reaches it both from the caller's thread and from the backend
     * response callback.
     */
    private Map<Command, BusCodeTask> taskMap = new HashMap<>();
    private static ZWBusCardUtil INSTANCE;
    /**
     * Card type whose code is being generated, set by detail() and getFirstCard(). resolveResult
     * saves it as last_bus_card_type when generation succeeds and clears it on gen-code errors.
     */
    private String mTempCardType;
    /**
     * Page callback of the most recent auth() call. The handler's SDK_RESULT_MSG branch always
     * reports to whatever callback is stored here when the message arrives.
     */
    private IJSCallback mAuthH5Callback;
    /**
     * An empty string means not yet known. If either the token or the uid is empty, runCommand
     * queries the backend before running the command.
     */
    private String mAliAuthToken = "";
    private String mAliPayUid = "";
    private String mBizData = "";

    /**
     * Held weakly so the singleton does not keep a Context alive. onPostExecute and the handler
     * check it before reporting, and SDK calls receive whatever it holds at that moment.
     */
    private WeakReference<Context> mContextRef;

    private ZWBusCardAuthController mController;

    private ZWBusCardUtil(Context context) {
        this.mContextRef = new WeakReference<>(context);
        this.mController = new ZWBusCardAuthController();
    }

    /**
     * Lazily creates the single instance. The context from the first call is kept for the
     * instance's whole life, and later contexts are ignored until destroyInstance().
     */
    public static ZWBusCardUtil getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new ZWBusCardUtil(context);
        }
        return INSTANCE;
    }

    /**
     * The next getInstance() builds a new instance with an empty token, uid and biz data. Tasks
     * that are already running still belong to the old instance.
     */
    public static void destroyInstance(){
        INSTANCE = null;
    }

    /**
     * params is not read. The city list needs only the cached credentials.
     */
    public final void cities(String params, IJSCallback callback) {
        runCommand(Command.CITIES, callback);
    }

        /**
         * Expects JSON such as {"params":{"cityCode":"330100"}}. A missing cityCode becomes "",
         * which getAllCardList treats as no city filter. A missing params object or malformed JSON
         * ends in callback.onFailure().
         */
        public final void allList(String params, IJSCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            JSONObject paramsJsonObj = jsonObject.getJSONObject("params");
            String city = paramsJsonObj.optString("cityCode", "");
            runCommand(Command.ALL_CARD_LIST, callback, city);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * cardType is required, because getString throws when it is absent. The force-refresh
     * preference is set before the claim runs, so it stays set even if the claim later fails.
     */
    public final void receive(String params, IJSCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            JSONObject paramsJsonObj = jsonObject.getJSONObject("params");
            String cardType = paramsJsonObj.getString("cardType");
            SharedPreferencesUtil.putBoolean(Hybrid.SHREF_KEY_FORCE_REFRESH, true);
            runCommand(Command.RECEIVE, callback, cardType);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * params is ignored, and the list is read with the cached credentials.
     */
    public final void list(String params, IJSCallback callback) {
        runCommand(Command.CARD_LIST, callback);
    }

    /**
     * Prefers the card type saved by the last successful code generation. With one saved, for
     * example "X", it runs CODE for "X" without listing cards. With none saved, FIRST_CARD picks
     * the first card the user owns.
     */
    public final void first(String params, IJSCallback callback) {
        String lastCardType = AccountUtil.getUserOwnFieldOrEmpty("last_bus_card_type");
        if (lastCardType.isEmpty()) {
            runCommand(Command.FIRST_CARD, callback);
        } else {
            runCommand(Command.CODE, callback, lastCardType);
        }
    }

    /**
     * Runs on the BusCodeTask worker thread. It lists the user's cards, puts the first card's type
     * into mTempCardType so that a successful generation stores it, and then generates that card's
     * code. An empty list yields code "1" with a bus_cardlist_empty error and a tips map. A failed
     * list call is mapped by resolveResult.
     */
    private CallbackResultBean getFirstCard()throws InsideOperationService.RunInMainThreadException {
        BusCardListModel model=new BusCardListModel();
        model.setThirdPartyApp(true);
        model.setOpenAuthLogin(true);
        model.setAuthToken(mAliAuthToken);
        model.setAlipayUserId(mAliPayUid);
        OperationResult result = InsideOperationService.getInstance().startAction(mContextRef.get(),model);
        BusCardListCode code = (BusCardListCode)result.getCode();
        if (code.equals(BusCardListCode.SUCCESS)) {
            LogUtil.d("First/mycardList: " + result.getResult());
            CardsBean cardsBean = new Gson().fromJson(result.getResult(), CardsBean.class);
            if (!cardsBean.getCards().isEmpty()) {
                mTempCardType = cardsBean.getCards().get(0).getCardType();
                LogUtil.v("cardType/first: "+mTempCardType);
                BusGenModel model1=new BusGenModel();
                model1.setThirdPartyApp(true);
                model1.setOpenAuthLogin(true);
                model1.setAuthToken(mAliAuthToken);
                model1.setAlipayUserId(mAliPayUid);
                model1.setCardType(mTempCardType);
                return resolveResult(InsideOperationService.getInstance().startAction(mContextRef.get(),model1));
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("tips", "尚未领取公交卡");
                return new CallbackResultBean("1", new BusCodeErrorResult("bus_cardlist_empty", map), "");
            }
        } else {
            return resolveResult(result);
        }
    }

    /**
     * Stores the requested type in mTempCardType before running CODE, so that resolveResult can
     * remember it as the last used card on success.
     */
    public final void detail(String params, IJSCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            JSONObject paramsJsonObj = jsonObject.getJSONObject("params");
            mTempCardType = paramsJsonObj.getString("cardType");
            LogUtil.v("cardType/detail: "+mTempCardType);
            runCommand(Command.CODE, callback, mTempCardType);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure();
        }
    }

    /**
     * The page learns the outcome later, through mHandler, and not when this method returns. The
     * device id is set up first because authorize uses it as the push id.
     */
    public final void auth(String params, IJSCallback callback) {
        if (ZhengwuwangApplication.deviceId.isEmpty()) {
            ZhengwuwangApplication.initDeviceId();
        }

        // Biz data is fetched once and then reused for the rest of this instance's life. If the
        // fetch fails, authorize() is not called.
        if (mBizData.isEmpty()) {
            mController.getBizData(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showError("服务器或网络错误,请稍后重试~");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // This callback runs off the main thread, so page callbacks are posted to the
                    // main-looper handler.
                    if (response.isSuccessful()) {
                        BusCardAuthBizInfo info = new Gson().fromJson(response.body().string(), BusCardAuthBizInfo.class);
                        if (info.isSuccess()) {
                            mBizData = info.getData();
                            // authorize starts its own thread, so calling it here does not hold up
                            // the response callback.
                            authorize(callback);
                        } else {
                            showError("服务器或网络错误,请稍后重试~");
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onFailure("服务器或网络错误,请稍后重试~");
                                }
                            });
                        }
                    } else {
                        response.close();
                        showError("服务器或网络错误,请稍后重试~");
                    }
                }
            });

        } else {
            authorize(callback);
        }
    }

    public final void unAuth(String params, IJSCallback callback) {
        runCommand(Command.UNAUTHORIZE, callback);
    }

    /**
     * Runs one Command off the main thread and reports on the main thread in onPostExecute. Being
     * an inner class, it reads the outer token and uid when it executes, not when it is created.
     */
    @SuppressLint("StaticFieldLeak")
    private class BusCodeTask extends AsyncTask<String, Void, CallbackResultBean> {

        private IJSCallback mCallback;
        private Command mCommand;

        BusCodeTask(Command command,IJSCallback callback) {
            mCommand = command;
            mCallback=callback;
        }

        @Override
        protected CallbackResultBean doInBackground(String... args) {
            // This default is returned when the task is cancelled before starting, when the
            // command has no case, and when the SDK throws RunInMainThreadException. Its "-1" code
            // sends onPostExecute down the failure path.
            CallbackResultBean result = new CallbackResultBean("-1","cancel","");
            if (isCancelled()) {
                return result;
            }
            try {
                switch (mCommand) {
                    case UNAUTHORIZE:
                        result = unauthCard();
                        break;
                    case CARD_LIST:
                        result = getOwnerCardList();
                        break;
                    case CITIES:
                        result = getCityList();
                        break;
                    case ALL_CARD_LIST:
                        // args[0] is the city code forwarded through runCommand's varargs.
                        // Commands that take no argument get an empty array.
                        result = getAllCardList(args[0]);
                        break;
                    case RECEIVE:
                        result = receiveCard(args[0]);
                        break;
                    case CODE:
                        result = getBusCardCode(args[0]);
                        break;
                    case FIRST_CARD:
                        result = getFirstCard();
                        break;
                    case CUSTOM_AUTH_ERROR:
                        Map<String, String> map = new HashMap<>();
                        map.put("tips", "未授权");
                        result = new CallbackResultBean("1",new BusCodeErrorResult("bus_7000", map),"");
                        break;
                    default:
                        break;
                }
            } catch (InsideOperationService.RunInMainThreadException e) {
                e.printStackTrace();
            }
            return result;
        }

        /**
         * Error code "0" sends only the result payload to onSuccess, and any other code sends the
         * error message. When the context is gone, the whole bean goes to onFailure. A task
         * cancelled by runCommand gets onCancelled instead, so this never runs for it.
         */
        @Override
        protected void onPostExecute(CallbackResultBean result) {

            if (mContextRef.get() != null) {
                if ("0".equals(result.getErrorCode())) {
                    mCallback.onSuccess(result.getResult());
                } else {
                    mCallback.onFailure(result.getErrorMessage());
                }
            } else {
                mCallback.onFailure(result);
                LogUtil.w("context is null");
            }
        }
    }

    /**
     * Takes one of three paths: no cached credentials, credentials cached but unauthorized, or
     * cached and authorized. On the last path, an earlier live task for the same command is
     * cancelled with interruption before the new one is stored and started, so the map holds the
     * newest task.
     */
    private void runCommand(Command command, IJSCallback callback, String... params) {
        // With no cached token or uid, the backend is asked first. The command runs only if it
        // returns a non-empty access token. Network failures only show a toast, and the callback
        // is not called.
        if (mAliAuthToken.isEmpty() || mAliPayUid.isEmpty()) {
            mController.checkAuthToken(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showError("服务器或网络错误,请稍后重试~");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        BusCardAuthInfo info = new Gson().fromJson(response.body().string(), BusCardAuthInfo.class);
                        // Success needs both the success flag and a non-empty access token.
                        // Otherwise the page receives the CUSTOM_AUTH_ERROR result instead of the
                        // command's result.
                        if (info.isSuccess() && !info.getData().getAccessToken().isEmpty()) {
                            mAliAuthToken = info.getData().getAccessToken();
                            mAliPayUid = info.getData().getUserId();
                            LogUtil.v("从后端获取到Token");
                            // Cleared so that later calls go straight to the cached-credential
                            // branch.
                            isUnAuth = false;

                            synchronized (taskMap) {
                                if (taskMap.get(command) != null && !taskMap.get(command).isCancelled()) {
                                    taskMap.get(command).cancel(true);
                                }
                                BusCodeTask task=new BusCodeTask(command, callback);
                                taskMap.put(command,task);
                                task.execute(params);
                            }
                        }else {
                            LogUtil.v("没有直接获取到 token,需要再走授权流程");
                            new BusCodeTask(Command.CUSTOM_AUTH_ERROR, callback).execute();
                        }
                    } else {
                        response.close();
                        showError("服务器或网络错误,请稍后重试~");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onFailure("服务器或网络错误,请稍后重试~");
                            }
                        });
                    }
                }
            });
        } else if (isUnAuth) {
            new BusCodeTask(Command.CUSTOM_AUTH_ERROR, callback).execute();
        } else {
            synchronized (taskMap) {
                if (taskMap.get(command) != null && !taskMap.get(command).isCancelled()) {
                    taskMap.get(command).cancel(true);
                }
                BusCodeTask task=new BusCodeTask(command, callback);
                taskMap.put(command, task);
                task.execute(params);
            }
        }
    }

    /**
     * Builds an authorization model from the cached biz data and a push device id. The SDK call
     * runs on a new thread, and its outcome reaches the page only through mHandler.
     */
    private void authorize(final IJSCallback callback) {
        String bizData = mBizData;
        String pushId = ZhengwuwangApplication.deviceId;
        if (TextUtils.isEmpty(pushId)) {
            // Falls back to a random id with the dashes removed. For example,
            // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000, 32
            // hex characters.
            pushId = UUID.randomUUID().toString().replace("-", "");
        }
        final BusAuthModel busAuthModel = new BusAuthModel();
        busAuthModel.setAuthBizData(bizData);
        busAuthModel.setPushDeviceId(pushId);
        busAuthModel.setOpenAuthLogin(false);
        busAuthModel.setThirdPartyApp(false);
        mAuthH5Callback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OperationResult operationResult = InsideOperationService.getInstance().startAction(mContextRef.get(),busAuthModel);
                    // A null result ends the thread without notifying the page.
                    if (null == operationResult) {
                        return;
                    }
                    switch (operationResult.getCodeValue()) {
                        // The SDK result is sent to the backend to exchange for an access token
                        // and user id. The page gets a SuccessResult only when that exchange
                        // succeeds with a non-empty token. Backend failures only show a toast.
                        case "bus_auth_9000":
                            mController.auth(operationResult.getResult(), new Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    showError("服务器或网络错误,请稍后重试~");
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {

                                    if (response.isSuccessful()) {
                                        BusCardAuthInfo info = new Gson().fromJson(response.body().string(), BusCardAuthInfo.class);
                                        if (info.isSuccess() && !info.getData().getAccessToken().isEmpty()) {
                                            mAliAuthToken = info.getData().getAccessToken();
                                            mAliPayUid = info.getData().getUserId();
                                            isUnAuth = false;
                                            showH5Callback(new SuccessResult());
                                        } else {
                                            showError(info.getErrorDetail());
                                        }
                                    } else {
                                        response.close();
                                        showError("服务器或网络错误,请稍后重试~");
                                    }
                                }
                            });
                            break;

                        // These three codes toast the SDK's memo before the shared failure report.
                        case "bus_auth_4000":
                        case "bus_auth_4001":
                        case "bus_auth_4002":
                            showError(operationResult.getCodeMemo());
                            LogUtil.v("支付宝账号信息错误: "+operationResult.getCodeMemo());
                            // falls through to report the failure to the page

                        default:
                            showH5Callback(new FailResult(new BusCodeErrorResult(operationResult)));
                            break;
                    }

                } catch (InsideOperationService.RunInMainThreadException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Both helpers go through mHandler, so toasts and page callbacks run on the main thread
     * whichever thread calls them.
     */
    private void showH5Callback(HybridResult result) {
        mHandler.obtainMessage(SDK_RESULT_MSG, result).sendToTarget();
    }

    private void showError(String error) {
        mHandler.obtainMessage(ERROR_MSG, error).sendToTarget();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ERROR_MSG) {
                Tools.showToast((String) msg.obj);
            } else if (msg.what == SDK_RESULT_MSG) {
                if (mContextRef.get() != null) {
                    mAuthH5Callback.onSuccess(msg.obj);
                }
            } else {
                super.handleMessage(msg);
            }
        }
    };

    /**
     * Generates the code for cardType with the cached credentials. resolveResult handles the
     * bus_gen_code_* outcomes, including saving mTempCardType on success.
     */
    private CallbackResultBean getBusCardCode(String cardType)throws InsideOperationService.RunInMainThreadException {
        BusGenModel model=new BusGenModel();
        model.setThirdPartyApp(true);
        model.setOpenAuthLogin(true);
        model.setAuthToken(mAliAuthToken);
        model.setAlipayUserId(mAliPayUid);
        model.setCardType(cardType);
        return resolveResult(InsideOperationService.getInstance().startAction(mContextRef.get(), model));
    }

    /**
     * Lists the cards the user owns. resolveResult turns bus_cardlist_9000 into a map with a
     * "cards" key.
     */
    private CallbackResultBean getOwnerCardList() throws InsideOperationService.RunInMainThreadException {
        BusCardListModel model=new BusCardListModel();
        model.setThirdPartyApp(true);
        model.setOpenAuthLogin(true);
        model.setAuthToken(mAliAuthToken);
        model.setAlipayUserId(mAliPayUid);
        return resolveResult(InsideOperationService.getInstance().startAction(mContextRef.get(), model));
    }

    /**
     * An empty cityCode leaves the model's city unset.
     */
    private CallbackResultBean getAllCardList(String cityCode) throws InsideOperationService.RunInMainThreadException {
        BusAllCardListModel model=new BusAllCardListModel();
        model.setThirdPartyApp(true);
        model.setOpenAuthLogin(true);
        model.setAuthToken(mAliAuthToken);
        model.setAlipayUserId(mAliPayUid);
        if (!cityCode.isEmpty()) {
            model.setCityCode(cityCode);
        }
        return resolveResult(InsideOperationService.getInstance().startAction(mContextRef.get(), model));
    }

    private CallbackResultBean getCityList() throws InsideOperationService.RunInMainThreadException {
        BusCitiesModel model=new BusCitiesModel();
        model.setThirdPartyApp(true);
        model.setOpenAuthLogin(true);
        model.setAuthToken(mAliAuthToken);
        model.setAlipayUserId(mAliPayUid);
        return resolveResult(InsideOperationService.getInstance().startAction(mContextRef.get(), model));
    }

    /**
     * Already on the BusCodeTask thread, this starts a second, lowest-priority thread for the
     * claim and joins it, so the task still waits for the claim to finish.
     */
    private CallbackResultBean receiveCard(String cardType) throws InsideOperationService.RunInMainThreadException {
        final BusReceiveCardModel model=new BusReceiveCardModel();
        model.setThirdPartyApp(true);
        model.setOpenAuthLogin(true);
        model.setAuthToken(mAliAuthToken);
        model.setAlipayUserId(mAliPayUid);
        model.setCardType(cardType);
        // A one-element array lets the Runnable write the result that is read after join(). It
        // starts as code "1", so an early return or an exception leaves that value in place.
        final CallbackResultBean[] receiveResult = {new CallbackResultBean("1","","")};
        Thread receiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
                try {
                    OperationResult operationResult = InsideOperationService.getInstance().startAction(mContextRef.get(),model);
                    // Returning here keeps the initial "1" result.
                    if (null == operationResult) {
                        return;
                    }
                    switch (operationResult.getCodeValue()) {
                        case "bus_receivecard_4000":
                        case "bus_receivecard_4001":
                        case "bus_receivecard_4002":
                            showError(operationResult.getCodeMemo());
                            break;
                        default:
                            break;
                    }
                    receiveResult[0] = resolveResult(operationResult);

                } catch (InsideOperationService.RunInMainThreadException e) {
                    e.printStackTrace();
                }

            }
        });
        receiveThread.start();//异步接口
        try {
            receiveThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The card is claimed on the worker thread started above, and this waits for it: the
        // page gets the resolved claim result, or code "1" with an empty message if the claim
        // throws or is interrupted. Codes bus_receivecard_4000 to 4002 also show a toast.
        return receiveResult[0];
    }

    /**
     * A successful unauthorize is handled in resolveResult, which sets isUnAuth and notifies the
     * backend. Later commands then get the CUSTOM_AUTH_ERROR result until a new token arrives.
     */
    private CallbackResultBean unauthCard()throws InsideOperationService.RunInMainThreadException {
        BusUnauthModel model=new BusUnauthModel();
        model.setThirdPartyApp(true);
        model.setOpenAuthLogin(true);
        model.setAuthToken(mAliAuthToken);
        model.setAlipayUserId(mAliPayUid);
        return resolveResult(InsideOperationService.getInstance().startAction(mContextRef.get(), model));
    }

    /**
     * Maps an SDK result to a CallbackResultBean by its code value. Each *_9000 case returns code
     * "0", and named failures also toast. Anything unmatched, including bus_gen_code_8000 after
     * its network check, becomes code "1" with a BusCodeErrorResult. Some cases change shared
     * state: unauthorize sets isUnAuth, and code generation saves or clears mTempCardType.
     */
    private CallbackResultBean resolveResult(OperationResult<? extends ResultCode> operationResult) {
        switch (operationResult.getCodeValue()) {
            case "bus_unauth_9000":
                LogUtil.d("解除授权: " + operationResult.toJsonString());
                isUnAuth = true;
                mController.unAuth();
                return new CallbackResultBean("0","",operationResult.getResult());

            case "bus_cardlist_9000":
                LogUtil.d("mycardList: " + operationResult.getResult());

                // Each SDK card is wrapped in a BusCardBean and returned under "cards", so two
                // cards give {"cards":[card1, card2]}.
                CardsBean cardsBean = new Gson().fromJson(operationResult.getResult(), CardsBean.class);
                ArrayList<BusCardBean> cards = new ArrayList<>();
                for (CardBean card : cardsBean.getCards()){
                    cards.add(new BusCardBean(card));
                }
                Map<String, Object> map = new HashMap<>();
                map.put("cards", cards);

                return new CallbackResultBean("0","",map);

            case "bus_cities_9000":
                LogUtil.d("cities: " + operationResult.getResult());
                return new CallbackResultBean("0","",new Gson().fromJson(operationResult.getResult(), CitiesBean.class));

            case "bus_all_cardlist_9000":
                LogUtil.d("cardlist: " + operationResult.getResult());

                CardsBean allCardsBean = new Gson().fromJson(operationResult.getResult(), CardsBean.class);
                ArrayList<BusCardBean> allCards = new ArrayList<>();
                for (CardBean card : allCardsBean.getCards()){
                    allCards.add(new BusCardBean(card));
                }
                Map<String, Object> allMap = new HashMap<>();
                allMap.put("cards", allCards);

                return new CallbackResultBean("0","",allMap);

            case "bus_gen_code_4000":
            case "bus_gen_code_4001":
            case "bus_gen_code_4002":
                showError(operationResult.getCodeMemo());
                // Cleared so that a failed selection is not saved as the last card.
                mTempCardType = null;
                return new CallbackResultBean("1",new BusCodeErrorResult(operationResult),"");

            // A toast appears only when Tools.checkNetworkState reports no network or throws. The
            // break then reaches the generic error result below.
            case "bus_gen_code_8000":
                mTempCardType = null;
                if (mContextRef.get() != null) {
                    try {
                        if (!Tools.checkNetworkState(mContextRef.get())) {
                            showError("网络错误,请稍后重试~");
                        }
                    } catch (SocketException e) {
                        e.printStackTrace();
                        showError("网络错误,请稍后重试~");
                    }
                }
                break;

            case "bus_gen_code_9000":
                LogUtil.d("公交码结果:" + operationResult.getResult());
                // Saves the chosen type so that first() can reuse it on its next call, then clears
                // it.
                if (mTempCardType != null) {
                    AccountUtil.putUserOwnField("last_bus_card_type", mTempCardType);
                    mTempCardType = null;
                }
                CardDetailBean cardDetailBean = new Gson().fromJson(operationResult.getResult(), CardDetailBean.class);
                return new CallbackResultBean("0","",new BusCardBean(cardDetailBean));

            case "bus_receivecard_9000":
                LogUtil.d("领取成功: " + operationResult.getResult());
                return new CallbackResultBean("0","",operationResult.getResult());

            default:
                break;
        }
        LogUtil.d("other error: " + operationResult.toJsonString());
        return new CallbackResultBean("1",new BusCodeErrorResult(operationResult),"");
    }
}
