/*
 * Submits a real-name identity check built from name, ID number, sex and nation plus the saved
 * access token, then routes the outcome to the view on the main thread. Success calls authSuccess,
 * a bad token asks for re-login, an ID card conflict hands over the parsed account, and other
 * failures show a toast. The view's dialog is dismissed whatever the outcome.
 */
package com.midanor.zhengwuwang.presenter;

import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.core.BadTokenException;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.midanor.zjzwfw.rxdatasource.IdCardConflictException;
import com.midanor.zjzwfw.rxdatasource.model.IdentityAuthenticationBody;
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountOldAccountBean;
import com.midanor.zjzwfw.rxdatasource.repository.UserRepo;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.observers.DisposableCompletableObserver;

public class IdentityAuthenticationPresenter extends BasePresenter {
    private UserRepo mRepo;
    private CompositeDisposable mDisposable;
    private IdentityAuthenticationView mView;

    public IdentityAuthenticationPresenter(IdentityAuthenticationView view) {
        mRepo = UserRepo.getInstance();
        mDisposable = new CompositeDisposable();
        mView = view;
    }

    public void identityAuthentication(String name, String idNumber, String sex, String nation) {
        if (mDisposable != null) {
            // Clearing drops any earlier submission still running, so only the latest result
            // reaches the view.
            mDisposable.clear();
        }

        // The token is read from shared preferences under access_token, defaulting to an empty
        // string when absent; the last argument is a fixed marker string sent with every body.
        mDisposable.add(mRepo.identityAuthentication(new IdentityAuthenticationBody
                (name, idNumber, sex, nation, SharedPreferencesUtil.getString("access_token", ""),
                        "completeRealName"))
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mView.dismissDialog();
                    }
                })
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        mView.authSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (t instanceof BadTokenException) {
                            mView.reLogin();
                        } else if (t instanceof IdCardConflictException) {
                            // The conflict exception carries JSON in its message, which Gson turns
                            // into a FoundAccountOldAccountBean for the view.
                            mView.onIdCardConflict(new Gson().fromJson(t.getMessage(),
                                    FoundAccountOldAccountBean.class));
                        } else {
                            Tools.showToast(ExceptionResolver.msgFor(t));
                        }
                    }
                }));

    }

    @Override
    public void unsubscribe() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    public interface IdentityAuthenticationView extends BaseView {
        void authSuccess();

        void reLogin();

        void onIdCardConflict(FoundAccountOldAccountBean account);
    }
}
