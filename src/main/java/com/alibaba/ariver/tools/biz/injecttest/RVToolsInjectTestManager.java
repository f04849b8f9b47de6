/*
 * Runs server-driven HTTP fault-injection tests. In NETWORK start mode, init registers websocket
 * handlers that store the server's case configuration and restart the app on request. For each
 * httpRequest or request call, the interceptor asks needDoHttpInjectTest whether to inject.
 * injectHttpError maps the configured case number 1 to 7 to a mocked error response, and
 * notifyServerInjectTestFinished reports that case to the server. The configuration object is
 * shared state. The config handler, needDoHttpInjectTest and unInit all access it under the
 * manager's monitor.
 */
package com.alibaba.ariver.tools.biz.injecttest;

import android.support.annotation.Keep;

import com.alibaba.ariver.engine.api.bridge.model.NativeCallContext;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.ariver.tools.connect.ResponseHandler;
import com.alibaba.ariver.tools.connect.WebSocketWrapper;
import com.alibaba.ariver.tools.core.RVToolsManager;
import com.alibaba.ariver.tools.core.RVToolsStartMode;
import com.alibaba.ariver.tools.message.BaseResponse;
import com.alibaba.ariver.tools.message.MessageType;
import com.alibaba.ariver.tools.message.OperationRequest;
import com.alibaba.fastjson.JSONObject;

/**
 * 故障注入能力管理类
 *
 */
@Keep
public class RVToolsInjectTestManager {

    private static final String LOG_TAG = "RVTools_InjectTestManager";

    /**
     * Stays null until the first config message arrives, and each later message replaces the whole
     * object. unInit zeroes its fields but keeps the object.
     */
    private HttpInjectTestConfig httpInjectTestConfig;

    /**
     * Marked volatile so the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile RVToolsInjectTestManager sInstance;

    private RVToolsInjectTestManager() {

    }

    public static RVToolsInjectTestManager getInstance() {
        if (null == sInstance) {
            synchronized (RVToolsInjectTestManager.class) {
                if (null == sInstance) {
                    sInstance = new RVToolsInjectTestManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 初始化
     */
    public void init() {
        final RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);
        // Handlers are registered only in NETWORK mode. In other modes the config stays null, so
        // needDoHttpInjectTest always returns false.
        final RVToolsStartMode startMode = rvToolsManager.getStartMode();
        //服务器端调度的故障注入任务
        if (startMode == RVToolsStartMode.NETWORK) {
            WebSocketWrapper webSocketWrapper = rvToolsManager.getWebSocketWrapper();

            //处理http接口故障注入服务器配置
            webSocketWrapper.registerResponseHandler(MessageType.HTTP_INJECT_TEST_CONFIG, new ResponseHandler() {
                @Override
                public void onWebSocketResponse(WebSocketWrapper webSocketWrapper, String msg) {
                    // The new config is assigned under the same monitor that needDoHttpInjectTest
                    // and unInit take.
                    BaseResponse baseResponse = BaseResponse.parseFromMessage(msg);
                    JSONObject data = baseResponse.getData();
                    RVLogger.d(LOG_TAG, "receive server inject test config: " + data.toJSONString());
                    synchronized (RVToolsInjectTestManager.this) {
                        httpInjectTestConfig = new HttpInjectTestConfig(data);
                    }
                }

                @Override
                public boolean needKeep() {
                    return true;
                }

                @Override
                public void onWebSocketClose() {

                }
            });

            webSocketWrapper.registerResponseHandler(MessageType.RESTART_APP, new ResponseHandler() {
                @Override
                public void onWebSocketResponse(WebSocketWrapper webSocketWrapper, String s) {
                    // The message body is ignored; any RESTART_APP message restarts the app.
                    rvToolsManager.restartApp();
                }

                @Override
                public boolean needKeep() {
                    return true;
                }

                @Override
                public void onWebSocketClose() {

                }
            });

        }
    }

    /**
     * 反初始化
     */
    public void unInit() {
        // The fields are reset rather than the object being dropped. Afterwards
        // enableHttpInjectTest is false and injectCaseCount is 0, so needDoHttpInjectTest returns
        // false until new config arrives.
        if (httpInjectTestConfig != null) {
            synchronized (this) {
                httpInjectTestConfig.clear();
            }
        }
    }

    /**
     * 判断打开页面是否应该进行http故障注入(即：指定的jsapi调用case循环需要控制达到用例次数)
     *
     * @param nativeCallContext 小程序jsapi调用的上下文
     */
    public boolean needDoHttpInjectTest(NativeCallContext nativeCallContext) {
        String api = nativeCallContext.getName();
        //支持两个jsapi做故障注入： httpRequest & request
        boolean isHttpRequestApi = "httpRequest".equalsIgnoreCase(api) || "request".equalsIgnoreCase(api);
        if (isHttpRequestApi) {
            synchronized (RVToolsInjectTestManager.this) {
                // Take enable=true and count=3. With current=2, 3-2=1 and the call returns true.
                // With current=3 the difference is 0, which still passes. With current=4 the
                // difference is -1 and the call returns false. current=0 also passes, but
                // injectHttpError then returns null, so nothing is injected.
                return httpInjectTestConfig != null && httpInjectTestConfig.enableHttpInjectTest
                        && !(httpInjectTestConfig.injectCaseCount <= 0)
                        && (httpInjectTestConfig.injectCaseCount - httpInjectTestConfig.currentExecuteCaseNumber >= 0);
            }
        } else {
            return false;
        }
    }

    /**
     * 执行故障注入。
     */
    public HttpInjectTestResult injectHttpError(NativeCallContext nativeCallContext) {
        // Precondition: needDoHttpInjectTest has just returned true. Otherwise
        // httpInjectTestConfig may be null, and the case number is read here without the lock.
        String url = nativeCallContext.getParams().getString("url");
        int currentExecuteCase = httpInjectTestConfig.currentExecuteCaseNumber;
        JSONObject injectResult = null;
        // Each case 1 to 7 maps to one mock; 0 and any other value leave injectResult null. The
        // case number is never advanced here and changes only when the server sends new config.
        switch (currentExecuteCase) {
            case 0:
                break;
            case 1: {
                injectResult = RVToolsHttpInjectHelper.generate502HttpError(url);
                break;
            }
            case 2: {
                injectResult = RVToolsHttpInjectHelper.generate403HttpError(url);
                break;
            }
            case 3: {
                injectResult = RVToolsHttpInjectHelper.generate404HttpError(url);
                break;
            }
            case 4:
                injectResult = RVToolsHttpInjectHelper.generate500HttpError(url);
                break;
            case 5:
                injectResult = RVToolsHttpInjectHelper.generateHttpServerError(url);
                break;
            case 6:
                injectResult = RVToolsHttpInjectHelper.generateNoRightToInvoke(url);
                break;
            case 7:
                injectResult = RVToolsHttpInjectHelper.generateNotGrantPermission(url);
                break;
        }

        // A null return means nothing is injected and the interceptor keeps the original result.
        HttpInjectTestResult httpInjectTestResult = null;
        if (null != injectResult) {
            RVLogger.d(LOG_TAG, "case number: " + currentExecuteCase + ", with inject result: " + injectResult.toJSONString());
            httpInjectTestResult = new HttpInjectTestResult(url, currentExecuteCase, injectResult);
        } else {
            RVLogger.d(LOG_TAG, "case number: " + currentExecuteCase + ", with inject result=null");
        }
        return httpInjectTestResult;
    }

    /**
     * 故障注入完成后，向服务器发送故障注入用例sceneDescription
     */
    public void notifyServerInjectTestFinished(HttpInjectTestResult httpInjectTestResult) {
        RVToolsManager rvToolsManager = RVProxy.get(RVToolsManager.class);

        JSONObject response = new JSONObject();
        // These defaults apply only to case numbers outside 1 to 7. The interceptor never reports
        // such cases, because injectHttpError returns null for them.
        String caseNumber = "未知case";
        String sceneDescription = "未知场景";
        switch (httpInjectTestResult.getCurrentExecuteCaseNumber()) {
            case 1: {
                caseNumber = "http 502注入";
                sceneDescription = "模拟所有http接口返回502";
                break;
            }
            case 2: {
                caseNumber = "http 403注入";
                sceneDescription = "模拟所有http接口返回403";
                break;
            }
            case 3: {
                caseNumber = "http 404注入";
                sceneDescription = "模拟所有http接口返回404";

                break;
            }
            case 4: {
                caseNumber = "http 500注入";
                sceneDescription = "模拟所有http接口返回500";
                break;
            }
            case 5: {
                caseNumber = "服务器错误";
                sceneDescription = "模拟所有http接口返回服务器错误";
                break;
            }
            case 6: {
                caseNumber = "接口未配置权限";
                sceneDescription = "模拟所有http接口返回无权限调用";
                break;
            }
            case 7: {
                caseNumber = "接口未经过用户授权";
                sceneDescription = "模拟所有http接口未经用户授权";
                break;
            }
        }

        // The "caseName" key carries the readable case label held in caseNumber.
        response.put("caseName", caseNumber);
        response.put("sceneDescription", sceneDescription);
        response.put("pageUrl", rvToolsManager.getCurrentPageUrl());
        response.put("injectedUrl", httpInjectTestResult.getUrl());
        response.put("currentExecuteCase", httpInjectTestResult.getCurrentExecuteCaseNumber());

        // The report goes through the manager's dispatchOperationMessage rather than a direct
        // websocket write.
        rvToolsManager.dispatchOperationMessage(OperationRequest.obtain(MessageType.HTTP_INJECT_TEST_FINISH, response));
    }

    private static class HttpInjectTestConfig {
        //是否开启http接口的故障注入
        boolean enableHttpInjectTest;
        //总共需要对接口做多少种case的注入。
        int injectCaseCount;
        //当前需要执行的注入case序号，从1开始。
        int currentExecuteCaseNumber;

        /**
         * getIntValue gives 0 for a missing key. A config without injectCaseCount therefore
         * disables injection, since needDoHttpInjectTest requires a count above zero.
         */
        HttpInjectTestConfig(JSONObject data) {
            enableHttpInjectTest = data.getBoolean("enableHttpInjectTest");
            injectCaseCount = data.getIntValue("injectCaseCount");
            currentExecuteCaseNumber = data.getIntValue("currentExecuteCaseNumber");
        }

        void clear() {
            enableHttpInjectTest = false;
            injectCaseCount = 0;
            currentExecuteCaseNumber = 0;
        }
    }
}
