/*
 * Loads a splash picture from the shared ChoreRepo and delivers it to a SplashPicView on the
 * Android main thread, and reports splash clicks back to the repo. getSplash keeps its
 * subscription in a CompositeDisposable, and unsubscribe clears that container, so a view being
 * torn down should call unsubscribe to stop late showPic callbacks.
 */
package com.mpaas;

import com.midanor.zhengwuwang.presenter.BasePresenter;
import com.ali.zw.biz.rxdatasource.model.SplashBean;
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableSingleObserver;

public class SplashPicPresenter extends BasePresenter {

    private SplashPicView mView;
    private ChoreRepo mRepo = ChoreRepo.getInstance();
    private CompositeDisposable mDisposable;

    public SplashPicPresenter(SplashPicView view) {
        mView = view;
        mDisposable = new CompositeDisposable();
    }

    public void getSplash() {

        // Cancels any earlier splash load still running, so two quick calls cannot both reach the
        // view. clear() rather than dispose() keeps the container usable for the next call.
        if (mDisposable != null)
            mDisposable.clear();

        Disposable disposable = mRepo.getSplashPic()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<SplashBean>() {

                    @Override
                    public void onSuccess(SplashBean data) {
                        mView.showPic(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the no-argument showPic is called, so the view still gets a
                        // callback and can show its fallback.
                        mView.showPic();
                    }
                });

        mDisposable.add(disposable);
    }

    public void logClickEvent(int id) {
        // This subscription is not added to mDisposable, so unsubscribe does not cancel it, and
        // both its success and its error are ignored.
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

    /**
     * Callback target: one overload for a loaded splash and one for the failure path.
     */
    public interface SplashPicView {
        void showPic();

        void showPic(SplashBean splash);

    }

    @Override
    public void unsubscribe() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }
}
