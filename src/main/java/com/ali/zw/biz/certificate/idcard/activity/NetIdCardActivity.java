/*
 * Hosts the ID card screens in one container and picks a flow from the intent. In the bind flow,
 * doBind runs authentication and a bindability check, and onPrepare then shows the authorize
 * fragment. The user's answer comes back through onGrantConfirm, which binds the card and then
 * shows the info fragment. In the show flow, the info fragment is shown at once. The fragments
 * call back through the three Callback interfaces and every change goes through navigateTo. A
 * back-stack listener keeps the menu icon and the title in step with whichever fragment is in the
 * container.
 */
package com.ali.zw.biz.certificate.idcard.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.biz.certificate.idcard.fragment.NetIdCardAuthorizeFragment;
import com.ali.zw.biz.certificate.idcard.fragment.NetIdCardCodeFragment;
import com.ali.zw.biz.certificate.idcard.fragment.NetIdCardInfoFragment;
import com.ali.zw.biz.certificate.other.NetIdCardPresenter;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.biz.rxdatasource.NotFoundNetIdInfoException;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.NetIdCardBindableBean;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.AppDialogs;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.gov.android.foundation.utils.ToastUtil;

import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.Unit;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

/**
 * 网办卡管理
 */
public class NetIdCardActivity extends FragmentActivity implements NetIdCardAuthorizeFragment.Callback, NetIdCardInfoFragment.Callback, NetIdCardCodeFragment.Callback {

    /**
     * Intent extra keys written by intentForBind and intentForShow and read in resolveIntent.
     */
    private static final String EXTRA_DO_BIND = "doBind";
    private static final String EXTRA_CARD_SIGN = "cardSign";
    /**
     * Owns the bind request (mBindDisposable) and the auth-plus-check chain (mAuthDisposable),
     * both disposed in onDestroy.
     */
    private NetIdCardPresenter mPresenter = new NetIdCardPresenter();
    private boolean doBind;
    private String cardSign;
    private String cardId;
    private String maskedNumber;
    private Disposable mBindDisposable;
    private Disposable mAuthDisposable;
    private ImageView ivMenu;
    private TextView tvTitle;
    Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.eldero.android.zhejiang.activity.R.layout.activity_frgament);
        resolveIntent();
        QuickPopup popMenu = QuickPopupBuilder.with(this)
                .contentView(com.eldero.android.zhejiang.activity.R.layout.popup_window_unbind)
                .config(new QuickPopupConfig()
                        .gravity(Gravity.END)
                        .withClick(com.eldero.android.zhejiang.activity.R.id.tv_unbind, v -> {
                            // The unbind item acts only when the info fragment is current, since
                            // only that fragment has tryUnbindCard.
                            Fragment fragment = getSupportFragmentManager().findFragmentById(cn.fenvilin.kx.R.id.container);

                            if (fragment instanceof NetIdCardInfoFragment) {
                                ((NetIdCardInfoFragment) fragment).tryUnbindCard();
                            }
                        }, true))
                .build();

        View header = ((ViewStub) findViewById(com.eldero.android.zhejiang.activity.R.id.stub_header)).inflate();
        tvTitle = header.findViewById(com.ali.zw.router.R.id.tv_title);
        tvTitle.setText("支付宝身份灰证");
        header.findViewById(com.ali.zw.router.R.id.rl_back).setOnClickListener(v -> onBackPressed());
        ivMenu = findViewById(com.alibaba.gov.android.search.R.id.iv_right);
        ivMenu.setOnClickListener(v -> {

        });
        ivMenu.setImageResource(com.eldero.android.zhejiang.activity.R.drawable.ic_more_horiz_28dp);
        ivMenu.setOnClickListener(v -> popMenu.showPopupWindow(v));
        // Starts hidden. The menu is shown only for the info fragment, either by the listener
        // below or directly in the show flow.
        ivMenu.setVisibility(View.INVISIBLE);
        // The menu is visible only on the info fragment. The title comes from the code fragment's
        // getCurrentTitle while that fragment is shown and falls back to the default text
        // otherwise.
        FragmentManager.OnBackStackChangedListener menuAndTitle = () -> {
            Fragment fragment = getSupportFragmentManager().findFragmentById(cn.fenvilin.kx.R.id.container);
            if (fragment instanceof NetIdCardInfoFragment) {
                ivMenu.setVisibility(View.VISIBLE);
            } else {
                ivMenu.setVisibility(View.INVISIBLE);
            }
            if (fragment instanceof NetIdCardCodeFragment) {
                tvTitle.setText(((NetIdCardCodeFragment) fragment).getCurrentTitle());
            } else {
                tvTitle.setText("支付宝身份灰证");
            }
        };
        getSupportFragmentManager().addOnBackStackChangedListener(menuAndTitle);
        // A fresh start chooses the flow from the intent. On recreation the fragment manager
        // restores the container itself, so the listener is run by hand because no back-stack
        // change fires to resync the menu and title.
        if (savedInstanceState == null) {
            if (doBind) {
                doBind();
            } else {
                navigateTo(NetIdCardInfoFragment.newInstance(cardSign), false);
                // Set directly because a replace without addToBackStack does not change the back
                // stack, so the listener would not run for this first fragment.
                ivMenu.setVisibility(View.VISIBLE);
            }
        } else {
            menuAndTitle.onBackStackChanged();
        }
    }

    private void resolveIntent() {
        if (getIntent() != null) {
            doBind = getIntent().getBooleanExtra(EXTRA_DO_BIND, false);
            cardSign = getIntent().getStringExtra(EXTRA_CARD_SIGN);
        }
    }

    public void onPrepare(NetIdCardBindableBean netIdCardBindableBean) {
        // A null result is ignored, so no authorize fragment is shown.
        if (netIdCardBindableBean == null) return;
        // cardId is kept for bindAlipayNetIdCard, so this must run before a grant is confirmed.
        cardId = netIdCardBindableBean.getLicenseId();
        maskedNumber = netIdCardBindableBean.getDataIdDis();
        navigateTo(NetIdCardAuthorizeFragment.newInstance(
                netIdCardBindableBean.getUserNameDis(),
                netIdCardBindableBean.getDataIdDis()), true);
    }

    @Override
    public void onGrantConfirm(Boolean c) {
        // Declining calls onBackPressed, which closes the activity.
        if (c) {
            bindAlipayNetIdCard();
        } else {
            onBackPressed();
        }
    }

    private void bindAlipayNetIdCard() {
        // Drops any earlier bind request so that repeated confirmations do not run two bind
        // requests.
        if (mBindDisposable != null) mBindDisposable.dispose();
        mBindDisposable = mPresenter
                .bindAlipayNetIdCard(cardSign, cardId)
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        // On success the info fragment is pushed with a back-stack entry, which
                        // lets the listener show the menu.
                        navigateTo(NetIdCardInfoFragment.newInstance(cardSign), true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Tools.showToast(ExceptionResolver.msgFor(throwable));
                        // A bad-token error gets the resolver's extra handling after the same
                        // toast as any other error.
                        if (throwable instanceof BadTokenException) {
                            ExceptionResolver.resolveBadToken(NetIdCardActivity.this, (BadTokenException) throwable);
                        }
                    }
                });
    }

    @Override
    public void onShowSupportedScope(boolean isAlipayCard) {
        startActivity(NetIdCardScopeActivity.intentFor(this, isAlipayCard));
    }

    @Override
    public void onAlipayCodeClick(String name, String idNumber, String cardImg) {
        navigateTo(NetIdCardCodeFragment.instanceForAlipay(
                name, idNumber, cardSign, cardImg), true);
    }

    /**
     * Both branches replace the container's content, and only the true branch adds a nameless
     * back-stack entry. commitAllowingStateLoss lets callbacks that arrive after the state is
     * saved still commit, at the risk that the change is not kept if the activity is restored.
     */
    private void navigateTo(Fragment fragment, boolean addBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        if (addBackStack) {
            transaction.replace(cn.fenvilin.kx.R.id.container, fragment);
            transaction.addToBackStack(null);
        } else {
            transaction.replace(cn.fenvilin.kx.R.id.container, fragment);
        }

        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops both pending chains so their callbacks cannot touch a destroyed activity or its
        // fragments.
        if (mBindDisposable != null) mBindDisposable.dispose();
        if (mAuthDisposable != null) mAuthDisposable.dispose();
    }

    /**
     * Starts the bind flow, because doBind is true.
     */
    public static Intent intentForBind(Context context, String cardSign) {
        Intent intent = new Intent(context, NetIdCardActivity.class);
        intent.putExtra(EXTRA_DO_BIND, true);
        intent.putExtra(EXTRA_CARD_SIGN, cardSign);

        return intent;
    }

    /**
     * Starts the show flow. The id is stored under the card-sign key and doBind keeps its default
     * of false.
     */
    public static Intent intentForShow(Context context, String cardId) {
        Intent intent = new Intent(context, NetIdCardActivity.class);
        intent.putExtra(EXTRA_CARD_SIGN, cardId);
        return intent;
    }

    /**
     * Bind flow: show a loading dialog, get a pass code from auth, then check whether the card can
     * be bound. Results come back on the main thread because the dialog and fragment transactions
     * need it. Any error dismisses the dialog; the subscriber's error handler then shows its
     * message or alert and finishes the activity.
     */
    private void doBind() {
        mDialog = AppDialogs.loading(this);
        mDialog.show();

        mAuthDisposable = AccountUtil
                .zmAuthForMyself(this)
                .flatMap(new Function<String, SingleSource<NetIdCardBindableBean>>() {
                    @Override
                    public SingleSource<NetIdCardBindableBean> apply(String passCode) throws Exception {
                        // The pass code from authentication is checked together with the card sign
                        // taken from the intent.
                        return mPresenter.checkBindable(cardSign, passCode);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<NetIdCardBindableBean>() {
                    @Override
                    public void accept(NetIdCardBindableBean netIdCardBindableBean) throws Exception {
                        // The dialog is dismissed before onPrepare so that it does not cover the
                        // authorize fragment.
                        mDialog.dismiss();
                        onPrepare(netIdCardBindableBean);
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mDialog.dismiss();
                    }
                }).subscribe(new Consumer<NetIdCardBindableBean>() {
            // Left empty because the success work already runs in doOnSuccess above.
            @Override
            public void accept(NetIdCardBindableBean netIdCardBindableBean) throws Exception {

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // If no ID information is found, the activity stays open until the alert's button
                // finishes it. Any other error shows its message only when that message is
                // non-empty and then finishes at once.
                if (throwable instanceof NotFoundNetIdInfoException) {
                    AppDialogs.alert(NetIdCardActivity.this, "", "暂未获取到您的相关信息", "确定", () -> {
                        finish();
                        return Unit.INSTANCE;
                    }).show();
                } else if (!TextUtils.isEmpty(ExceptionResolver.msgFor(throwable))) {
                    Tools.showToast(ExceptionResolver.msgFor(throwable));
                }
                if (!(throwable instanceof NotFoundNetIdInfoException)) {
                    finish();
                }
            }
        });
    }
}
