/*
 * Loads the app theme list from the shared ChoreRepo instance and hands it to a CustomThemeView.
 * getCustomTheme subscribes a CustomThemeObserver on the Android main thread, and that observer
 * calls the view's showCustomTheme. unsubscribe clears the CompositeDisposable that holds the
 * subscriptions.
 */
package com.midanor.zhengwuwang.presenter;

import com.ali.zw.biz.rxdatasource.model.ThemeBean;
import com.midanor.zjzwfw.rxdatasource.repository.ChoreRepo;
import com.j2c.enhance.SoLoad371662184;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class CustomThemePresenter extends BasePresenter {

    private ChoreRepo mRepo;
    /**
     * This field is package-private so that CustomThemeObserver, in the same package, can reach
     * the view.
     */
    final CustomThemeView mView;
    private CompositeDisposable mDisposable;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", CustomThemePresenter.class);
    }

    public interface CustomThemeView {
        void showCustomTheme(List<ThemeBean> list);
    }

    public CustomThemePresenter(CustomThemeView view) {
        mView = view;
        mRepo = ChoreRepo.getInstance();
        mDisposable = new CompositeDisposable();
    }

    @Override
    public void unsubscribe() {
        // clear disposes every held subscription but keeps the container usable, so getCustomTheme
        // can run again afterwards.
        mDisposable.clear();
    }

    /**
     * Loads the home's theme (the cached one first, then the server's) for the view; every request
     * goes into the presenter's container.
     */
    public void getCustomTheme() {
        mDisposable.add(mRepo.getAppTheme()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CustomThemeObserver(this)));
    }

}
