/*
 * Runs one payment procedure and delivers its outcome through the shared EventBus2 channels
 * "back", "error" and "complete" rather than through return values. Callers chain onBack,
 * onFailure, onLoading and onSuccess, then call start. start clears the bus, subscribes to the
 * three channels and launches the branch chosen by the type. Both branches fetch a token first:
 * paidOrder then posts a built page address to complete, and paidNumber asks for a count and posts
 * it. Callbacks are read from the fields when each event fires, and every handler hides the
 * loading indicator before calling the user callback.
 */
package cn.com.norronix.zjmpay.builder;

import android.app.Activity;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import cn.com.norronix.zjessc.tools.ZjEsscException;
import cn.com.norronix.zjmpay.ZjMedicalPaySDK;
import cn.com.norronix.zjmpay.activity.WebUtils;
import cn.com.norronix.zjmpay.eventbus.EventBus2;
import cn.com.norronix.zjmpay.eventbus.EventCallback;
import cn.com.norronix.zjmpay.interf.Action;
import cn.com.norronix.zjmpay.interf.Action1;
import cn.com.norronix.zjmpay.interf.ErrorCallBack;
import cn.com.norronix.zjmpay.interf.progress.ProgressDialogAction;
import cn.com.norronix.zjmpay.network.ZjMedicalHttp;
import cn.com.norronix.zjmpay.network.ZjMedicalPage;

import java.util.HashMap;

@SuppressWarnings({"unchecked", "WeakerAccess"})
public class ProcedureFlow<E> {

    // Passed to EventBus2 as the expected payload type when start subscribes to the complete
    // channel.
    protected Class<? extends E> mClz;
    protected String mType;
    protected String mIdcard;
    protected String mName;
    protected String mSignNo;

    protected ErrorCallBack errorCallBack;
    protected Action1 backAction;
    protected Action<E> completeAction;
    protected Action<Boolean> loadingAction;

    protected ProcedureFlow(Class<? extends E> clz, String type, String idcard, String name, String signNo) {
        mClz = clz;
        mType = type;
        mIdcard = idcard;
        mSignNo = signNo;
        mName = name;
    }

    /**
     * 获取Token
     */
    public void getToken(final Action1 next) {
        // onStart shows loading. On failure, loading is hidden and the exception goes to the error
        // channel, so the onFailure callback hears of it only through the handler that start
        // registers. On success loading stays on; the next step or the complete handler hides it.
        ZjMedicalHttp.fetchToken(mIdcard, mName, new ZjMedicalHttp.Callback2<Void>() {
            @Override
            public void onStart() {
                if (loadingAction != null) {
                    loadingAction.onAction(true);
                }
            }

            @Override
            public void onError(String message, ZjEsscException exception) {
                if (loadingAction != null) {
                    loadingAction.onAction(false);
                }
                EventBus2.getInstance().post("error", exception);
            }

            @Override
            public void onSuccess(Void aVoid) {
                // A null next makes this a bare token fetch with no follow-up step.
                if (next != null) {
                    next.onAction();
                }
            }
        });
    }

    /**
     * 页面返回对应操作
     *
     * @param backAction 返回函数
     */
    @CheckResult
    @NonNull
    public ProcedureFlow<E> onBack(Action1 backAction) {
        this.backAction = backAction;
        return this;
    }

    /**
     * 过程中异常返回对应操作
     *
     * @param errorCallBack 失败回调函数
     */
    @CheckResult
    @NonNull
    public ProcedureFlow<E> onFailure(ErrorCallBack errorCallBack) {
        this.errorCallBack = errorCallBack;
        return this;
    }

    /**
     * 设置加载状态变化时的动作
     *
     * @param onLoading 操作函数
     */
    @CheckResult
    @NonNull
    public ProcedureFlow<E> onLoading(Action<Boolean> onLoading) {
        this.loadingAction = onLoading;
        return this;
    }

    /**
     * 全过程结束返回
     *
     * @param onSuccess 回调函数
     */
    @CheckResult
    @NonNull
    public ProcedureFlow<E> onSuccess(Action<E> onSuccess) {
        this.completeAction = onSuccess;
        return this;
    }

    /**
     * 启动流程
     *
     * @param activity 活动
     */
    public void start(Activity activity) {
        // With no onLoading callback set, a progress dialog bound to the given activity becomes
        // the loading indicator.
        if (loadingAction == null) {
            loadingAction = new ProgressDialogAction(activity);
        }
        // Clearing the shared bus removes every earlier subscription, including those of other
        // flows and of page subscriptions, so only the most recently started flow receives these
        // events.
        EventBus2.getInstance().clear();
        EventBus2.getInstance().register("back", String.class, new EventCallback<String>() {
            @Override
            public void onEvent(String value) {
                if (loadingAction != null) {
                    loadingAction.onAction(false);
                }
                // Loading is hidden for any back event, but backAction runs only when the posted
                // string equals this flow's type. With type "paidOrder", a posted "paidNumber"
                // only hides loading.
                if (backAction != null && !TextUtils.isEmpty(mType) && mType.equals(value)) {
                    backAction.onAction();
                }
            }
        });
        EventBus2.getInstance().register("error", ZjEsscException.class, new EventCallback<ZjEsscException>() {
            @Override
            public void onEvent(ZjEsscException value) {
                if (loadingAction != null) {
                    loadingAction.onAction(false);
                }
                if (errorCallBack != null) {
                    // Passes the exception's code field and its message to the failure callback.
                    errorCallBack.onFailure(value.code, value.getMessage());
                }
            }
        });
        EventBus2.getInstance().register("complete", mClz, new EventCallback<E>() {
            @Override
            public void onEvent(E e) {
                if (loadingAction != null) {
                    loadingAction.onAction(false);
                }
                // A null payload is dropped after loading is hidden, so onSuccess never receives
                // null.
                if (completeAction != null && e != null) {
                    completeAction.onAction(e);
                }
            }
        });
        // The type is matched against two fixed strings. Any other type, or null, registers the
        // handlers but starts no request.
        if ("paidOrder".equals(mType)) {
            getToken(new Action1() {
                @Override
                public void onAction() {
                    // The ticket, channel number and sign number are read when the token step
                    // succeeds, not when start is called. They become the query parameters of the
                    // paid-order page address.
                    EventBus2.getInstance().post("complete",
                            WebUtils.resolveDeployUrl(new HashMap<String, String>() {
                                {
                                    put("ticket", ZjMedicalPaySDK.getConfig().ticket);
                                    put("channelNo", ZjMedicalPaySDK.getConfig().channelNo);
                                    put("signNo", mSignNo);
                                }
                            }, ZjMedicalPage.getPaidOrder()));
                }
            });
        } else if ("paidNumber".equals(mType)) {
            getToken(new Action1() {
                @Override
                public void onAction() {
                    // onStart is left empty because loading is already on from the token request.
                    ZjMedicalHttp.getPaidNumber(mIdcard, mName, new ZjMedicalHttp.Callback2<Integer>() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            if (loadingAction != null) {
                                loadingAction.onAction(false);
                            }
                            EventBus2.getInstance().post("complete", integer);
                        }

                        @Override
                        public void onError(String message, ZjEsscException exception) {
                            if (loadingAction != null) {
                                loadingAction.onAction(false);
                            }
                            EventBus2.getInstance().post("error", exception);
                        }
                    });
                }
            });
        }
    }
}
