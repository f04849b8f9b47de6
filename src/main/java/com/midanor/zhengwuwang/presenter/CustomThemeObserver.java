package com.midanor.zhengwuwang.presenter;

import com.ali.zw.biz.rxdatasource.model.ThemeBean;
import com.j2c.enhance.SoLoad371662184;

import io.reactivex.observers.DisposableObserver;

import java.util.List;

/**
 * Receives the theme list stream for one presenter and forwards events to it.
 */
class CustomThemeObserver extends DisposableObserver<List<ThemeBean>> {

    /**
     * Final, so each observer stays tied to the presenter that created it.
     */
    final CustomThemePresenter presenter;

    static {
        SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", CustomThemeObserver.class);
    }

    CustomThemeObserver(CustomThemePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Each theme list (cached, then the server's) goes to the presenter's view; a failed load
     * leaves the home in its default look.
     */
    @Override
    public void onNext(List<ThemeBean> themeBeen) {
        presenter.mView.showCustomTheme(themeBeen);
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }

}
