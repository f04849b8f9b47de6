/*
 * Screen with no layout of its own that drives a network ID flow and then finishes. On creation it
 * fetches the "net" card detail. A card with a licenseId starts the network ID SDK with the card's
 * user name and certificate number, while a card without one leads to an auth step and a
 * bindability check. A bindable card's licenseId is then bound, and on success the detail fetch
 * runs again, which can now find the licence and start the SDK. Each RxJava subscription is kept
 * in its own Disposable field so that onDestroy can cancel it.
 */
package com.alibaba.gov.external.netid;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.biz.certificate.other.NetIdCardPresenter;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.NotFoundNetIdInfoException;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBindableBean;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.AppDialogs;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.gov.android.external.networkid.service.INetIdOpenCallback;
import com.alibaba.gov.android.external.networkid.service.INetIdService;
import com.alibaba.gov.android.foundation.utils.ToastUtil;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Unit;

public class NetIdActivity extends FragmentActivity {

    /**
     * licenseId of the bindable card, set by onPrepare and read by bindAlipayNetIdCard.
     */
    private String cardId;
    private NetIdCardPresenter mPresenter = new NetIdCardPresenter();
    private Disposable mDisposable;
    private Disposable mBindDisposable;
    private Disposable mBindCardDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestUserInfo();

    }

    private void requestUserInfo(){
        // Reassigned on every call, including the second fetch after a bind; by then the earlier
        // subscription has already delivered its result.
        mDisposable = mPresenter.getNetIdCardDetail("net").subscribe(new Consumer<NetIdCardBean>() {
            @Override
            public void accept(NetIdCardBean netIdCardBean) throws Exception {
                //证书存在
                if (netIdCardBean != null && !TextUtils.isEmpty(netIdCardBean.getLicenseId())) {
                    INetIdService service = (INetIdService) ServiceManager.getInstance().getService(INetIdService.class.getName());
                    if (service != null){
                        // The status passed to openStatus is not used, and the activity finishes
                        // as soon as startSDK returns rather than in that callback. If
                        // INetIdService is missing, the activity simply finishes.
                        service.startSDK(netIdCardBean.getUserName(), netIdCardBean.getCertificateNumber(), new INetIdOpenCallback() {
                            @Override
                            public void openStatus(int i) {
                            }
                        });
                    }
                    finish();
                    return;
                }
                //证书不存在，查询可绑定
                checkBind();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed detail fetch shows the resolved message and closes the screen, with no
                // bad-token handling at this step.
                Tools.showToast(ExceptionResolver.msgFor(throwable));
                finish();
            }
        });
    }
    public void onPrepare(NetIdCardBindableBean bindableBean) {
        // A null bean or an empty licenseId shows a toast and returns without binding or
        // finishing.
        if (bindableBean == null || TextUtils.isEmpty(bindableBean.getLicenseId())) {
            ToastUtil.showToast("未知错误，请重试~");
            return;
        }
        cardId = bindableBean.getLicenseId();
        bindAlipayNetIdCard();
    }
    private void bindAlipayNetIdCard() {
        // Uses the cardId stored by onPrepare, so this call must come after onPrepare has set it.
        mBindCardDisposable = mPresenter.bindAlipayNetIdCard("net", cardId).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                // Success loops back to requestUserInfo, which re-reads the card detail. If the
                // licence now exists, it starts the SDK and finishes.
                requestUserInfo();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Tools.showToast(ExceptionResolver.msgFor(throwable));
                // A bad-token error is handed to ExceptionResolver together with this activity.
                // Any other bind error only shows a toast, and the activity stays open.
                if (throwable instanceof BadTokenException) {
                    ExceptionResolver.resolveBadToken(NetIdActivity.this, (BadTokenException) throwable);
                }
            }
        });
    }

    /**
     * No extras are passed, because the screen gets all of its data through its own requests.
     */
    public static void startNetIdActivity(Activity activity){
        Intent intent = new Intent(activity,NetIdActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing each subscription stops its callbacks from calling finish, onPrepare or a
        // toast after destruction. A null field means that step never started.
        if (mDisposable != null){
            mDisposable.dispose();
        }
        if (mBindDisposable != null){
            mBindDisposable.dispose();
        }
        if (mBindCardDisposable != null){
            mBindCardDisposable.dispose();
        }
    }

    /**
     * The loading dialog is shown before the auth step. It is dismissed in doOnSuccess, doOnError
     * and doOnDispose, so either terminal event or leaving the activity closes it.
     */
    private void checkBind() {
        final Dialog mDialog = AppDialogs.loading(this);
        mDialog.show();
        // zmAuthForMyself supplies an auth string that flatMap passes to checkBindable, so the
        // bindability check runs only after auth succeeds. observeOn moves the results to the main
        // thread before the dialog and onPrepare are touched.
        mBindDisposable = AccountUtil.zmAuthForMyself(this)
                .flatMap(new Function<String, SingleSource<NetIdCardBindableBean>>() {
                    @Override
                    public SingleSource<NetIdCardBindableBean> apply(String zmAuth) throws Exception {
                        return mPresenter.checkBindable("net", zmAuth);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<NetIdCardBindableBean>() {
                    @Override
                    public void accept(NetIdCardBindableBean bindableBean) throws Exception {
                        mDialog.dismiss();
                        onPrepare(bindableBean);

                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mDialog.dismiss();
                    }
                }).doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                        mDialog.dismiss();
                    }
                }).subscribe(new Consumer<NetIdCardBindableBean>() {
            // Success is already handled in doOnSuccess, so this consumer is empty, while the
            // error consumer below still runs after doOnError.
            @Override
            public void accept(NetIdCardBindableBean bindableBean) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A missing info record gets an alert that finishes the activity when confirmed; any
                // other error with a message gets a toast, and the activity finishes.
                if (throwable instanceof NotFoundNetIdInfoException) {
                    AppDialogs.alert(NetIdActivity.this,"","暂未获取到您的相关信息","确定",()-> {
                        finish();
                        return Unit.INSTANCE;
                    }).show();
                    return;

                }
                // An empty resolved message skips the toast, but the activity still finishes.
                if (!TextUtils.isEmpty(ExceptionResolver.msgFor(throwable))) {
                    Tools.showToast(ExceptionResolver.msgFor(throwable));
                }
                finish();
            }
        });
    }
}
