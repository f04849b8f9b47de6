package cn.fenvilin.kx.util.rx;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

/** Transformers the presenters compose into their request chains. */
public class SDRxcompat {

    /** Work on the io scheduler, results on the main thread. */
    public static <T> ObservableTransformer<T, T> doSchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Runs the action once the chain ends, by an error or by completing. */
    public static <T> ObservableTransformer<T, T> doOnErrorOrComplete(Action action) {
        return upstream -> upstream.doOnError(e -> action.run()).doOnComplete(action);
    }
}
