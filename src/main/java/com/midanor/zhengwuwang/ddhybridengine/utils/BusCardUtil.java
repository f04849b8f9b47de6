/*
 * Bridges bus-code requests from the hybrid JavaScript bridge to the Alipay Inside SDK and answers
 * each one through its CallBackFunction as a HybridResult JSON string. The public entry points
 * parse the request JSON and pass a Command to runCommand. runCommand first makes sure an access
 * token and user id are loaded from the backend controller, then starts a BusCodeTask, which calls
 * the matching SDK action off the main thread and lets resolveResult map the SDK code to a success
 * or failure. Authorization takes a separate path: auth fetches biz data, authorize runs the SDK
 * auth on a worker thread, exchanges its result with the backend, and reports back through a
 * main-looper Handler. The token, user id, unauthorized flag, pending card type and per-command
 * task map live on the single shared instance and are read and written by all of these paths.
 */
package com.midanor.zhengwuwang.ddhybridengine.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ali.zw.biz.common.ZhengwuwangApplication;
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
import com.midanor.zhengwuwang.ddhybridengine.controller.BusCardAuthController;
import com.midanor.zhengwuwang.ddhybridengine.jsbridge.CallBackFunction;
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

/**
 * Every SDK call here passes the same token and user id fields, so a change to how they are loaded
 * affects every command at once.
 */
public class BusCardUtil {
    /**
     * Message codes for mHandler: ERROR_MSG carries a toast text, SDK_RESULT_MSG carries a
     * HybridResult for the pending auth callback.
     */
    private static final int ERROR_MSG = 11;
    private static final int SDK_RESULT_MSG = 22;

    /**
     * An empty token or user id makes runCommand ask the backend for credentials before running
     * any command. Both are filled together from the same backend response.
     */
    private String mAliAuthToken = "";
    private String mAliPayUid = "";
    /**
     * Card type to store as last_bus_card_type once a code is generated for it. It is set by
     * detail and getFirstCard and cleared after it is stored or when code generation fails with
     * 4000 to 4002 or 8000. A CODE command started from first() does not set it.
     */
    private String mTempCardType;
    /**
     * Auth biz data, fetched once by auth and then reused by later auth calls while this instance
     * lives.
     */
    private String mBizData = "";
    /**
     * Set after a successful unauthorize. While the token is still non-empty, it makes runCommand
     * answer every command with the bus_7000 "not authorized" error. Only a new token from
     * checkAuthToken or authorize clears it.
     */
    private boolean isUnAuth;

    /**
     * Weak so the singleton does not keep the first caller's context alive. A cleared reference
     * makes result delivery in mHandler and onPostExecute be skipped.
     */
    private WeakReference<Context> mContextRef;
    private BusCardAuthController mController;
    /**
     * Callback of the most recent authorize call. mHandler answers SDK_RESULT_MSG through it, so a
     * newer auth call replaces where an older auth result goes.
     */
    private CallBackFunction mAuthH5Callback;

    /**
     * Holds the latest task per command, so starting a command cancels a still-running task of the
     * same command. Access is synchronized because backend callbacks can run on a thread other
     * than the caller's.
     */
    private Map<Command, BusCodeTask> taskMap = new HashMap<>();



    private static BusCardUtil INSTANCE;

    private BusCardUtil(Context context) {
        mContextRef = new WeakReference<>(context);
        mController = new BusCardAuthController();
    }

    /**
     * Lazy singleton: the context is stored only on the first call, and later calls return the
     * same instance whatever context they pass.
     */
    public static BusCardUtil getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new BusCardUtil(context);
        }
        return INSTANCE;
    }

    /**
     * The next getInstance builds a fresh instance, with empty token, user id and biz data and no
     * tracked tasks.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    /**
     * Bound to the main looper, so toasts and auth results posted from worker or network threads
     * run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == ERROR_MSG){
                String error = (String) msg.obj;
                Tools.showToast(error);
            } else if (msg.what == SDK_RESULT_MSG){
                // If the context has been collected, the auth result is dropped and no callback
                // fires.
                if (mContextRef.get() != null) {
                    mAuthH5Callback.onCallBack(((HybridResult) msg.obj).toJson());
                }
            } else {
                super.handleMessage(msg);
            }
        }
    };

    /**
     * 获取已开通公交码的城市列表
     */
    public final void cities(String data, CallBackFunction callBackFunction) {
        runCommand(Command.CITIES, callBackFunction);
    }

    /**
     * 获取指定城市的公交卡列表
     */
    public final void allList(String data, CallBackFunction callBackFunction) {
        try {
            JSONObject jsonData = new JSONObject(data);
            JSONObject params = jsonData.getJSONObject("params");
            // A missing cityCode becomes "", and getAllCardList then leaves the city code unset on
            // the request.
            String cityCode = params.optString("cityCode", "");

            runCommand(Command.ALL_CARD_LIST, callBackFunction, cityCode);
        } catch (Exception e) {
            e.printStackTrace();
            // Malformed JSON or a missing "params" object is answered with a default FailResult
            // instead of starting a command.
            callBackFunction.onCallBack(new FailResult().toJson());
        }
    }

    /**
     * 领取公交卡
     */
    public final void receive(String data, CallBackFunction callBackFunction) {

        try {
            JSONObject jsonData = new JSONObject(data);
            JSONObject params = jsonData.getJSONObject("params");
            // getString throws when cardType is absent, so the request fails through the catch
            // below and the refresh flag is not set.
            String cardType = params.getString("cardType");

            //  领取卡之前强制刷新列表
            SharedPreferencesUtil.putBoolean(Hybrid.SHREF_KEY_FORCE_REFRESH, true);

            runCommand(Command.RECEIVE, callBackFunction, cardType);
        } catch (Exception e) {
            e.printStackTrace();
            callBackFunction.onCallBack(new FailResult().toJson());
        }
    }

    /**
     * 获取卡列表
     */
    public final void list(String data, CallBackFunction callBackFunction) {

        runCommand(Command.CARD_LIST, callBackFunction);
    }

    /**
     * 获取第一张公交卡的公交码
     */
    public final void first(String data, CallBackFunction callBackFunction) {
        // The card type stored after the last successful code generation. When it is present, the
        // list lookup is skipped and a code is generated for that card directly.
        String lastBusCardType = AccountUtil.getUserOwnFieldOrEmpty("last_bus_card_type");
        if (lastBusCardType.isEmpty()) {
            runCommand(Command.FIRST_CARD, callBackFunction);
        } else {
            runCommand(Command.CODE, callBackFunction, lastBusCardType);
        }
    }

    /**
     * Lists the user's cards, takes the first one and generates its code. For cards [A, B], the
     * type of A goes into mTempCardType, so on success resolveResult stores A and the next first()
     * goes straight to CODE with A.
     */
    private HybridResult getFirstCard() throws InsideOperationService.RunInMainThreadException {
        BusCardListModel gwModel = new BusCardListModel();
        gwModel.setThirdPartyApp(true);
        gwModel.setOpenAuthLogin(true);
        gwModel.setAuthToken(mAliAuthToken);
        gwModel.setAlipayUserId(mAliPayUid);

        OperationResult gwResult = InsideOperationService.getInstance().startAction(mContextRef.get(), gwModel);

        // If listing itself fails, the list result falls through to resolveResult at the end and
        // is reported as that SDK error.
        if (gwResult.getCode().equals(BusCardListCode.SUCCESS)) {
            LogUtil.d("First/mycardList: " + gwResult.getResult());
            CardsBean result = new Gson().fromJson(gwResult.getResult(), CardsBean.class);
            if (!result.getCards().isEmpty()) {
                mTempCardType = result.getCards().get(0).getCardType();
                LogUtil.v("cardType/first: " + mTempCardType);

                BusGenModel codeModel = new BusGenModel();
                codeModel.setThirdPartyApp(true);
                codeModel.setOpenAuthLogin(true);
                codeModel.setAuthToken(mAliAuthToken);
                codeModel.setAlipayUserId(mAliPayUid);
                codeModel.setCardType(mTempCardType);

                OperationResult codeResult = InsideOperationService.getInstance().startAction(mContextRef.get(), codeModel);
                return resolveResult(codeResult);

            } else {
                // A successful but empty list is reported as bus_cardlist_empty with a "no card
                // received yet" tip, not as an SDK error.
                HashMap<String, String> codeErrorDetail = new HashMap<>();
                codeErrorDetail.put("tips", "尚未领取公交卡");
                return new FailResult(new BusCodeErrorResult("bus_cardlist_empty", codeErrorDetail));
            }
        }

        return resolveResult(gwResult);
    }

    public final void detail(String data, CallBackFunction callBackFunction) {

        try {
            JSONObject jsonData = new JSONObject(data);
            JSONObject params = jsonData.getJSONObject("params");
            String cardType = params.getString("cardType");
            // Setting the pending card type here makes a successful code for this card become the
            // one first() uses next time.
            mTempCardType = cardType;
            LogUtil.v("cardType/detail: " + mTempCardType);

            runCommand(Command.CODE, callBackFunction, cardType);

        } catch (Exception e) {
            e.printStackTrace();
            callBackFunction.onCallBack(new FailResult().toJson());
        }
    }

    public final void auth(String data, CallBackFunction callBackFunction) {
        // The device id is later sent as the push device id in authorize, which falls back to a
        // random id when it is still empty.
        if (ZhengwuwangApplication.deviceId.isEmpty()) {
            ZhengwuwangApplication.initDeviceId();
        }

        // Biz data is requested from the backend only while none is cached. A failed request shows
        // a toast, and callbackFunction is answered only when the backend replies with isSuccess
        // false.
        if (mBizData.isEmpty()) {
            mController.getBizData(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showError("服务器或网络错误,请稍后重试~");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {

                    if (response.isSuccessful()) {

                        Gson gson = new Gson();
                        BusCardAuthBizInfo authBizInfo = gson.fromJson(response.body().string(), BusCardAuthBizInfo.class);

                        if (authBizInfo.isSuccess()) {
                            // authorize runs here on the network callback thread. It starts its
                            // own worker thread for the SDK call.
                            mBizData = authBizInfo.getData();
                            authorize(callBackFunction);
                        } else {
                            showError("服务器或网络错误,请稍后重试~");
                            // Posted to the main handler so the bridge callback runs on the UI
                            // thread, like the other results.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    callBackFunction.onCallBack(new FailResult("服务器或网络错误,请稍后重试~").toJson());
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
            authorize(callBackFunction);
        }
    }

    public final void unAuth(String data, CallBackFunction callBackFunction) {
        runCommand(Command.UNAUTHORIZE, callBackFunction);
    }

    /**
     * extra carries the command's single argument (city code or card type) through to
     * BusCodeTask.doInBackground as params[0]. Commands that read params[0] need it to be passed.
     */
    private void runCommand(Command command, CallBackFunction callBackFunction, String... extra){
        // Credentials are missing, so they are first looked up on the backend. The command only
        // runs if an access token comes back; otherwise the caller gets the not-authorized error.
        if (mAliAuthToken.isEmpty() || mAliPayUid.isEmpty()) {

            mController.checkAuthToken(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    showError("服务器或网络错误,请稍后重试~");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        BusCardAuthInfo authInfo = gson.fromJson(response.body().string(), BusCardAuthInfo.class);

                        // A response counts as authorized only when it reports success and carries
                        // a non-empty access token.
                        if (authInfo.isSuccess() && !authInfo.getData().getAccessToken().isEmpty()) {
                            mAliAuthToken = authInfo.getData().getAccessToken();
                            mAliPayUid = authInfo.getData().getUserId();
                            LogUtil.v("从后端获取到Token");

                            // A freshly loaded token means the user is authorized again, so a
                            // stale unauthorized flag must not block the command.
                            isUnAuth = false;

                            // Cancel-then-replace keeps at most one tracked task per command. A
                            // cancelled AsyncTask gets onCancelled instead of onPostExecute, so
                            // the superseded caller receives no answer.
                            synchronized (taskMap) {
                                if (taskMap.get(command) != null && !taskMap.get(command).isCancelled()) {
                                    taskMap.get(command).cancel(true);
                                }
                                BusCodeTask task = new BusCodeTask(command, callBackFunction);
                                taskMap.put(command, task);
                                task.execute(extra);
                            }

                        } else {
                            LogUtil.v("没有直接获取到 token,需要再走授权流程");
                            // Runs the CUSTOM_AUTH_ERROR command, which produces the bus_7000
                            // failure without any SDK call.
                            new BusCodeTask(Command.CUSTOM_AUTH_ERROR, callBackFunction).execute();
                        }
                    } else {
                        response.close();
                        showError("服务器或网络错误,请稍后重试~");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callBackFunction.onCallBack(new FailResult("服务器或网络错误,请稍后重试~").toJson());
                            }
                        });
                    }
                }
            });

        } else {
            // Credentials are cached but an unauthorize succeeded earlier, so commands are refused
            // until authorize loads a new token.
            if (isUnAuth) {
                new BusCodeTask(Command.CUSTOM_AUTH_ERROR, callBackFunction).execute();
            } else {
                synchronized (taskMap) {
                    if (taskMap.get(command) != null && !taskMap.get(command).isCancelled()) {
                        taskMap.get(command).cancel(true);
                    }
                    BusCodeTask task = new BusCodeTask(command, callBackFunction);
                    taskMap.put(command, task);
                    task.execute(extra);
                }
            }
        }
    }

    /**
     * The SDK auth call is run on a new thread rather than the caller's. The result reaches the H5
     * side through mAuthH5Callback and mHandler, not through a direct callback call.
     */
    private void authorize(CallBackFunction callBackFunction) {
        String bizData = mBizData;
        String pushDeviceId = ZhengwuwangApplication.deviceId;
        // Without a device id, a random UUID with its dashes removed is used, so the push device
        // id is never empty.
        if (TextUtils.isEmpty(pushDeviceId)) {
            pushDeviceId = UUID.randomUUID().toString().replace("-", "");
        }
        final BusAuthModel busAuthModel = new BusAuthModel();
        busAuthModel.setAuthBizData(bizData);
        busAuthModel.setPushDeviceId(pushDeviceId);
        busAuthModel.setOpenAuthLogin(false);
        busAuthModel.setThirdPartyApp(false);

        // Stored before the thread starts, so the handler can find the callback whichever path
        // reports first.
        mAuthH5Callback = callBackFunction;

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OperationResult result = InsideOperationService.getInstance().startAction(mContextRef.get(), busAuthModel);
                    if (result != null) {
                        switch (result.getCodeValue()) {
                            // SDK auth succeeded. Its result is exchanged with the backend for an
                            // access token, and this path returns early so the generic failure
                            // below is not sent.
                            case "bus_auth_9000":
                                mController.auth(result.getResult(), new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                        showError("服务器或网络错误,请稍后重试~");
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        if (response.isSuccessful()) {
                                            Gson gson = new Gson();
                                            BusCardAuthInfo authInfo = gson.fromJson(response.body().string(), BusCardAuthInfo.class);

                                            if (authInfo.isSuccess() && !authInfo.getData().getAccessToken().isEmpty()) {
                                                mAliAuthToken = authInfo.getData().getAccessToken();
                                                mAliPayUid = authInfo.getData().getUserId();
                                                isUnAuth = false;

                                                // Success is reported only after the token and user
                                                // id are stored, so commands issued after this
                                                // callback find credentials and skip the backend
                                                // lookup.
                                                showH5Callback(new SuccessResult());

                                            } else {
                                                // A backend refusal shows its error detail as a
                                                // toast. No result is sent to mAuthH5Callback on
                                                // this path.
                                                showError(authInfo.getErrorDetail());
                                            }
                                        } else {
                                            response.close();
                                            showError("服务器或网络错误,请稍后重试~");
                                        }
                                    }
                                });
                                return;

                            // Codes 4000 to 4002 also show the SDK's memo as a toast before the
                            // common failure below.
                            case "bus_auth_4000":
                            case "bus_auth_4001":
                            case "bus_auth_4002":
                                showError(result.getCodeMemo());
                                LogUtil.v("支付宝账号信息错误: " + result.getCodeMemo());
                                break;
                        }

                        // Any code other than bus_auth_9000 reaches here and is passed to the H5
                        // side wrapped as a BusCodeErrorResult. A null SDK result sends nothing.
                        showH5Callback(new FailResult(new BusCodeErrorResult(result)));
                    }
                } catch (InsideOperationService.RunInMainThreadException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Delivery goes through mHandler so it happens on the main thread, whatever thread calls this.
     */
    private void showH5Callback(HybridResult hybridResult) {
        mHandler.obtainMessage(SDK_RESULT_MSG, hybridResult).sendToTarget();
    }

    /**
     * Safe to call from any thread, since the toast is shown by the main-looper handler.
     */
    private void showError(String error){
        mHandler.obtainMessage(ERROR_MSG, error).sendToTarget();
    }

    /**
     * Generates a code for the given card type with the cached credentials. Persisting the type as
     * last used is handled in resolveResult by way of mTempCardType.
     */
    private HybridResult getBusCardCode(String cardType) throws InsideOperationService.RunInMainThreadException {

        BusGenModel gwModel = new BusGenModel();
        gwModel.setThirdPartyApp(true);
        gwModel.setOpenAuthLogin(true);
        gwModel.setAuthToken(mAliAuthToken);
        gwModel.setAlipayUserId(mAliPayUid);
        gwModel.setCardType(cardType);

        OperationResult result = InsideOperationService.getInstance().startAction(mContextRef.get(), gwModel);
        return resolveResult(result);
    }

    private HybridResult getOwnerCardList() throws InsideOperationService.RunInMainThreadException {

        BusCardListModel gwModel = new BusCardListModel();
        gwModel.setThirdPartyApp(true);
        gwModel.setOpenAuthLogin(true);
        gwModel.setAuthToken(mAliAuthToken);
        gwModel.setAlipayUserId(mAliPayUid);

        OperationResult result = InsideOperationService.getInstance().startAction(mContextRef.get(), gwModel);
        return resolveResult(result);
    }

    private HybridResult getAllCardList(String cityCode) throws InsideOperationService.RunInMainThreadException {

        BusAllCardListModel gwModel = new BusAllCardListModel();
        gwModel.setThirdPartyApp(true);
        gwModel.setOpenAuthLogin(true);
        gwModel.setAuthToken(mAliAuthToken);
        gwModel.setAlipayUserId(mAliPayUid);

        // An empty city code leaves the field unset on the request.
        if (!cityCode.isEmpty()) {
            gwModel.setCityCode(cityCode);
        }

        OperationResult result = InsideOperationService.getInstance().startAction(mContextRef.get(), gwModel);
        return resolveResult(result);
    }

    private HybridResult getCityList() throws InsideOperationService.RunInMainThreadException {

        BusCitiesModel gwModel = new BusCitiesModel();
        gwModel.setThirdPartyApp(true);
        gwModel.setOpenAuthLogin(true);
        gwModel.setAuthToken(mAliAuthToken);
        gwModel.setAlipayUserId(mAliPayUid);

        OperationResult result = InsideOperationService.getInstance().startAction(mContextRef.get(), gwModel);
        return resolveResult(result);
    }

    /**
     * Runs the SDK receive call on its own lowest-priority thread and blocks the calling
     * background task until that thread finishes.
     */
    private HybridResult receiveCard(String cardType) throws InsideOperationService.RunInMainThreadException {

        final BusReceiveCardModel gwModel = new BusReceiveCardModel();
        gwModel.setThirdPartyApp(true);
        gwModel.setOpenAuthLogin(true);
        gwModel.setAuthToken(mAliAuthToken);
        gwModel.setAlipayUserId(mAliPayUid);
        gwModel.setCardType(cardType);


        // A one-element array so the worker thread can hand back its result. It starts as
        // FailResult in case the call throws or returns null.
        final HybridResult[] receiveResult = {new FailResult()};

        //  领取卡在低优先级子线程中执行
        Thread receiveThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The worker lowers only its own priority, and the task thread waits on it through
                // join.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
                try {
                    OperationResult gwResult = InsideOperationService.getInstance().startAction(mContextRef.get(), gwModel);
                    if (gwResult != null) {
                        // Codes 4000 to 4002 show the SDK memo as a toast. Every non-null result
                        // is still mapped by resolveResult below.
                        switch (gwResult.getCodeValue()) {

                            //  领取公交卡错误
                            case "bus_receivecard_4000":
                            case "bus_receivecard_4001":
                            case "bus_receivecard_4002":
                                showError(gwResult.getCodeMemo());
                                break;
                        }
                        receiveResult[0] = resolveResult(gwResult);
                    }
                } catch (InsideOperationService.RunInMainThreadException e) {
                    e.printStackTrace();
                }
            }
        });
        receiveThread.start();
        try {
            receiveThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // The caller waits for the worker thread and gets the resolved receive result, or a
        // FailResult if the call throws or is interrupted. Codes 4000 to 4002 also show a toast.
        return receiveResult[0];
    }

    private HybridResult unauthCard() throws InsideOperationService.RunInMainThreadException {

        BusUnauthModel gwModel = new BusUnauthModel();
        gwModel.setThirdPartyApp(true);
        gwModel.setOpenAuthLogin(true);
        gwModel.setAuthToken(mAliAuthToken);
        gwModel.setAlipayUserId(mAliPayUid);

        OperationResult result = InsideOperationService.getInstance().startAction(mContextRef.get(), gwModel);
        return resolveResult(result);
    }

    /**
     * Maps an SDK result code to a HybridResult. Success codes are parsed into beans, and any
     * unmatched code, including 8000 after its network check, ends in the generic FailResult at
     * the bottom. Some codes also change shared state: unauth sets the flag and notifies the
     * backend, and a generated code stores the pending card type.
     */
    private HybridResult resolveResult(OperationResult<? extends ResultCode> result) {
        switch (result.getCodeValue()) {

            //  解除授权
            case "bus_unauth_9000":
                LogUtil.d("解除授权: " + result.toJsonString());
                // Commands are refused after this until authorize stores a new token, because
                // runCommand checks this flag before running anything.
                isUnAuth = true;
                mController.unAuth();
                return new SuccessResult(result.getResult());

            //  获取用户卡列表
            case "bus_cardlist_9000":
                LogUtil.d("mycardList: " + result.getResult());
                // Each card is wrapped in a BusCardBean and returned under the "cards" key, the
                // same shape used for a city's card list below.
                CardsBean userCards = new Gson().fromJson(result.getResult(), CardsBean.class);
                ArrayList<BusCardBean> cards = new ArrayList<>();
                for (CardBean cardBean : userCards.getCards()) {
                    cards.add(new BusCardBean(cardBean));
                }
                HashMap<String, ArrayList<BusCardBean>> map = new HashMap<>();
                map.put("cards", cards);
                return new SuccessResult(map);

            //  获取公交码支持城市
            case "bus_cities_9000":
                LogUtil.d("cities: " + result.getResult());
                CitiesBean cities = new Gson().fromJson(result.getResult(), CitiesBean.class);
                return new SuccessResult(cities);

            //  获取指定城市公交卡列表
            case "bus_all_cardlist_9000":
                LogUtil.d("cardlist: " + result.getResult());
                CardsBean cityCards = new Gson().fromJson(result.getResult(), CardsBean.class);
                ArrayList<BusCardBean> cards2 = new ArrayList<>();
                for (CardBean cardBean : cityCards.getCards()) {
                    cards2.add(new BusCardBean(cardBean));
                }
                HashMap<String, ArrayList<BusCardBean>> map2 = new HashMap<>();
                map2.put("cards", cards2);
                return new SuccessResult(map2);

            //  领取公交卡
            case "bus_receivecard_9000":
                LogUtil.d("领取成功: " + result.getResult());
                return new SuccessResult(result.getResult());

            case "bus_gen_code_9000":
                LogUtil.d("公交码结果:" + result.getResult());

                // The card type is stored once and then cleared, so a later code for a different
                // card without a pending type does not overwrite it.
                if (mTempCardType != null) {
                    AccountUtil.putUserOwnField("last_bus_card_type", mTempCardType);
                    mTempCardType = null;
                }

                CardDetailBean cardDetail = new Gson().fromJson(result.getResult(), CardDetailBean.class);
                return new SuccessResult(new BusCardBean(cardDetail));

            case "bus_gen_code_4000":
            case "bus_gen_code_4001":
            case "bus_gen_code_4002":
                showError(result.getCodeMemo());
                // Clearing here keeps a failed card from being stored by a later successful code
                // for another card.
                mTempCardType = null;
                return new FailResult(new BusCodeErrorResult(result));

            // The network state is checked after this code. A toast appears only when the network
            // is reported down or the check throws, and the result then falls through to the
            // generic failure.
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
        }

        // Codes with no case above, and the 8000 code, are logged and returned wrapped as a
        // BusCodeErrorResult.
        LogUtil.d("other error: " + result.toJsonString());
        return new FailResult(new BusCodeErrorResult(result));
    }

    /**
     * Commands without a case in BusCodeTask.doInBackground complete with the default FailResult.
     */
    public enum Command {
        CHECK_ALIPAY_STATUS,CHECK_AUTH_STATUS,UNAUTHORIZE,CARD_LIST,ALL_CARD_LIST, CITIES, CODE, RECEIVE, FIRST_CARD, CUSTOM_AUTH_ERROR;
    }

    /**
     * Runs one Command off the main thread and delivers its JSON result to the stored callback in
     * onPostExecute, on the main thread.
     */
    private class BusCodeTask extends AsyncTask<String, Void,HybridResult> {

        private Command mCommand;
        private CallBackFunction mCallback;

        BusCodeTask(Command command, CallBackFunction callback) {
            mCommand = command;
            mCallback = callback;
        }

        @Override
        protected HybridResult doInBackground(String... params) {

            HybridResult result = new FailResult();
            // A task cancelled before it starts skips the SDK call.
            if (isCancelled()) return result;
            try {
                // The ALL_CARD_LIST, RECEIVE and CODE cases read params[0], so runCommand must
                // pass their argument in extra.
                switch (mCommand) {

                    //  解除支付宝授权
                    case UNAUTHORIZE:
                        result = unauthCard();
                        break;

                    //  获取用户已领取的公交卡列表
                    case CARD_LIST:
                        result = getOwnerCardList();
                        break;

                    //  获取已开通公交领取的城市列表
                    case CITIES:
                        result = getCityList();
                        break;

                    //  获取指定城市公交卡列表
                    case ALL_CARD_LIST:
                        result = getAllCardList(params[0]);
                        break;

                    //  领取公交卡
                    case RECEIVE:
                        result = receiveCard(params[0]);
                        break;

                    //  获取指定卡的公交码
                    case CODE:
                        result = getBusCardCode(params[0]);
                        break;

                    case FIRST_CARD:
                        result = getFirstCard();
                        break;

                    // Not an SDK call: it builds the bus_7000 error with a "not authorized" tip,
                    // which runCommand uses when no token is available or the user has
                    // unauthorized.
                    case CUSTOM_AUTH_ERROR:
                        HashMap<String, String> codeErrorDetail = new HashMap<>();
                        codeErrorDetail.put("tips", "未授权");
                        result = new FailResult(new BusCodeErrorResult("bus_7000", codeErrorDetail));
                        break;
                }
            } catch (InsideOperationService.RunInMainThreadException e) {
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onPostExecute(HybridResult result) {
            // The result is delivered only while the first context is still reachable; otherwise
            // it is just logged.
            if (mContextRef.get() != null) {
                mCallback.onCallBack(result.toJson());
            } else {
                LogUtil.w("context is null");
            }
        }
    }
}
