/*
 * Base presenter that builds shared collaborators from the activity: a data manager, a Gson
 * instance, a CtidAuthService and a CompositeDisposable. Subclasses register each subscription
 * with addDisposed, and detachView cancels all of them at once.
 */
package cn.fenvilin.kx.ipresenter;

import android.app.Activity;
import android.content.Context;

import cn.galtatix.verification.lib_identify.identification.CtidAuthService;
import cn.fenvilin.kx.ipresenter.manager.SDDataManager;

import com.google.gson.Gson;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class SDAbsPresenterImp implements SDIPresenter {
    public final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected final CompositeDisposable mCompositeDisposable;
    protected SDDataManager manager;
    protected Gson gson;
    protected CtidAuthService mCtidAuthService;

    public SDAbsPresenterImp(Activity context) {
        mContext = context;
        mCompositeDisposable = new CompositeDisposable();
        manager = new SDDataManager(context);
        gson = new Gson();
        mCtidAuthService = new CtidAuthService(context);
    }

    @Override
    public void detachView() {
        // clear disposes every registered subscription while leaving the container usable for
        // later additions.
        mCompositeDisposable.clear();
    }

    /**
     * 取消disposable
     *
     * @param disposable
     */
    public void detachDisposable(Disposable disposable) {
        // Null or already disposed subscriptions are ignored; otherwise the subscription is
        // disposed and then removed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            synchronized (mCompositeDisposable) {
                mCompositeDisposable.remove(disposable);
            }
        }
    }

    /**
     * 添加取消接口，这样如果请求中界面退出了可以把它取消了
     *
     * @param disposable
     */
    public void addDisposed(Disposable disposable) {
            mCompositeDisposable.add(disposable);
    }
}
