/*
 * Fetches the splash picture data from ChoreRepo and hands it to the view on the main thread, and
 * records clicks on a splash by id. The view has two showPic forms: one taking the SplashBean when
 * it arrives, and one without arguments used when the fetch fails.
 */
package com.midanor.zhengwuwang.presenter;

import com.midanor.zjzwfw.rxdatasource.model.SplashBean;
import com.midanor.zjzwfw.rxdatasource.repository.ChoreRepo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

public class SplashPicPresenter extends BasePresenter {
    private ChoreRepo mRepo;
    private CompositeDisposable mDisposable;
    private SplashPicView mView;

    public SplashPicPresenter(SplashPicView view) {
        mRepo = ChoreRepo.getInstance();
        mDisposable = new CompositeDisposable();
        mView = view;
    }

    public void getSplash() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
        // A Single delivers one SplashBean or one error, so each fetch that is not cancelled ends
        // in exactly one showPic call.
        mDisposable.add(mRepo.getSplashPic()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SplashBean>() {
                    @Override
                    public void onSuccess(SplashBean splash) {
                        mView.showPic(splash);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The failure is only logged; the no-argument showPic lets the view handle
                        // the missing picture.
                        e.printStackTrace();
                        mView.showPic();
                    }
                }));
    }

    public void logClickEvent(int id) {
        // Not added to mDisposable, so unsubscribe does not cancel it; both its outcomes are
        // ignored.
        mRepo.logSplashClick(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void unsubscribe() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    public interface SplashPicView {
        void showPic(SplashBean splash);
        void showPic();
    }
}
