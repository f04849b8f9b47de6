package cn.fenvilin.kx.util.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** An Observer whose subclasses take the subscription in onSubscribeCompat; errors are printed. */
public abstract class SDCompatObserver<T> implements Observer<T> {

    protected abstract void onSubscribeCompat(Disposable d);

    @Override
    public final void onSubscribe(Disposable d) {
        onSubscribeCompat(d);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
    }
}
