package com.alibaba.security.biometrics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.security.biometrics.auth.processor.FaceDetectProcessorDravelin;
import com.alibaba.security.biometrics.auth.processor.FaceLivenessProcessor;
import com.alibaba.security.biometrics.face.FaceDetectCallback;
import com.alibaba.security.biometrics.face.FaceDetectResult;
import com.alibaba.security.biometrics.face.auth.model.RecordService;
import com.alibaba.security.biometrics.liveness.face.FaceFrame;
import com.alibaba.security.biometrics.util.LogUtil;

/**
 * 授权上下文<br>
 * 负责管理每次授权需要的上下文内容<br>
 * 包括
 * Context、授权状态、授权类型、授权参数
 * @see AuthCallback
 */
public class AuthContext implements AuthConstants {
    /**
     * Processor.process moves the context to PROCESSING when a processor takes it and to
     * PROCESS_END when the chain returns. Processor.cancel sets CANCELED, and process() resets it
     * to INITED first.
     */
    public enum AuthState {
        INITED, PROCESSING, CANCELED, PROCESS_END
    }

    public enum AuthType {
        /**
         * 人脸识别
         */
        BIO_FACE,
        /**
         * 指纹识别
         */
        BIO_FINGERPRINT, UNKNOWN
    }

    /**
     * 认证状态，初始化、处理中、取消、结束
     */
    protected AuthState autheState = AuthState.INITED;
    /**
     * 认证类型：指纹识别、人脸识别
     */
    protected AuthType authType = AuthType.UNKNOWN;
    /**
     * Replaced wholesale by process(), which stores whatever Bundle is passed, null included.
     */
    protected Bundle authParams = new Bundle();
    protected Processor actualProcessor;
    protected Processor processor;

    public Processor getProcessor() {
        return processor;
    }

    public Processor setProcessor(Processor processor) {
        this.processor = processor;
        return this.processor;
    }

    public Processor getActualProcessor() {
        return actualProcessor;
    }

    public void setActualProcessor(Processor actualProcessor) {
        this.actualProcessor = actualProcessor;
    }

    protected Context context;

    public Context getContext() {
        return this.context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public void setAuthType(AuthType authType) {
        this.authType = authType;
    }

    public AuthState getAutheState() {
        return autheState;
    }

    public void setAutheState(AuthState autheState) {
        this.autheState = autheState;
    }

    protected AuthCallback authCallback;


    /**
     * 获取授权参数
     *
     * @return 授权参数 Bundle
     */
    public Bundle getAuthParams() {
        return authParams;
    }

    /**
     * 设置授权参数
     *
     * @param authParams 授权参数Bundle
     */
    public void setAuthParams(Bundle authParams) {
        this.authParams = authParams;
    }

    /**
     * 获取授权结果，推荐在授权成功回调中获取
     *
     * @return 授权结果Bundle
     */
    public Bundle getAuthResultData() {
        return authResultData;
    }

    /**
     * 获取回调信息类
     *
     * @return AuthCallback
     * @see AuthCallback
     */
    public AuthCallback getAuthCallback() {
        return authCallback;
    }

    /**
     * 设置回调信息类
     *
     * @param authCallback  回调信息类
     * @see AuthCallback
     */
    public void setAuthCallback(AuthCallback authCallback) {
        this.authCallback = authCallback;
    }

    public void setAuthResultData(Bundle authResultData) {
        this.authResultData = authResultData;
    }



    /**
     * Starts as an empty Bundle, so getAuthResultData returns non-null until a caller sets
     * otherwise.
     */
    protected Bundle authResultData = new Bundle();



    /**
     * 构造方法
     *
     * @param context 应用上下文
     */
    public AuthContext(Context context) {
        this.context = context;
        // context is assigned first so an overriding initProcessor can already use getContext().
        setProcessor(initProcessor());
    }

    /**
     * Builds the chain HeaderProcessor -> FaceLivenessProcessor -> FaceDetectProcessorDravelin. The
     * head never handles a request, so every call is forwarded to the liveness processor first.
     */
    protected Processor initProcessor() {
        Processor heaerProcessor = new HeaderProcessor();
        FaceLivenessProcessor livenessProcessor = new FaceLivenessProcessor();
        heaerProcessor.appendProcesser(livenessProcessor);
        // Any Throwable, Errors included, raised while constructing the detect processor is only
        // printed. The chain then ends at the liveness processor.
        try {
            heaerProcessor.appendProcesser(new FaceDetectProcessorDravelin());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return heaerProcessor;
    }

    /**
     * Loads a processor by class name through its no-argument constructor. Returns null when the
     * class is missing, cannot be instantiated, or is not a Processor; other failures propagate.
     */
    private Processor createProcessor(String className) {
        Processor proccessor = null;
        try {
            Class<?> proccessorClz = Class.forName(className);
            Object obj = proccessorClz.newInstance();
            if (obj instanceof Processor)
                proccessor = (Processor) obj;
            // Logged even when the instance was not a Processor and null is returned.
            LogUtil.i("Proccessor is loaded:+" + className);
        } catch (ClassNotFoundException e) {
            LogUtil.i("Proccessor is not supported:+" + className);
        } catch (java.lang.InstantiationException e) {
            LogUtil.i("Proccessor is not supported:+" + className, e);
        } catch (IllegalAccessException e) {
            LogUtil.i("Proccessor is not supported:+" + className, e);
        }
        return proccessor;
    }

    /**
     * 获取SDK版本号
     *
     * @return 版本号
     */
    public static String getVersion() {
        return "1.4.0.15 20161114";
    }

    /**
     * 触发SDK处理流程
     * 需要传入执行回调处理类 authCallback<br>
     *
     * @param authCallback AuthCallback 类型的回调函数
     * @return boolean 是否成功执行
     * @see AuthCallback
     */
    public boolean process(Bundle params, AuthCallback authCallback) {
        // The authentication type is always forced to BIO_FACE here. Any Throwable from the chain
        // is reported through doRecord with code 10099 and the stack rather than through onError,
        // and false is returned.
        try {
            if (this.processor != null) {
                setAuthCallback(authCallback);
                setAutheState(AuthState.INITED);
                setAuthType(AuthType.BIO_FACE);
                setAuthParams(params);
                return processor.process(this);
            }
        } catch (Throwable t) {
            if (authCallback != null) {
                Bundle data = new Bundle();
                data.putString(AuthCallback.KEY_RECORD_CODE, "10099");
                data.putString("eventId", "10099");
                data.putString("version", AuthContext.getVersion());
                data.putString(AuthCallback.KEY_RECORD_MSG, "AuthContext.process");
                data.putString("stack", RecordService.getStack(t));
                authCallback.doRecord(data);
            }
        }
        return false;
    }

    /**
     * 触发SDK处理流程
     * 需要传入执行回调处理类 authCallback<br>
     *
     * @param authType     认证类型
     * @param params       认证时的设置参数
     * @param authCallback AuthCallback 类型的回调函数
     * @return boolean 是否成功执行
     * @see AuthCallback
     */
    public boolean process(AuthType authType, Bundle params, AuthCallback authCallback) {
        // Same as the two-argument form but with the caller's type, so processors whose own type
        // differs skip the request. Returns false when no chain exists.
        try {
            if (this.processor != null) {
                setAuthCallback(authCallback);
                setAutheState(AuthState.INITED);
                setAuthType(authType);
                setAuthParams(params);
                if (processor == null) {
                    processor = initProcessor();
                }
                return processor.process(this);
            }
        } catch (Throwable t) {
            if (authCallback != null) {
                Bundle data = new Bundle();
                data.putString(AuthCallback.KEY_RECORD_CODE, "10099");
                data.putString("eventId", "10099");
                data.putString("version", AuthContext.getVersion());
                data.putString(AuthCallback.KEY_RECORD_MSG, "AuthContext.process");
                data.putString("stack", RecordService.getStack(t));
                authCallback.doRecord(data);
            }
        }
        return false;
    }

    /**
     * 触发取消流程
     */
    public void cancel() {
        if (this.processor != null) {
            processor.cancel();
        }
    }

    /**
     * 人脸检测
     *
     * @param frame    人脸图片 yuv
     * @param width    图片宽
     * @param height   图片高
     * @param rotation 图片旋转角度
     * @param params   配置参数
     * @param callback 回调 callback
     */
    public void faceDetect(byte[] frame, int width, int height, int rotation, Bundle params, FaceDetectCallback callback) {
        // A caller's Bundle is changed in place: the image keys and KEY_FACEDETECT_ONLY overwrite
        // any earlier values.
        if (params == null) {
            params = new Bundle();
        }
        params.putByteArray(KEY_IMG_DATA, frame);
        params.putBoolean(KEY_FACEDETECT_ONLY, true);
        params.putInt(KEY_IMG_WIDTH, width);
        params.putInt(KEY_IMG_HEIGHT, height);
        params.putInt(KEY_IMG_ROTATION, rotation);
        // The result of process is dropped; the outcome arrives only through the callback.
        process(AuthContext.AuthType.BIO_FACE, params, callback);
    }

    /**
     * 人脸检测
     *
     * @param frame    人脸图片 yuv
     * @param width    图片宽
     * @param height   图片高
     * @param rotation 图片旋转角度
     * @param callback 回调 callback
     */
    public void faceDetect(byte[] frame, int width, int height, int rotation, FaceDetectCallback callback) {
        faceDetect(frame, width, height, rotation, null, callback);
    }

    /**
     * 人脸检测
     *
     * @param frame    人脸图片 yuv
     * @param width    图片宽
     * @param height   图片高
     * @param rotation 图片旋转角度
     * @param params   配置参数
     * @return 检测结果
     * @see FaceDetectResult
     */
    public FaceDetectResult faceDetect(byte[] frame, int width, int height, int rotation, Bundle params) {
        // Synchronous form: waits for the callback to flip its state, polling up to 50 times at 30
        // ms intervals, so it blocks the calling thread for at most about 1.5 s. On timeout it
        // returns whatever the callback holds at that point.
        FaceDetectCallback callback = new FaceDetectCallback() {
            @Override
            public void onFaceDetected(AuthContext ctx, FaceDetectResult result, FaceFrame face) {
                state = 1;
                faceDetectResult = result;
            }

            @Override
            public void doRecord(Bundle bundle) {}
        };
        faceDetect(frame, width, height, rotation, params, callback);
        int times = 50;
        while (times > 0 && callback.getState() == 0) { // 最多等待50次，每次30毫秒，超时则直接返回callback中当前的结果
            times--;
            try {
                // An interrupt ends the wait. The thread's interrupt flag is set again and the
                // callback's current result is returned.
                Thread.sleep(30); // 等待回调
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return callback.getFaceDetectResult();
    }

    protected IActivityHelper activityHelper;

    public IActivityHelper getActivityHelper() {
        return activityHelper;
    }

    public void setActivityHelper(IActivityHelper activityHelper) {
        this.activityHelper = activityHelper;
    }

    /**
     * A helper, when set, starts the activity, and a non-zero result is only logged. Without one
     * the stored Context starts it, and Android requires FLAG_ACTIVITY_NEW_TASK on the intent when
     * that Context is not an Activity.
     */
    public void startActivity(Intent intent) {
        if (activityHelper != null) {
            LogUtil.d("activityHelper.startActivity, intent=" + intent);
            int result = activityHelper.startActivity(this.getContext(), intent);
            if (result != 0) {
                LogUtil.e("Error while activityHelper.startActivity, result=" + result);
            }
        } else {
            this.getContext().startActivity(intent);
        }
    }

    public interface IActivityHelper {
        /**
         * 自定义 StartActivity 回调方法（默认实现为 Context.startActivity）
         * @param context 当前 Activity 的 context
         * @param intent 要启动的 Activty 对应的 intent
         * @return 0 表示成功，非 0 表示失败 （该结果将记录到日志）
         */
        int startActivity(Context context, Intent intent);
    }

    /**
     * 调用授权类的回调事件接口<br>
     * 回调事件分为成功、错误、消息三个类型<br>
     * 回调事件类型通过参数{@link #KEY_CALLBACK_TYPE}区分<br>
     * 用于AuthCallback回调参数的常量定义
     */
    public interface AuthCallback {
        /**
         * 错误回调判断类型码
         * --> 2
         */
        static final public int CALLBACK_TYPE_ERROR = 2;
        /**
         * 成功回调判断类型码<br>
         * --> 1
         */
        static final public int CALLBACK_TYPE_SUCCESS = 1;
        /**
         * 消息推送判断类型码<br>
         * --> 3
         */
        static final public int CALLBACK_TYPE_MESSAGE = 3;

        /**
         * Callback回调参数Bundle K:回调类型码<br>
         * 回调类型<br>
         * 参见
         *
         * @see Processor
         * @see #CALLBACK_TYPE_ERROR
         * @see #CALLBACK_TYPE_SUCCESS
         * @see #CALLBACK_TYPE_MESSAGE
         *
         * 取值：int
         */
        static final public String KEY_CALLBACK_TYPE = "K_CALLBACK_TYPE";

        /**
         * Callback回调参数Bundle K:错误时对应错误码<br>
         * 错误时对应错误码,参见
         *
         * @see Processor
         * 取值: int
         */
        static final public String KEY_CALLBACK_ERRORCODE = "K_CALLBACK_ERRORCODE";

        /**
         * Callback回调参数Bundle K:消息消息内容<br>
         * 当回调类型为@see #CALLBACK_TYPE_MESSAGE时<br>
         * 取值：String
         */
        static final public String KEY_CALLBACK_MESSAGE = "K_CALLBACK_MESSAGE";

        /**
         * Callback回调参数Bundle K:结果数据<br>
         */
        static final public String KEY_CALLBACK_RESULTDATA = "K_CALLBACK_RESULTDATA";


        /**
         * 后台记录参数键
         */
        static final public String KEY_RECORD_CODE = "code";
        static final public String KEY_RECORD_MSG = "msg";





        /**
         * 授权成功回调结果
         *
         * @param authContext AuthContext认证上下文
         * @param data Bundle data
         */
        void onSuccess(AuthContext authContext, Bundle data);

        /**
         * 授权中回调消息，主要是计算过程中，例如不同的活体步骤回调等
         *
         * @param authContext AuthContext authContext
         * @param message the string message
         * @param data Bundle data
         */
        void onMessage(AuthContext authContext, String message, Bundle data);

        /**
         * 错误回调
         *
         * @param authContext AuthContext authContext
         * @param errorCode int errorCode
         * @param data Bundle data
         */
        void onError(AuthContext authContext, int errorCode, Bundle data);

        /**
         * Receives diagnostic bundles, such as the one process builds from a Throwable with code
         * 10099, the version and the stack.
         */
        void doRecord(Bundle bundle);

        public static final int MSG_ONFACEDETECT = 1;
    }

}
