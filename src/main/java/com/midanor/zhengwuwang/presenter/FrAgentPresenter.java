/*
 * Checks and then binds agent details through the shared UserRepo, reporting success to optional
 * callbacks and failures as toasts. Both requests live in one CompositeDisposable, so starting
 * either cancels whatever request is still pending, and unsubscribe cancels the rest. Results and
 * toasts are delivered on the Android main thread.
 */
package com.midanor.zhengwuwang.presenter;

import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.midanor.zjzwfw.rxdatasource.repository.UserRepo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;

public class FrAgentPresenter extends BasePresenter {
    private UserRepo mRepo;
    private FrAgentView.CheckResultCallback mCheckResultCallback;
    private FrAgentView.BindResultCallback mBindResultCallback;
    /**
     * Holds the in-flight request; clear() rather than dispose() keeps the container usable for
     * later calls.
     */
    private CompositeDisposable mDisposable;

    public FrAgentPresenter() {
        mRepo = UserRepo.getInstance();
        mDisposable = new CompositeDisposable();
    }

    public void setCheckResultCallback(FrAgentView.CheckResultCallback checkResultCallback) {
        mCheckResultCallback = checkResultCallback;
    }

    public void setBindResultCallback(FrAgentView.BindResultCallback bindResultCallback) {
        mBindResultCallback = bindResultCallback;
    }

    /**
     * Clearing first means a repeated check, or a check started during a bind, drops the earlier
     * request's result.
     */
    public void checkAgentInfo(String agentName, String documentNumber) {
        if (mDisposable != null) {
            mDisposable.clear();
        }

        mDisposable.add(mRepo.checkFrAgentInfo(agentName, documentNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // Callbacks are optional; with none set, a passed check has no visible
                        // effect.
                        if (mCheckResultCallback != null) {
                            mCheckResultCallback.checkPass();
                        }
                    }

                    // Failures go to a toast worded by ExceptionResolver; no callback hears of
                    // them.
                    @Override
                    public void onError(Throwable t) {
                        Tools.showToast(ExceptionResolver.msgFor(t));
                    }
                }));
    }

    /**
     * Same flow as checkAgentInfo, but it also sends the login name and reports success to the
     * bind callback instead.
     */
    public void bindAgentInfo(String loginName, String agentName, String documentNumber) {
        if (mDisposable != null) {
            mDisposable.clear();
        }

        mDisposable.add(mRepo.bindFrAgentInfo(loginName, agentName, documentNumber)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (mBindResultCallback != null) {
                            mBindResultCallback.bindPass();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Tools.showToast(ExceptionResolver.msgFor(t));
                    }
                }));

    }

    /**
     * Cancels a pending check or bind without disposing the container, so the presenter can still
     * be reused.
     */
    @Override
    public void unsubscribe() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    /**
     * Groups the two success callbacks; each is set on its own setter and may stay null.
     */
    public interface FrAgentView {
        interface BindResultCallback {
            void bindPass();
        }

        interface CheckResultCallback {
            void checkPass();
        }
    }
}
