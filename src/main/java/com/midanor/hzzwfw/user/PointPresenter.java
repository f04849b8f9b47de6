/*
 * Reports point-earning actions (app use, entry sign, sign-in, reading and sharing) to the chore
 * or user repository, using the token from AccountUtil.getTokenOrEmpty, and shows the points
 * gained through the view. All four request methods share one CompositeDisposable and clear it
 * before starting, so a new request drops the callbacks of any request still pending. A
 * BadTokenException from any of them makes the view ask for a new login. Other errors are handled
 * differently by each method.
 */
package com.midanor.hzzwfw.user;

import android.text.TextUtils;

import com.midanor.zhengwuwang.presenter.BasePresenter;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.core.BadTokenException;
import com.ali.zw.biz.rxdatasource.model.PointTaskBean;
import com.midanor.zjzwfw.rxdatasource.repository.ChoreRepo;
import com.midanor.zjzwfw.rxdatasource.repository.UserRepo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;

public class PointPresenter extends BasePresenter {

    /**
     * Read by createObserver's onSuccess when the result arrives, not when the request starts.
     * Only addPointAPP and addEntrySign set it.
     */
    private boolean mNeedShowToast = false;

    private UserRepo mUserRepo;
    private ChoreRepo mChoreRepo;
    private PointView mView;
    private CompositeDisposable mDisposable;

    public PointPresenter(PointView mPointView) {
        this.mUserRepo = UserRepo.getInstance();
        this.mChoreRepo = ChoreRepo.getInstance();
        this.mView = mPointView;
        this.mDisposable = new CompositeDisposable();
    }


    /**
     * Stores the toast flag and then replaces any pending request with an app-points request.
     */
    public void addPointAPP(boolean needShowPointGainedNotice, String tid) {
        if (mDisposable != null) {
            mDisposable.clear();
        }
        mNeedShowToast = needShowPointGainedNotice;
        mDisposable.add(mChoreRepo.addPointApp(AccountUtil.getTokenOrEmpty(), tid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createObserver()));
    }

    /**
     * Works like addPointAPP but calls the entry-sign endpoint. A later call overwrites
     * mNeedShowToast for whichever request is still live.
     */
    public void addEntrySign(boolean needShowPointGainedNotice, String tid) {
        if (mDisposable != null) {
            mDisposable.clear();
        }
        mNeedShowToast = needShowPointGainedNotice;
        mDisposable.add(mChoreRepo.addEntrySign(AccountUtil.getTokenOrEmpty(), tid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createObserver()));
    }

    /**
     * Captures the toast flag in a final parameter rather than in mNeedShowToast. On success the
     * sign-in callback runs even when no toast is shown.
     */
    public void addPointSign(final boolean needShowPointGainedNotice, String tid) {
        if (mDisposable != null) {
            mDisposable.clear();
        }
        mDisposable.add(mChoreRepo.addPointSign(AccountUtil.getTokenOrEmpty(), tid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<PointTaskBean>() {
                    @Override
                    public void onSuccess(PointTaskBean pointTaskBean) {
                        if (needShowPointGainedNotice && !TextUtils.isEmpty(pointTaskBean.getDisplayText())) {
                            mView.showPointToast(pointTaskBean.getDisplayText(), pointTaskBean.getPoint());
                        }
                        if (mCallback != null) {
                            mCallback.setSignIn();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BadTokenException) {
                            mView.needReLogin();
                        } else {
                            showErrorMsg(e);
                        }
                    }
                }));
    }

    /**
     * Optional listener, set through setSignInCallback and used only by addPointSign. It may stay
     * null.
     */
    private SignInCallback mCallback;

    public void setSignInCallback(SignInCallback callback) {
        mCallback = callback;
    }

    /**
     * On success the toast is shown even when the display text is empty. On a non-token error, a
     * share still shows a share-success toast, while a read fails silently.
     */
    public void addPointForReadAndShare(String tid, String type, final boolean isPointForShare) {
        if (mDisposable != null) {
            mDisposable.clear();
        }
        mDisposable.add(mUserRepo.addPointForReadAndShare(AccountUtil.getTokenOrEmpty(), tid, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSingleObserver<PointTaskBean>() {
                    @Override
                    public void onSuccess(PointTaskBean pointTaskBean) {
                        mView.showPointToast(pointTaskBean.getDisplayText(), pointTaskBean.getPoint());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof BadTokenException) {
                            mView.needReLogin();
                        } else if (isPointForShare) {
                            Tools.showToast("分享成功啦");
                        }
                    }
                }));
    }

    /**
     * A new observer for each addPointAPP and addEntrySign call. Errors other than
     * BadTokenException are dropped without notice.
     */
    private DisposableSingleObserver<PointTaskBean> createObserver() {
        return new DisposableSingleObserver<PointTaskBean>() {
            @Override
            public void onSuccess(PointTaskBean pointTaskBean) {
                // For example, with mNeedShowToast true and an empty display text, nothing is
                // shown.
                if (mNeedShowToast && !TextUtils.isEmpty(pointTaskBean.getDisplayText())) {
                    mView.showPointToast(pointTaskBean.getDisplayText(), pointTaskBean.getPoint());
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof BadTokenException) {
                    mView.needReLogin();
                }
            }
        };
    }

    /**
     * Clears the pending requests but keeps the container usable for later calls.
     */
    @Override
    public void unsubscribe() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    /**
     * The view receives the display text and the point count, and is asked to log in again when
     * the token is rejected.
     */
    public interface PointView {
        void showPointToast(String advice, int point);

        void needReLogin();
    }

    /**
     * Notified after a successful addPointSign.
     */
    public interface SignInCallback{
        void setSignIn();
    }
}
