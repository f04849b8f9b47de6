/*
 * Sends a "notify me later" request for a service and shows the result as a toast on the main
 * thread. Each request's subscription goes into one shared composite disposable. That container is
 * cleared before each new request and on unsubscribe. Because it is cleared and not disposed, the
 * presenter can still be reused afterwards.
 */
package com.midanor.zhengwuwang.presenter;

import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.module.service.ServiceRepo;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.Tools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;

@Deprecated
public class NotifyMeLaterPresenter extends BasePresenter {

    private ServiceRepo mRepo = ServiceRepo.getInstance();
    private CompositeDisposable mDisposable;

    public NotifyMeLaterPresenter() {
        mDisposable = new CompositeDisposable();
    }

    public void setReminderForService(int serviceId) {
        // Clearing here disposes any request still pending, so only the latest call can show a
        // toast.
        if (mDisposable != null) {
            mDisposable.clear();
        }
        Disposable disposable = mRepo.notifyMeLater(serviceId,
                AccountUtil.getTokenOrEmpty())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        Tools.showToast("提交成功");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast shows the message from ExceptionResolver, not the raw
                        // exception text.
                        Tools.showToast(ExceptionResolver.msgFor(e));
                    }
                });

        mDisposable.add(disposable);
    }

    @Override
    public void unsubscribe() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }
}
