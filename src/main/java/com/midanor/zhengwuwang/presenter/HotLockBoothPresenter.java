/*
 * Loads the locked booth services for a city, sending the stored token or an empty one, and passes
 * non-empty lists to the view on the main thread. Each call disposes the previous subscription and
 * keeps the new one in the same field, so only the latest request stays live and unsubscribe stops
 * that one.
 */
package com.midanor.zhengwuwang.presenter;

import com.midanor.zjzwfw.AccountUtil;
import com.ali.zw.biz.rxdatasource.module.service.bean.MicroServiceBean;
import com.midanor.zjzwfw.rxdatasource.repository.ServiceRepo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class HotLockBoothPresenter extends BasePresenter {
    private ServiceRepo mRepo;
    /**
     * Starts as an empty CompositeDisposable but is replaced by the observer on the first load,
     * hence the plain Disposable type.
     */
    private Disposable mDisposable;
    private HotLockBoothView mView;

    public HotLockBoothPresenter(HotLockBoothView view) {
        mRepo = ServiceRepo.getInstance();
        mDisposable = new CompositeDisposable();
        mView = view;
    }

    public void getLockedBooth(String cityId) {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // distinct() drops a list equal to one already emitted, so a repeated result does not
        // redraw the view.
        mDisposable = mRepo.lockedBooth(cityId, AccountUtil.getTokenOrEmpty())
                .distinct()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<MicroServiceBean>>() {
                    @Override
                    public void onNext(List<MicroServiceBean> value) {
                        // An empty list leaves the view as it was.
                        if (!value.isEmpty()) {
                            mView.showHotLockBooth(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void unsubscribe() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    public interface HotLockBoothView {
        void showHotLockBooth(List<MicroServiceBean> services);
    }
}
