/*
 * RxJava Observer base that hands each subscription's Disposable to the subclass. onError logs the
 * error and then calls onFailure, and onComplete calls onSuccess; onNext is left to subclasses.
 */
package com.fenvilin.library.provider.observer;

import com.fenvilin.library.utils.log.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RxObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable disposable) {
        addDisposable(disposable);
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
        LogUtil.log("onError----", throwable.toString());
        onFailure();
    }

    @Override
    public void onComplete() {
        // Runs once at completion, not per item, and never after an error.
        onSuccess();
    }

    protected abstract void addDisposable(Disposable disposable);

    protected void onSuccess() {

    }

    protected void onFailure() {
    }
}
