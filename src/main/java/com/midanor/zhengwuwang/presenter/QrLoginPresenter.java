/*
 * Confirms a QR code login for the given URL, sending the current token or an empty one, and tells
 * the view on the main thread once it succeeds. Success calls onLoginSuccess; failures only show a
 * toast worded by ExceptionResolver.
 */
package com.midanor.zhengwuwang.presenter;

import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.midanor.zjzwfw.rxdatasource.repository.UserRepo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableCompletableObserver;

public class QrLoginPresenter extends BasePresenter {
    private UserRepo mRepo;
    private CompositeDisposable mDisposable;
    private QrLoginView mView;

    public QrLoginPresenter(QrLoginView view) {
        mRepo = UserRepo.getInstance();
        mDisposable = new CompositeDisposable();
        mView = view;
    }

    public void qrLogin(String url) {
        if (mDisposable != null) {
            // A new scan clears any earlier confirmation still pending, so its result is never
            // delivered.
            mDisposable.clear();
        }
        mDisposable.add(mRepo.qrLogin(AccountUtil.getTokenOrEmpty(), url)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() {
                        mView.dismissDialog();
                    }
                })
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        mView.onLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Tools.showToast(ExceptionResolver.msgFor(e));
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    public interface QrLoginView extends BaseView {
        void onLoginSuccess();
    }
}
