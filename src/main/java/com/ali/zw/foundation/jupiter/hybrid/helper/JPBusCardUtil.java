/*
 * Bridges bus-card calls from the hybrid H5 page to the Alipay Inside bus-code SDK: listing
 * cities, all cards or the user's cards, receiving a card, generating a ride code, and authorizing
 * or revoking access. Most public entry points go through runCommand, which first obtains an
 * access token and Alipay user id from the backend controller if none is held. It then starts one
 * BusCodeTask per Command, cancelling the previous task for that command. The task calls the SDK
 * off the main thread, converts the OperationResult with resolveResult and answers the page's
 * callback. Authorization runs separately: auth fetches biz data, authorize runs the SDK on its
 * own thread, and the outcome reaches the page through mHandler; the token, user id, unauthorized
 * flag and pending card type are instance fields shared by all these paths.
 */
package com.ali.zw.foundation.jupiter.hybrid.helper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ali.zw.biz.common.ZhengwuwangApplication;
import com.ali.zw.foundation.browser.hybrid.helper.controller.ZWBusCardAuthController;
import com.ali.zw.foundation.jupiter.tools.JsonTools;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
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
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class JPBusCardUtil {

    /**
     * Lazily creates the single instance; only the context passed on the first call is kept, and
     * later contexts are ignored until destroyInstance clears the instance.
     */
    public static JPBusCardUtil getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new JPBusCardUtil(context);
        }
        return INSTANCE;
    }

    /**
     * Drops the singleton, so the next getInstance starts with an empty token, user id and biz
     * data, and those are fetched again.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Message codes for mHandler: ERROR_MSG carries a toast text, and SDK_RESULT_MSG carries a
     * HybridResult for the pending authorization callback.
     */
    private static final int ERROR_MSG = 11;
    private static final int SDK_RESULT_MSG = 22;
    private static JPBusCardUtil INSTANCE = null;

    /**
     * Held weakly; every SDK call is passed mContextRef.get(), and the main-thread deliveries skip
     * the normal page callback once the context has been collected.
     */
    private WeakReference<Context> mContextRef;
    private ZWBusCardAuthController mController;
    /**
     * Set to true by resolveResult after a successful revoke; while true and a token is still
     * held, runCommand answers every command with the bus_7000 error instead of calling the SDK.
     * Storing a new token clears it.
     */
    private boolean isUnAuth;

    /**
     * An empty token or user id makes runCommand ask the backend for them before any command runs.
     */
    private String mAliAuthToken = "";
    private String mAliPayUid = "";
    /**
     * Fetched from the backend once by auth and reused for later authorizations during the
     * instance's lifetime.
     */
    private String mBizData = "";
    /**
     * Card type whose code is being generated. resolveResult saves it as last_bus_card_type only
     * when the generate-code result is bus_gen_code_9000, and clears it on the 4000–4002 and 8000
     * codes.
     */
    private String mTempCardType;

    /**
     * Callback of the most recent authorize call. Any later auth replaces it before an earlier
     * result is delivered.
     */
    private IJSCallback mAuthH5Callback;
    /**
     * At most one running task per command; access is synchronized on the map because runCommand
     * can also be reached from OkHttp callback threads.
     */
    private Map<Command, BusCodeTask> taskMap = new HashMap<>();

    private JPBusCardUtil(Context context) {
        mContextRef = new WeakReference<>(context);
        mController = new ZWBusCardAuthController();
    }

    /**
     * 获取可用的城市列表
     */
    public final void cities(JSONObject param, IJSCallback callback) {
        // The param is ignored; the city list needs only the stored token and user id.
        runCommand(Command.CITIES, callback);
    }

    /**
     * 获取指定城市的所有公交卡列表
     */
    public final void allList(JSONObject param, IJSCallback callback) {
        // Any exception while reading the argument, for example a null param, is reported to the
        // page as a failure instead of being thrown.
        try {
            String cityCode = JsonTools.getStringValue(param, "cityCode");
            runCommand(Command.ALL_CARD_LIST, callback, cityCode);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * 领取指定的公交卡
     */
    public final void receive(JSONObject param, IJSCallback callback) {
        try {
            String cardType = param.getString("cardType");
            // The force-refresh flag is written before the receive runs, whatever its outcome.
            SharedPreferencesUtil.putBoolean(Hybrid.SHREF_KEY_FORCE_REFRESH, true);
            runCommand(Command.RECEIVE, callback, cardType);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * 获取用户已领取的公交卡列表
     */
    public final void list(JSONObject param, IJSCallback callback) {
        runCommand(Command.CARD_LIST, callback);
    }

    /**
     * 获取上次使用的公交卡的公交码,没有记录时取用户的第一张卡
     */
    public final void first(JSONObject param, IJSCallback callback) {
        // The last-used card type is stored by resolveResult after a successful code generation.
        // If none is stored, the FIRST_CARD path lists the cards and uses the first one.
        String cardType = AccountUtil.getUserOwnFieldOrEmpty("last_bus_card_type");
        if (cardType.isEmpty()) {
            runCommand(Command.FIRST_CARD, callback);
        } else {
            // mTempCardType is not set on this path, so the stored type stays as it is and is not
            // written again.
            runCommand(Command.CODE, callback, cardType);
        }
    }

    /**
     * Runs on the BusCodeTask thread. It lists the user's cards, then generates a code for the
     * first card in the SDK's order. A failed listing goes straight through resolveResult.
     */
    private CallbackResultBean getFirstCard() throws InsideOperationService.RunInMainThreadException {
        BusCardListModel busCardListModel = new BusCardListModel();
        busCardListModel.setThirdPartyApp(true);
        busCardListModel.setOpenAuthLogin(true);
        busCardListModel.setAuthToken(mAliAuthToken);
        busCardListModel.setAlipayUserId(mAliPayUid);
        OperationResult stringOperationResultOperationResult = InsideOperationService.getInstance().startAction(mContextRef.get(), busCardListModel);
        if (stringOperationResultOperationResult.getCode().equals(BusCardListCode.SUCCESS)) {
            LogUtil.d("First/mycardList: " + stringOperationResultOperationResult.getResult());
            CardsBean cardsBean = new Gson().fromJson(stringOperationResultOperationResult.getResult(), CardsBean.class);
            // No cards gives error code bus_cardlist_empty with a tips message, and no code
            // generation is attempted.
            if (cardsBean.getCards().isEmpty()) {
                CallbackResultBean callbackResultBean;
                Map<String, String> hashMap = new HashMap<>();
                hashMap.put("tips", "尚未领取公交卡");
                callbackResultBean = new CallbackResultBean(
                        "1",
                        new BusCodeErrorResult("bus_cardlist_empty", hashMap), "");
                return callbackResultBean;
            }
            CardBean cardBean = cardsBean.getCards().get(0);
            // Set before generating the code, so that a bus_gen_code_9000 result makes this card
            // the remembered last card.
            mTempCardType = cardBean.getCardType();
            LogUtil.v("cardType/first: " + mTempCardType);
            BusGenModel busGenModel = new BusGenModel();
            busGenModel.setThirdPartyApp(true);
            busGenModel.setOpenAuthLogin(true);
            busGenModel.setAuthToken(mAliAuthToken);
            busGenModel.setAlipayUserId(mAliPayUid);
            busGenModel.setCardType(mTempCardType);
            OperationResult operationResult = InsideOperationService.getInstance().startAction(mContextRef.get(), busGenModel);
            return resolveResult(operationResult);
        } else {
            return resolveResult(stringOperationResultOperationResult);
        }
    }

    /**
     * 生成指定公交卡的公交码
     */
    public final void detail(JSONObject param, IJSCallback callback) {
        try {
            String cardType = param.getString("cardType");
            // Recorded before the command, so that a successful code stores this type as the
            // user's last bus card.
            mTempCardType = cardType;
            LogUtil.v("cardType/detail: " + mTempCardType);
            runCommand(Command.CODE, callback, cardType);
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(e.getMessage());
        }
    }

    /**
     * 授权
     */
    public final void auth(JSONObject param, IJSCallback callback) {
        // Makes sure a device id exists before authorize reads it; authorize still falls back to a
        // random id if it is empty.
        if (ZhengwuwangApplication.deviceId.isEmpty()) {
            ZhengwuwangApplication.initDeviceId();
        }
        if (mBizData.isEmpty()) {
            // Biz data comes from the backend on an OkHttp thread; authorize is called from that
            // thread and starts its own worker.
            mController.getBizData(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A network failure here shows only a toast.
                    showError("服务器或网络错误,请稍后重试~");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        // Reading the body as a string consumes it; the response is closed
                        // explicitly only in the unsuccessful branch below.
                        BusCardAuthBizInfo busCardAuthBizInfo = new Gson().fromJson(response.body().string(), BusCardAuthBizInfo.class);
                        if (busCardAuthBizInfo.isSuccess()) {
                            mBizData = busCardAuthBizInfo.getData();
                            authorize(callback);
                        } else {
                            showError("服务器或网络错误,请稍后重试~");
                            // The page callback is posted to the main looper rather than being
                            // called from the OkHttp thread.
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

    /**
     * 解除授权
     */
    public final void unAuth(JSONObject param, IJSCallback callback) {
        runCommand(Command.UNAUTHORIZE, callback);
    }

    /**
     * 在子线程中执行公交卡命令
     *
     * @param command  公交卡命令
     * @param callback h5回调
     * @param args     其它参数
     */
    private void runCommand(Command command, IJSCallback callback, String... args) {
        // Either value being empty counts as not logged in, so the backend is asked for the Alipay
        // token before the command runs.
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
                        // A backend success with an empty access token is treated like no token
                        // and leads to the authorization error below.
                        if (info.isSuccess() && !info.getData().getAccessToken().isEmpty()) {
                            mAliAuthToken = info.getData().getAccessToken();
                            mAliPayUid = info.getData().getUserId();
                            LogUtil.v("从后端获取到Token");
                            isUnAuth = false;
                            synchronized (taskMap) {
                                // Cancelling with interruption stops an earlier task for the same
                                // command. A cancelled AsyncTask does not run onPostExecute, so
                                // the earlier page callback receives no answer.
                                if (taskMap.get(command) != null && !taskMap.get(command).isCancelled()) {
                                    taskMap.get(command).cancel(true);
                                }
                                BusCodeTask busCodeTask = new BusCodeTask(command, callback);
                                taskMap.put(command, busCodeTask);
                                busCodeTask.execute(args);
                            }
                        } else {
                            LogUtil.v("没有直接获取到 token,需要再走授权流程");
                            // Runs no SDK call; the task returns error bus_7000 with the tips text
                            // so that the page learns authorization is needed.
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
        } else {
            // Revoked in this session: the stored token is kept, but commands are refused until
            // authorization stores a new token.
            if (isUnAuth) {
                new BusCodeTask(Command.CUSTOM_AUTH_ERROR, callback).execute();
            } else {
                synchronized (taskMap) {
                    if (taskMap.get(command) != null && !taskMap.get(command).isCancelled()) {
                        taskMap.get(command).cancel(true);
                    }
                    BusCodeTask busCodeTask = new BusCodeTask(command, callback);
                    taskMap.put(command, busCodeTask);
                    busCodeTask.execute(args);
                }
            }
        }
    }

    /**
     * 授权
     *
     * @param iJSCallback 授权的h5回调
     */
    private void authorize(IJSCallback iJSCallback) {
        String bizData = mBizData;
        String pushDeviceId = ZhengwuwangApplication.deviceId;
        if (TextUtils.isEmpty(pushDeviceId)) {
            // A random UUID without its four dashes, 32 hex characters, stands in when no device
            // id could be obtained.
            pushDeviceId = UUID.randomUUID().toString().replace("-", "");
        }
        BusAuthModel busAuthModel = new BusAuthModel();
        busAuthModel.setAuthBizData(bizData);
        busAuthModel.setPushDeviceId(pushDeviceId);
        // Unlike the other models in this class, the auth model is built with the third-party-app
        // and open-auth-login flags off and carries no token.
        busAuthModel.setOpenAuthLogin(false);
        busAuthModel.setThirdPartyApp(false);

        mAuthH5Callback = iJSCallback;

        // The SDK call is kept off the main thread; startAction declares RunInMainThreadException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OperationResult operationResult = InsideOperationService.getInstance().startAction(mContextRef.get(), busAuthModel);
                    if (operationResult != null) {
                        switch (operationResult.getCodeValue()) {
                            case "bus_auth_9000":// 授权码
                                // bus_auth_9000 carries an auth result that the backend exchanges
                                // for the token and user id; on success isUnAuth is cleared and
                                // the page receives a SuccessResult.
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
                                // Returns so that the FailResult below is not also sent; the
                                // backend reply settles this case.
                                return;
                            // These three codes show the SDK's memo as a toast and then fall
                            // through, like any other code, to the FailResult below.
                            case "bus_auth_4000":
                            case "bus_auth_4001":
                            case "bus_auth_4002":
                                showError(operationResult.getCodeMemo());
                                LogUtil.v("支付宝账号信息错误: " + operationResult.getCodeMemo());
                                break;
                            default:
                                break;
                        }
                        showH5Callback(new FailResult(new BusCodeErrorResult(operationResult)));
                    }
                } catch (InsideOperationService.RunInMainThreadException exception) {
                    exception.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Sends the result to the main looper. The handler passes both success and failure results to
     * the page through onSuccess, as JSON parsed from the result's toString().
     */
    private void showH5Callback(HybridResult hybridResult) {
        mHandler.obtainMessage(SDK_RESULT_MSG, hybridResult).sendToTarget();
    }

    /**
     * Bound to the main looper, so toasts and page callbacks run on the UI thread, whichever
     * thread showError or showH5Callback was called from.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ERROR_MSG) {
                Tools.showToast((String) msg.obj);
            } else if (msg.what == SDK_RESULT_MSG) {
                if (mContextRef.get() != null) {
                    mAuthH5Callback.onSuccess(JSON.parseObject(msg.obj.toString()));
                }
            } else {
                super.handleMessage(msg);
            }
        }
    };

    /**
     * Runs one Command against the SDK in the background and returns its CallbackResultBean on the
     * main thread. Callers reuse none of these tasks; each run gets a new one.
     */
    private class BusCodeTask extends AsyncTask<String, Void, CallbackResultBean> {
        private Command mCommand;
        private IJSCallback mCallback;

        BusCodeTask(Command command, IJSCallback callback) {
            mCommand = command;
            mCallback = callback;
        }

        @Override
        protected CallbackResultBean doInBackground(String... args) {
            // This preset bean is returned when the task was cancelled before starting, when the
            // command has no branch below, or when the SDK throws RunInMainThreadException.
            CallbackResultBean callbackResultBean = new CallbackResultBean("-1", "cancel", "");
            if (isCancelled()) return callbackResultBean;
            try {
                switch (mCommand) {
                    case UNAUTHORIZE:
                        callbackResultBean = unauthCard();
                        break;
                    case CARD_LIST:
                        callbackResultBean = getOwnerCardList();
                        break;
                    case CITIES:
                        callbackResultBean = getCityList();
                        break;
                    case ALL_CARD_LIST:
                        // Commands that read args[0] (ALL_CARD_LIST, RECEIVE, CODE) are always
                        // started by callers that pass exactly one argument.
                        callbackResultBean = getAllCardList(args[0]);
                        break;
                    case RECEIVE:
                        callbackResultBean = receiveCard(args[0]);
                        break;
                    case CODE:
                        callbackResultBean = getBusCardCode(args[0]);
                        break;
                    case FIRST_CARD:
                        callbackResultBean = getFirstCard();
                        break;
                    // A locally built error (bus_7000, "未授权") that needs neither the token nor the
                    // SDK.
                    case CUSTOM_AUTH_ERROR:
                        Map<String, String> hashMap = new HashMap<>();
                        hashMap.put("tips", "未授权");
                        callbackResultBean = new CallbackResultBean(
                                "1",
                                new BusCodeErrorResult("bus_7000", hashMap), "");
                        break;
                    default:
                        break;
                }
            } catch (InsideOperationService.RunInMainThreadException exception) {
                exception.printStackTrace();
            }
            return callbackResultBean;
        }

        @Override
        protected void onPostExecute(CallbackResultBean callbackResultBean) {
            if (mContextRef.get() != null) {
                if ("0".equals(callbackResultBean.getErrorCode())) {
                    mCallback.onSuccess(JSONObject.parseObject(callbackResultBean.getResult().toString()));
                } else {
                    mCallback.onFailure(1, "未知错误", JSONObject.parseObject(callbackResultBean.getErrorMessage().toString()));
                }
            } else {
                mCallback.onFailure(callbackResultBean.toString());
                LogUtil.w("context is null");
            }
        }
    }

    /**
     * resolveResult uses mTempCardType, set by the caller, to remember this card as the last one
     * used after a successful generation.
     */
    private CallbackResultBean getBusCardCode(String cardType) throws InsideOperationService.RunInMainThreadException {
        BusGenModel busGenModel = new BusGenModel();
        busGenModel.setThirdPartyApp(true);
        busGenModel.setOpenAuthLogin(true);
        busGenModel.setAuthToken(mAliAuthToken);
        busGenModel.setAlipayUserId(mAliPayUid);
        busGenModel.setCardType(cardType);
        OperationResult operationResult = InsideOperationService.getInstance().startAction(mContextRef.get(), busGenModel);
        return resolveResult(operationResult);
    }

    private CallbackResultBean getOwnerCardList() throws InsideOperationService.RunInMainThreadException {
        BusCardListModel busCardListModel = new BusCardListModel();
        busCardListModel.setThirdPartyApp(true);
        busCardListModel.setOpenAuthLogin(true);
        busCardListModel.setAuthToken(mAliAuthToken);
        busCardListModel.setAlipayUserId(mAliPayUid);
        OperationResult operationResult = InsideOperationService.getInstance().startAction(mContextRef.get(), busCardListModel);
        return resolveResult(operationResult);
    }

    /**
     * An empty city code leaves the city unset on the model, so the SDK query runs without a city
     * filter.
     */
    private CallbackResultBean getAllCardList(String cityCode) throws InsideOperationService.RunInMainThreadException {
        BusAllCardListModel allCardListModel = new BusAllCardListModel();
        allCardListModel.setThirdPartyApp(true);
        allCardListModel.setOpenAuthLogin(true);
        allCardListModel.setAuthToken(mAliAuthToken);
        allCardListModel.setAlipayUserId(mAliPayUid);
        if (!cityCode.isEmpty()) {
            allCardListModel.setCityCode(cityCode);
        }
        OperationResult operationResult = InsideOperationService.getInstance().startAction(mContextRef.get(), allCardListModel);
        return resolveResult(operationResult);
    }

    private CallbackResultBean getCityList() throws InsideOperationService.RunInMainThreadException {
        BusCitiesModel citiesModel = new BusCitiesModel();
        citiesModel.setThirdPartyApp(true);
        citiesModel.setOpenAuthLogin(true);
        citiesModel.setAuthToken(mAliAuthToken);
        citiesModel.setAlipayUserId(mAliPayUid);
        OperationResult operationResult = InsideOperationService.getInstance().startAction(mContextRef.get(), citiesModel);
        return resolveResult(operationResult);
    }

    /**
     * 领取公交卡
     *
     * @param cardType 城市公交卡
     * @return CallbackResultBean
     */
    private CallbackResultBean receiveCard(String cardType) throws InsideOperationService.RunInMainThreadException {
        BusReceiveCardModel model = new BusReceiveCardModel();
        model.setThirdPartyApp(true);
        model.setOpenAuthLogin(true);
        model.setAuthToken(mAliAuthToken);
        model.setAlipayUserId(mAliPayUid);
        model.setCardType(cardType);
        // A one-element array so that the worker thread can hand back its result. Code "1" with an
        // empty message stays if the SDK returns null or throws.
        final CallbackResultBean[] receiveResult = {new CallbackResultBean("1", "", "")};
        Thread receiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The receive call runs at the lowest thread priority; the AsyncTask thread below
                // blocks on join until it finishes.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
                try {
                    OperationResult operationResult = InsideOperationService.getInstance().startAction(mContextRef.get(), model);
                    if (operationResult != null) {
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
                    }
                } catch (InsideOperationService.RunInMainThreadException exception) {
                    exception.printStackTrace();
                }
            }
        });
        receiveThread.start();
        try {
            receiveThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The card is received on the thread started above, and this waits for it: the page gets
        // the resolved result, or code "1" with an empty message if the SDK gives none, throws or
        // is interrupted. Codes 4000 to 4002 also show a toast.
        return receiveResult[0];
    }

    /**
     * 解除授权
     *
     * @return CallbackResultBean
     */
    private CallbackResultBean unauthCard() throws InsideOperationService.RunInMainThreadException {
        BusUnauthModel busUnauthModel = new BusUnauthModel();
        busUnauthModel.setThirdPartyApp(true);
        busUnauthModel.setOpenAuthLogin(true);
        busUnauthModel.setAuthToken(mAliAuthToken);
        busUnauthModel.setAlipayUserId(mAliPayUid);
        OperationResult operationResult = InsideOperationService.getInstance().startAction(mContextRef.get(), busUnauthModel);
        return resolveResult(operationResult);
    }

    /**
     * 转换结果
     *
     * @param operationResult operationResult
     * @return CallbackResultBean
     */
    private CallbackResultBean resolveResult(OperationResult<? extends ResultCode> operationResult) {
        switch (operationResult.getCodeValue()) {
            case "bus_receivecard_9000":
                LogUtil.d("领取成功: " + operationResult.getResult());
                return new CallbackResultBean("0", "", operationResult.getResult());
            case "bus_gen_code_9000":
                LogUtil.d("公交码结果:" + operationResult.getResult());
                // Example: detail with cardType X sets mTempCardType to X; a bus_gen_code_9000
                // result stores X as last_bus_card_type, so the next call to first goes straight
                // to CODE with X.
                if (mTempCardType != null) {
                    AccountUtil.putUserOwnField("last_bus_card_type", mTempCardType);
                    mTempCardType = null;
                }
                CardDetailBean cardDetailBean = new Gson().fromJson(operationResult.getResult(), CardDetailBean.class);
                return new CallbackResultBean("0", "", new BusCardBean(cardDetailBean));
            case "bus_cities_9000":
                LogUtil.d("cities: " + operationResult.getResult());
                CitiesBean citiesBean = new Gson().fromJson(operationResult.getResult(), CitiesBean.class);
                return new CallbackResultBean("0", "", citiesBean);
            case "bus_unauth_9000":
                LogUtil.d("解除授权: " + operationResult.toJsonString());
                // Marks the session revoked so that runCommand refuses commands while the token is
                // still held; the controller is notified as well.
                isUnAuth = true;
                mController.unAuth();
                return new CallbackResultBean("0", "", operationResult.getResult());
            case "bus_cardlist_9000":
                LogUtil.d("mycardList: " + operationResult.getResult());
                CardsBean cardsBean = new Gson().fromJson(operationResult.getResult(), CardsBean.class);
                List<BusCardBean> cards = new ArrayList<>();
                // Each SDK card is wrapped as a BusCardBean, and the list is returned under the
                // key "cards".
                for (CardBean cardBean : cardsBean.getCards()) {
                    cards.add(new BusCardBean(cardBean));
                }
                Map<String, List<BusCardBean>> hashMap = new HashMap<>();
                hashMap.put("cards", cards);
                return new CallbackResultBean("0", "", hashMap);
            case "bus_all_cardlist_9000":
                LogUtil.d("cardlist: " + operationResult.getResult());
                CardsBean allCardsBean = new Gson().fromJson(operationResult.getResult(), CardsBean.class);
                List<BusCardBean> allCards = new ArrayList<>();
                for (CardBean cardBean : allCardsBean.getCards()) {
                    allCards.add(new BusCardBean(cardBean));
                }
                Map<String, List<BusCardBean>> cardMap = new HashMap<>();
                cardMap.put("cards", allCards);
                return new CallbackResultBean("0", "", cardMap);
            case "bus_gen_code_4000":
            case "bus_gen_code_4001":
            case "bus_gen_code_4002":
                showError(operationResult.getCodeMemo());
                mTempCardType = null;
                return new CallbackResultBean("1", new BusCodeErrorResult(operationResult), "");
            // A toast appears only when the network check reports no connection or throws; the
            // case then falls through to the generic error result.
            case "bus_gen_code_8000":
                mTempCardType = null;
                if (mContextRef.get() != null) {
                    try {
                        boolean netState = Tools.checkNetworkState(mContextRef.get());
                        if (!netState) {
                            showError("网络错误,请稍后重试~");
                        }
                    } catch (SocketException e) {
                        e.printStackTrace();
                        showError("网络错误,请稍后重试~");
                    }
                }
                break;
            default:
                break;
        }
        // Reached by bus_gen_code_8000 and by every code not handled above.
        LogUtil.d("other error: " + operationResult.toJsonString());
        return new CallbackResultBean("1", new BusCodeErrorResult(operationResult), "");
    }

    /**
     * Callable from any thread, because the toast is posted to the main-thread handler.
     */
    private void showError(String msg) {
        mHandler.obtainMessage(ERROR_MSG, msg).sendToTarget();
    }


    /**
     * Commands that runCommand accepts; each value keys one entry of taskMap and selects a branch
     * in BusCodeTask.doInBackground.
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
}
