/*
 * Acts as a routing screen between a deep link and the social-security card SDK. onCreate reads
 * the intent URI, then either opens CardDetailActivity or fetches a card sign and launches one of
 * the SDK screens. The activity registers itself as the SDK callback, so bind, unbind and error
 * events come back here and start presenter requests. Those request subscriptions are held in
 * mDisposable and mSignDisposable and disposed in onDestroy. The flags isLoading, isResume,
 * mBindSuccess and mUnbindSuccess are shared between those callbacks and ZheliyiHandler, which
 * decides on return to the foreground whether to open the detail page, set RESULT_OK, or just
 * finish.
 */
package com.ali.zw.biz.certificate.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.certificate.data.SocialCardBean;
import com.ali.zw.biz.certificate.other.CertificatePresenter;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardSignBean;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.utils.Tools;
import com.midanor.dzsbk.DzsbkHelper;
import com.midanor.dzsbk.callback.DzsbkSdkCallback;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class ZheliyiBridgeActivity extends BaseActivity implements DzsbkSdkCallback {

    /**
     * newIntent uses this key both as an intent extra and as a URI query parameter, but onCreate
     * reads only the extra.
     */
    private static final String ARG_SIGN_NO = "signNo";

    /**
     * Set from the URI in onCreate. 6 forces the SDK bind flow, and any value other than 1, 2 and
     * 6 goes through checkCard.
     */
    private int mFunctionType = 0;
    private String mSignNo = null;
    /**
     * Lets onResume skip the first resume after creation, so only a return from another screen
     * schedules the close check.
     */
    private boolean isFirst = true;
    /**
     * True while a social-card bind or an unbind is in flight. ZheliyiHandler returns early while
     * it is set, leaving the request callback to end the activity.
     */
    private boolean isLoading = false;
    private boolean mBindSuccess = false;
    private boolean mUnbindSuccess = false;
    /**
     * Request callbacks finish directly only when this is true. Otherwise the finish is left to a
     * handler message, either posted from onResume or sent by performBindCard.
     */
    private boolean isResume = false;
    /**
     * 1 means no card bound, 0 means a card is bound, -1 means unknown. It is overwritten by the
     * functionType switch in onCreate and by request results.
     */
    private int mUserOwnStatus = -1;
    private ConstraintLayout mClLoading;
    private ConstraintLayout mClDialog;
    private TextView mTvDialogContent;
    private TextView mTvCancel;
    private String mCardColor = null;

    /**
     * Holds the activity only through a weak reference, so a queued delayed message does not keep
     * a destroyed activity alive.
     */
    private ZheliyiHandler mZheliyiHandler = new ZheliyiHandler(this);
    private CertificatePresenter mPresenter = new CertificatePresenter();
    /**
     * Shared by getSignNo, getLicenseId, performUnbindCard and performBindCard. The first three
     * dispose the previous subscription before replacing it.
     */
    private Disposable mDisposable = null;
    /**
     * Kept apart from mDisposable so the sign request from gotoSdk is not replaced by the bind
     * that gotoDetailOrSdk starts right after it.
     */
    private Disposable mSignDisposable = null;
    private String from;

    @Override
    public int initLayout() {
        return R.layout.activity_bind_card_result;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void addListeners() {

    }

    @Override
    public void getIntentData() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mClLoading = findViewByIdWithAutoCast(R.id.cl_loading);
        mClDialog = findViewByIdWithAutoCast(R.id.cl_dialog);
        mTvDialogContent = findViewByIdWithAutoCast(R.id.tv_dialog_content);
        mTvCancel = findViewByIdWithAutoCast(R.id.tv_dialog_cancel);

        // The spinner starts before any branching, so it is visible while the requests below run.
        findViewById(R.id.loading_image).startAnimation(AnimationUtils.loadAnimation(this, R.anim.progress_anim));

        // The login check comes before SDK callback registration and URI parsing. A logged-out
        // user is sent to LoginActivity and this screen closes.
        if (!AccountHelper.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // Registered before any SDK screen starts, so the bind, unbind and error callbacks reach
        // this activity.
        DzsbkHelper.setMedicalSdkDzsbkCallBack(this);
        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                // Integer.parseInt throws NumberFormatException for a non-numeric value. An absent
                // parameter keeps the status at -1.
                if (getIntent().getData().getQueryParameter("userOwnStatus") != null) {
                    mUserOwnStatus = Integer.parseInt(getIntent().getData().getQueryParameter("userOwnStatus"));
                } else {
                    mUserOwnStatus = -1;
                }
                if (uri.getQueryParameter("functionType") != null) { // 1 更多。 2 费用， 0 卡状态
                    mFunctionType = Integer.parseInt(uri.getQueryParameter("functionType"));
                } else {
                    mFunctionType = 0;
                }
                from = uri.getQueryParameter("from");
                mCardColor = uri.getQueryParameter("bgColor");
            }

            // Types 1, 2 and 6 overwrite the status from the URI and go to gotoDetailOrSdk, which
            // opens the SDK because the type is non-zero. Other types use the URI status through
            // checkCard. Example: functionType=2 with userOwnStatus=1 still runs with status 0 and
            // the signNo extra.
            switch (mFunctionType) {
                case 6: // 强制绑定
                    mUserOwnStatus = 1;
                    gotoDetailOrSdk(mUserOwnStatus);

                    break;
                case 1:
                    mUserOwnStatus = 0;
                    // The extra may be null, in which case startSdk fetches the sign number first.
                    mSignNo = getIntent().getStringExtra(ARG_SIGN_NO);
                    gotoDetailOrSdk(mUserOwnStatus);
                    break;
                case 2:
                    mUserOwnStatus = 0;
                    mSignNo = getIntent().getStringExtra(ARG_SIGN_NO);
                    gotoDetailOrSdk(mUserOwnStatus);
                    break;
                default:
                    checkCard();
            }
        }
    }

    /**
     * Disposing both subscriptions stops their callbacks from touching views or finishing the
     * activity after teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mSignDisposable != null) {
            mSignDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        LogUtil.d("isFirst = " + isFirst + ", isLoading = " + isLoading);
        // The first resume follows onCreate directly. Each later one schedules a message for 500
        // ms ahead, and ZheliyiHandler then finishes the activity unless isLoading is set.
        if (isFirst) {
            isFirst = false;
            return;
        }
        mZheliyiHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Reached only for function types other than 1, 2 and 6, and routes on the status read from
     * the URI.
     */
    private void checkCard() {
        switch (mUserOwnStatus) {
            case 1: // 用户未绑卡
                gotoDetailOrSdk(mUserOwnStatus);
                break;
            case 0: // 用户已绑卡，打开详情页
                startActivity(CardDetailActivity.intentFor(this, "zheliyi", mCardColor));
                finish();
                break;
            default: // 意料之外的状态
                Tools.showToast("未知的绑定状态");
                LogUtil.e("非法的浙里医入口");
                finish();
        }
    }

    /**
     * For types 1 and 2, a missing sign number triggers getSignNo. That call sets mSignNo, to a
     * single space if there is none or the lookup fails, and calls back here, so the second pass
     * always takes the launch branch. Type 6 and any other value start the bind SDK with this
     * activity as its callback.
     */
    private void startSdk(String idcard, String name, String sign) {
        switch (mFunctionType) {
            case 1:
                if (mSignNo == null) {
                    getSignNo(idcard, name, sign);
                } else {
                    DzsbkHelper.startMoreSocialServiceActivity(ZheliyiBridgeActivity.this, idcard, name, mSignNo);
                }
                break;
            case 2:
                if (mSignNo == null) {
                    getSignNo(idcard, name, sign);
                } else {
                    // In the fee flow, when from is onecard, a fixed prefix is added to the sign
                    // number before it is passed on.
                    if ("onecard".equals(from)) {
                        mSignNo = "CH_CSJ_" + mSignNo;
                    }
                    DzsbkHelper.startMedicalPayActivity(ZheliyiBridgeActivity.this, idcard, name, mSignNo);
                }
                break;
            case 6:
                DzsbkHelper.startSbkSdk(ZheliyiBridgeActivity.this, idcard, name, sign, this);
                break;
            default:
                DzsbkHelper.startSbkSdk(ZheliyiBridgeActivity.this, idcard, name, sign, this);
        }
    }

    private void getSignNo(String idcard, String name, String sign) {
        LogUtil.d("获取SignNo");
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mPresenter.getCard("proSocialCard").subscribe(new Consumer<SocialCardBean>() {
            @Override
            public void accept(SocialCardBean socialCardBean) throws Exception {
                // A card record with no sign number marks the user as having no card, but the SDK
                // screen is still opened.
                if (socialCardBean.getSignNo() == null) {
                    mSignNo = " ";
                    LogUtil.e("用户未绑定社保卡");
                    mUserOwnStatus = 1;
                } else {
                    mSignNo = socialCardBean.getSignNo();
                    mUserOwnStatus = 0;
                }
                startSdk(idcard, name, sign);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed lookup is handled like a missing card, so startSdk still opens the
                // screen with a one-space sign number.
                mSignNo = " ";
                mUserOwnStatus = 1;
                startSdk(idcard, name, sign);
                LogUtil.d(throwable.getLocalizedMessage());
            }
        });

    }


    @Override
    public void onLoading() {
        LogUtil.d("onLoading");
    }

    @Override
    public void onBindCard(String licenseId) {
        LogUtil.d("startSbkSdk，用户是否有卡：" + (mUserOwnStatus == 0));
        // Only a user without a bound card triggers a bind with the SDK's licenseId.
        // performBindCard treats a non-empty id as a social-card bind and sets isLoading.
        if (mUserOwnStatus != 0) {
            performBindCard(licenseId, false);
        }
    }

    @Override
    public void onUnbindCard() {
        unbindCard();
    }

    /**
     * isLoading is set before the SDK closes. The message posted when this activity resumes then
     * returns early, and the unbind callbacks decide how the activity ends.
     */
    private void unbindCard() {
        isLoading = true;
        getLicenseId();
        DzsbkHelper.closeDzsbkSdk();
    }

    private void getLicenseId() {
        LogUtil.d("获取licenseId");
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mPresenter.getCard("proSocialCard").subscribe(new Consumer<SocialCardBean>() {
            @Override
            public void accept(SocialCardBean socialCardBean) throws Exception {
                // With no licenseId there is nothing to unbind, so loading ends and the activity
                // closes if it is in the foreground.
                if (socialCardBean.getLicenseId() == null) {
                    isLoading = false;
                    if (isResume) {
                        finish();
                    }
                } else {
                    performUnbindCard(socialCardBean.getLicenseId());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                isLoading = false;
                LogUtil.e(throwable.getLocalizedMessage() == null ? "" : throwable.getLocalizedMessage());
                if (isResume) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
    }

    /**
     * On success this records the unbind and the no-card status. If the activity is in the
     * background, ZheliyiHandler later reads mUnbindSuccess and sets RESULT_OK before finishing.
     */
    private void performUnbindCard(String licenseId) {
        LogUtil.d("licenseId = " + licenseId);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mPresenter.unbindSocialCard(licenseId).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                LogUtil.d("解绑成功");
                isLoading = false;
                mBindSuccess = false;
                mUnbindSuccess = true;
                mUserOwnStatus = 1;
                if (isResume) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.e("解绑失败：" + throwable.getLocalizedMessage());
                isLoading = false;
                mUnbindSuccess = false;
                if (isResume) {
                    finish();
                }
            }
        });
    }

    @Override
    public void handleScene() {
        LogUtil.d("handleScene");
    }

    @Override
    public void onError(String code, Exception e) {
        LogUtil.e("code = " + code + " + e = " + (e == null ? null : e.getMessage()));
        // In the status flow (type 0), a user without a card gets the zheliyi bind with
        // needGotoDetail set, which opens the detail page on success. Every other case shows the
        // error dialog, whose cancel button backs out.
        if (mUserOwnStatus != 0 && mFunctionType == 0) {
            performBindCard("", true);
        } else {
            mClDialog.setVisibility(View.VISIBLE);
            mClLoading.setVisibility(View.GONE);
            mTvDialogContent.setText(e == null ? "" : e.getMessage());
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * An empty cardId binds the zheliyi card and never sets isLoading, so its result never
     * finishes the activity. A non-empty id binds the social card and drives the finish itself.
     * Example: gotoDetailOrSdk passes an empty id with false, so success only logs, while onError
     * passes an empty id with true, so success opens the detail page.
     */
    private void performBindCard(String cardId, boolean needGotoDetail) {
        LogUtil.d("signNo = " + cardId);
        Completable completable;
        final String bindCardType;

        if (cardId.isEmpty()) {
            completable = mPresenter.bindZheliyiCard();
            bindCardType = "zheliyi";
        } else {
            completable = mPresenter.bindSocialCard(cardId);
            bindCardType = "proSocialCard";
            isLoading = true;
        }

        mDisposable = completable.subscribe(new Action() {
            @Override
            public void run() throws Exception {
                if ("proSocialCard".equals(bindCardType)) {
                    mUserOwnStatus = 0;
                    isLoading = false;
                    mBindSuccess = true;
                    // In the background the outcome is delegated to ZheliyiHandler at once.
                    // Because mBindSuccess is now true, it opens the detail page for type 0 and
                    // then finishes.
                    if (isResume) {
                        if (mFunctionType == 0) {
                            startActivity(CardDetailActivity.intentFor(ZheliyiBridgeActivity.this, "zheliyi", mCardColor));
                        } else {
                            setResult(RESULT_OK);
                        }
                        finish();
                    } else {
                        mZheliyiHandler.sendEmptyMessage(0);
                    }
                } else if (needGotoDetail) {
                    startActivity(CardDetailActivity.intentFor(ZheliyiBridgeActivity.this, "zheliyi", mCardColor));
                }
                LogUtil.d("绑定" + bindCardType + "成功");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors from the zheliyi bind are only logged. A failed social-card bind ends the
                // flow.
                if ("proSocialCard".equals(bindCardType)) {
                    mBindSuccess = false;
                    isLoading = false;
                    if (isResume) {
                        finish();
                    } else {
                        mZheliyiHandler.sendEmptyMessage(0);
                    }
                }
                LogUtil.e("绑定" + bindCardType + "失败，失败详情：" + throwable.getLocalizedMessage());
            }
        });
    }

    private void gotoDetailOrSdk(int userOwnStatus) {
        // Opens the SDK when the user has no card or the type is non-zero. Otherwise, for example
        // with status 0 or -1 and type 0, it goes to the detail page.
        if (userOwnStatus == 1 || mFunctionType != 0) {
            LogUtil.d("打开SDK");
            gotoSdk();
            // The sign request and the zheliyi bind start together, each held in its own field.
            performBindCard("", false);
        } else {
            LogUtil.d("打开详情页");
            startActivity(CardDetailActivity.intentFor(this, "zheliyi", mCardColor));
            finish();
        }
    }

    /**
     * Fetches the id card, name and sign for the social card and passes them to startSdk. If they
     * cannot be fetched, the activity closes.
     */
    private void gotoSdk() {
        if (mSignDisposable != null) {
            mSignDisposable.dispose();
        }
        mSignDisposable = mPresenter.getCardSign("proSocialCard").subscribe(new Consumer<CardSignBean>() {
            @Override
            public void accept(CardSignBean cardSignBean) throws Exception {
                startSdk(cardSignBean.getIdCard(), cardSignBean.getName(), cardSignBean.getSign());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LogUtil.d("获取sign失败");
                finish();
            }
        });
    }


    /**
     * Makes the deferred end-of-flow decision on the main looper. It skips while a request is
     * loading, otherwise opens the detail page after a type-0 bind or sets RESULT_OK after an
     * unbind, and then finishes.
     */
    private static class ZheliyiHandler extends Handler {
        private WeakReference<ZheliyiBridgeActivity> mActivityWeakReference;

        private ZheliyiHandler(ZheliyiBridgeActivity zheliyiActivity) {
            mActivityWeakReference = new WeakReference<>(zheliyiActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogUtil.d("handleMessage");
            final ZheliyiBridgeActivity activity = mActivityWeakReference.get();
            // isDestroyed covers a message that arrives after the activity has been torn down.
            if (activity != null && !activity.isDestroyed()) {
                if (activity.isLoading) {
                    return;
                }
                if (activity.mBindSuccess && activity.mFunctionType == 0) {
                    activity.startActivity(CardDetailActivity.intentFor(activity, "zheliyi", activity.mCardColor));
                } else if (activity.mUnbindSuccess) {
                    activity.setResult(RESULT_OK);
                }
                activity.finish();
            }
        }
    }

    /**
     * Carries the values twice, as extras and in a zwfw URI. onCreate parses functionType and
     * userOwnStatus from the URI, so it always sees status 0 here, and takes the sign number from
     * the extra.
     */
    public static Intent newIntent(Activity activity, int functionType, String id, String signNo) {
        Intent intent = new Intent(activity, ZheliyiBridgeActivity.class);
        intent.putExtra("functionType", functionType);
        intent.putExtra("id", id);
        intent.putExtra(ARG_SIGN_NO, signNo);

        Uri uri = Uri.parse("zwfw://card/medicalPayCard").buildUpon()
                .appendQueryParameter("functionType", String.valueOf(functionType))
                .appendQueryParameter("userOwnStatus", String.valueOf(0))
                .appendQueryParameter(ARG_SIGN_NO, signNo)
                .appendQueryParameter("id", id)
                .build();
        intent.setData(uri);
        return intent;
    }

}
