/*
 * RxJava observer base for network calls: each emitted value goes to the abstract onSuccess, and
 * an error is printed and then passed to onFailed, which does nothing unless overridden. The view
 * is held weakly, so a pending request does not keep it reachable.
 */
package cn.fenvilin.kx.ipresenter.net;

import cn.fenvilin.kx.iview.IViewSD;

import io.reactivex.observers.ResourceObserver;

import java.lang.ref.WeakReference;

public abstract class SDNetObserver<T> extends ResourceObserver<T> {
    private WeakReference<IViewSD> mView;

    public SDNetObserver(IViewSD view) {
        mView = new WeakReference<>(view);
    }

    public abstract void onSuccess(T rlt);

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        mView.get();
        onFailed(t);
    }


    @Override
    public void onNext(T rlt) {
        onSuccess(rlt);
    }

    @Override
    public void onComplete() {

    }

    public void onFailed(Throwable t) {

    }
}
