/*
 * Drives a certification flow in two requests on UserRepo, both sending the current token or an
 * empty one. getZmCertBizData sends name and ID number and hands the returned bizNo and merchantId
 * to the view to start certification; notifyZmCertifyResult later sends name, ID number and bizNo
 * back and reports pass or fail through syncZmCertStatus. Both requests share one
 * CompositeDisposable, dismiss the view's dialog when they end, and deliver results on the main
 * thread.
 */
package com.midanor.zhengwuwang.presenter;

import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.core.ApiException;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.midanor.zjzwfw.rxdatasource.IdCardConflictException;
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataBean;
import com.midanor.zjzwfw.rxdatasource.model.ZmCertBizDataBody;
import com.midanor.zjzwfw.rxdatasource.model.ZmCertSyncBody;
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountOldAccountBean;
import com.midanor.zjzwfw.rxdatasource.repository.UserRepo;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

public class ZmCertPresenter extends BasePresenter {
    private UserRepo mRepo;
    private CompositeDisposable mDisposable;
    private ZmCertView mView;

    public ZmCertPresenter(ZmCertView view) {
        mRepo = UserRepo.getInstance();
        mDisposable = new CompositeDisposable();
        mView = view;
    }

    public void getZmCertBizData(String realName, String idNumber) {
        // Clears any request still pending, including an earlier result notification, before
        // fetching new biz data.
        if (mDisposable != null) {
            mDisposable.clear();
        }
        // The two integer arguments are the same fixed value on every call.
        mDisposable.add(mRepo.getZmCertBizData(new ZmCertBizDataBody
                (realName, idNumber, 1, AccountUtil.getTokenOrEmpty(), 1))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.dismissDialog();
                    }
                })
                .subscribeWith(new DisposableSingleObserver<ZmCertBizDataBean>() {
                    @Override
                    public void onSuccess(ZmCertBizDataBean zmCertBizDataBean) {
                        mView.startZmCert(zmCertBizDataBean.getBizNo(), zmCertBizDataBean.getMerchantId());
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An ID card conflict carries JSON in its message, parsed by Gson into the
                        // account handed to the view; other failures only show a toast.
                        if (t instanceof IdCardConflictException) {
                            mView.onIdCardConflict(new Gson().fromJson(t.getMessage(), FoundAccountOldAccountBean.class));
                        } else {
                            Tools.showToast(ExceptionResolver.msgFor(t));
                        }
                    }
                }));
    }

    public void notifyZmCertifyResult(String realName, String idNumber, String bizNo) {
        // Adds to the container without clearing it, so a biz-data request still pending is not
        // cancelled by this call.
        mDisposable.add(mRepo.notifyZmCertifyResult(new ZmCertSyncBody(realName, idNumber, bizNo, AccountUtil.getTokenOrEmpty()))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.dismissDialog();
                    }
                })
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        mView.syncZmCertStatus(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // An ApiException is reported to the view as a not-passed status; any
                        // other error only shows a toast and leaves syncZmCertStatus uncalled.
                        if (t instanceof ApiException) {
                            mView.syncZmCertStatus(false);
                        } else {
                            Tools.showToast(ExceptionResolver.msgFor(t));
                        }
                    }
                }));
    }

    @Override
    public void unsubscribe() {
        // clear() cancels both kinds of request, and their doFinally actions still dismiss the
        // dialog.
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    public interface ZmCertView extends BaseView {
        void startZmCert(String bizNo, String merchantId);

        void syncZmCertStatus(boolean isPass);

        void onIdCardConflict(FoundAccountOldAccountBean account);
    }
}
