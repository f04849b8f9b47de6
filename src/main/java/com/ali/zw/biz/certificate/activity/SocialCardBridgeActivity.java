/*
 * Connects the app to the social-card SDK. onCreate checks login and reads userOwnStatus, bgColor
 * and functionType from the launch URI, then calls checkCard. checkCard either stops low-level
 * accounts with a dialog or resolves card ownership (from the URI or CardRepo) and hands it to
 * dealCardBindLogic. That either sends the user to CardDetailActivity or fetches a sign and opens
 * an SDK screen, with this activity as the callback. SDK callbacks then bind or unbind the card
 * through CertificatePresenter, and SocialHandler closes this activity once the user returns from
 * the SDK screen.
 */
package com.ali.zw.biz.certificate.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ali.zw.biz.account.LoginActivity;
import com.ali.zw.biz.account.helper.AccountHelper;
import com.ali.zw.biz.certificate.data.SocialCardBean;
import com.ali.zw.biz.certificate.other.CertificatePresenter;
import com.ali.zw.biz.certificate.util.AppDialog;
import com.ali.zw.biz.rxdatasource.module.card.CardRepo;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardInfoBean;
import com.ali.zw.biz.rxdatasource.module.card.bean.card.CardSignBean;
import com.ali.zw.biz.user.verify.ZWPersonAuthSwitch;
import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.LogUtil;
import com.ali.zw.framework.utils.Tools;
import com.midanor.dzsbk.DzsbkHelper;
import com.midanor.dzsbk.callback.DzsbkSdkCallback;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

public class SocialCardBridgeActivity extends BaseActivity implements DzsbkSdkCallback {

    private ConstraintLayout mClLoading;
    private ConstraintLayout mClDialog;
    private TextView mTvDialogContent;
    private TextView mTvCancel;

    /**
     * Single subscription slot shared by every request method. Each one disposes the previous
     * request before assigning, so starting a new request cancels any request still pending, and
     * onDestroy disposes the last one.
     */
    private Disposable mDisposable;

    /**
     * 0 is the default flow. With 2, startSbkSdk opens the QR-code screen instead of the main SDK
     * screen. Any nonzero value also makes dealCardBindLogic call getSign even when the user owns
     * no card.
     */
    private int mFunctionType = 0;
    private String mLicenseId = null;
    private boolean isFirst = true;
    /**
     * True while a bind or unbind request is in flight. It stops onBindCard from starting a second
     * bind and makes SocialHandler skip finishing the activity.
     */
    private boolean isLoading = false;
    private boolean mBindSuccess = false;
    private String mCardColor;
    /**
     * Tracks whether the activity is in the foreground. The bind callbacks use it to decide
     * whether to act immediately or leave the work to the message sent on the next onResume.
     */
    private boolean isResume = false;

    /**
     * -1 means the launch URI gave no status, which makes checkCard fetch card info instead. The
     * fetched value goes to dealCardBindLogic but is never stored here, so this field stays -1 in
     * that case.
     */
    private int mUserOwnStatus = -1;

    /**
     * Created with this activity, so delayed messages can reach it while it is alive.
     */
    private SocialHandler mSocialHandler = new SocialHandler(this);
    private CertificatePresenter mPresenter = new CertificatePresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mClLoading = findViewByIdWithAutoCast(R.id.cl_loading);
        mClDialog = findViewByIdWithAutoCast(R.id.cl_dialog);
        mTvDialogContent = findViewByIdWithAutoCast(R.id.tv_dialog_content);
        mTvCancel = findViewByIdWithAutoCast(R.id.tv_dialog_cancel);

        View view = findViewById(R.id.loading_image);
        Animation operatingAnim = AnimationUtils.loadAnimation(this, R.anim.progress_anim);
        view.startAnimation(operatingAnim);

        // The login check runs after the views are set up. Returning here skips URI parsing and
        // checkCard for logged-out users.
        if (!AccountHelper.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }

        if (getIntent() != null) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                if (uri.getQueryParameter("userOwnStatus") != null) {
                    // The query value is parsed as an int, e.g. userOwnStatus=1 gives 1.
                    mUserOwnStatus = Integer.parseInt(uri.getQueryParameter("userOwnStatus"));
                } else {
                    mUserOwnStatus = -1;
                }

                // May be null when bgColor is absent. It is only passed on to CardDetailActivity.
                mCardColor = uri.getQueryParameter("bgColor");

                if (uri.getQueryParameter("functionType") != null) {
                    String functionType = uri.getQueryParameter("functionType");
                    mFunctionType = Integer.parseInt(functionType);
                } else {
                    mFunctionType = 0;
                }
            }
            // The license id comes from the "id" extra, not from the URI. onUnbindCard uses it,
            // and a null or empty value leads to a lookup in getLicenseId.
            mLicenseId = getIntent().getStringExtra("id");
            // Every branch calls checkCard; cases 2 and 3 differ only in what they log.
            // mFunctionType itself changes behavior later, in startSbkSdk and dealCardBindLogic.
            switch (mFunctionType) {
                case 1:
                    checkCard();
                    break;
                case 2:
                    LogUtil.d("打开二维码页面");
                    checkCard();
                    break;
                case 3:
                    LogUtil.d("社保卡申领");
                    checkCard();
                    break;
                default:
                    checkCard();
                    break;
            }
        } else {
            // Without an intent, the defaults apply: function type 0 and ownership status -1.
            checkCard();
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_bind_card_result;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void addListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.d("isFirst = " + isFirst + " , isLoading = " + isLoading);
        isResume = true;
        if (isFirst) {
            // 首次进入时不处理，此时社保卡界面刚刚打开
            isFirst = false;
        } else {
            // Any later resume means the user came back from the SDK screen. The delayed message
            // lets SocialHandler finish the activity, unless a request is still marked as loading
            // when the message arrives.
            mSocialHandler.sendEmptyMessageDelayed(0, 500);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    private void checkCard() {
        if (AccountHelper.isLoggedIn()) {
            String authLevel = AccountUtil.getAuthLevel();
            // An auth level of "1" blocks the service. The positive button opens person
            // verification, and dismissing the dialog by either button finishes this activity.
            if ("1".equals(authLevel)) {
                Dialog dialog = AppDialog.getInstance().confirm(this, "您的用户认证等级较低，暂无法使用该服务",
                        "请立即提升到高级等级", "确定", new AppDialog.OnPositiveBtnClickedListener() {
                            @Override
                            public void onClicked() {
                                ZWPersonAuthSwitch.showPersonVerify(SocialCardBridgeActivity.this);
                            }
                        }, "取消", null);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                });
                dialog.show();
            } else {
                // A status given in the URI skips the network lookup.
                if (mUserOwnStatus != -1) {
                    dealCardBindLogic(mUserOwnStatus);
                } else {
                    if (mDisposable != null) {
                        mDisposable.dispose();
                    }
                    // Fetches card info for "proSocialCard" with the current access token and
                    // handles the result on the main thread. On error it shows a toast and
                    // finishes.
                    mDisposable = CardRepo.getInstance().getCardInfo("proSocialCard", AccountHelper.accessToken)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<CardInfoBean>() {
                                @Override
                                public void accept(CardInfoBean cardInfoBean) throws Exception {
                                    dealCardBindLogic(cardInfoBean.getUserOwn());
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    Tools.showToast(throwable.getLocalizedMessage());
                                    finish();
                                }
                            });
                }
            }
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Function type 2 opens the QR-code screen; every other value opens the main SDK screen. Both
     * pass this activity as the callback.
     */
    private void startSbkSdk(String idCard, String name, String sign) {
        if (mFunctionType != 2) {
            DzsbkHelper.startSbkSdk(this, idCard, name, sign, this);
        } else {
            DzsbkHelper.startQrCodeActivity(this, idCard, name, sign, this);
        }
    }

    @Override
    public void onLoading() {
        LogUtil.d("onLoading");
    }

    /**
     * The SDK reports a sign number. A bind starts only when mUserOwnStatus is not 0 and no
     * request is pending. A status of -1 (looked up rather than passed in) therefore still binds.
     */
    @Override
    public void onBindCard(String signNo) {
        LogUtil.d("startSbkSdk，用户是否有卡：" + (mUserOwnStatus == 0));
        if (mUserOwnStatus != 0) {
            if (!isLoading){
                bindSocialCard(signNo);
            }
        }
    }

    @Override
    public void onUnbindCard() {
        LogUtil.d("unbind");
        // Uses the license id taken from the intent in onCreate.
        unbindCard(mLicenseId);
    }

    @Override
    public void handleScene() {
        LogUtil.d("handleScene");
    }

    /**
     * Replaces the loading view with the dialog view showing the exception message. The cancel
     * text then behaves like the back button.
     */
    @Override
    public void onError(String errCode, Exception exception) {
        LogUtil.e("code = " + errCode + " e = " + exception.getLocalizedMessage());
        mClDialog.setVisibility(View.VISIBLE);
        mClLoading.setVisibility(View.GONE);
        mTvDialogContent.setText(exception.getLocalizedMessage());
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * On success it sets mBindSuccess and clears isLoading. If the activity is in the foreground,
     * it posts the handler message at once; otherwise the delayed message from the next onResume
     * does the same work. On failure it finishes only while in the foreground.
     */
    private void bindSocialCard(String signNo) {
        LogUtil.d("signNo = " + signNo);
        isLoading = true;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = mPresenter.bindSocialCard(signNo)
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        LogUtil.d("绑定proSocialCard成功");
                        mBindSuccess = true;
                        isLoading = false;
                        if (isResume) {
                            mSocialHandler.sendEmptyMessage(0);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtil.e("绑定proSocialCard失败，失败详情：" + throwable.getLocalizedMessage());
                        if (!mBindSuccess) {
                            mBindSuccess = false;
                        }
                        isLoading = false;
                        if (isResume) {
                            finish();
                        }
                    }
                });
    }

    /**
     * Setting isLoading keeps SocialHandler from finishing the activity during the unbind.
     * Clearing mBindSuccess stops a later message from opening card details. The SDK is closed
     * before the request starts.
     */
    private void unbindCard(String licenseId) {
        isLoading = true;
        mBindSuccess = false;
        DzsbkHelper.closeDzsbkSdk();
        if (licenseId == null || TextUtils.isEmpty(licenseId)) {
            //获取licenseId
            getLicenseId();
        } else {
            //调用解绑接口
            preformUnbindSocialCard(licenseId);
        }
    }

    private void preformUnbindSocialCard(String licenseId) {
        LogUtil.d("licenseId = " + licenseId);
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Success returns RESULT_OK and failure returns RESULT_CANCELED to the caller; both finish
        // the activity.
        mDisposable = mPresenter.unbindSocialCard(licenseId)
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        isLoading = false;
                        setResult(Activity.RESULT_OK);
                        finish();
                        LogUtil.d("解绑成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isLoading = false;
                        LogUtil.e("解绑失败：" + throwable.getLocalizedMessage());
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });
    }

    private void getLicenseId() {
        LogUtil.d("获取licenseId");
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Looks up the card to find its license id. When one is present, the chained unbind
        // replaces mDisposable. When it is null, the activity finishes without setting a result,
        // and isLoading stays true.
        mDisposable = mPresenter.getCard("proSocialCard")
                .subscribe(new Consumer<SocialCardBean>() {
                    @Override
                    public void accept(SocialCardBean socialCardBean) throws Exception {
                        if (socialCardBean.getLicenseId() != null) {
                            preformUnbindSocialCard(socialCardBean.getLicenseId());
                        } else {
                            finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isLoading = false;
                        LogUtil.e(throwable.getLocalizedMessage() == null ? "" : throwable.getLocalizedMessage());
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });
    }

    /**
     * Example: status 0 with function type 0 opens card details and finishes. Status 1, or
     * function type 2 with any status, fetches a sign and opens the SDK.
     */
    private void dealCardBindLogic(int userOwnStatus) {
        LogUtil.d("处理用户是否绑卡");
        //已绑卡或指定了功能类型
        if (userOwnStatus == 1 || mFunctionType != 0) {
            getSign();
        } else {
            //未绑卡
            startActivity(CardDetailActivity.intentFor(this, "proSocialCard", mCardColor));
            finish();
        }
    }

    private void getSign() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // Fetches the id card, name and sign that startSbkSdk needs. Any error just finishes the
        // activity.
        mDisposable = mPresenter.getCardSign("proSocialCard")
                .subscribe(new Consumer<CardSignBean>() {
                    @Override
                    public void accept(CardSignBean cardSignBean) throws Exception {
                        startSbkSdk(cardSignBean.getIdCard(), cardSignBean.getName(), cardSignBean.getSign());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        finish();
                    }
                });
    }

    public static Intent newIntent(Activity activity, int functionType, String id) {
        Intent intent = new Intent(activity, SocialCardBridgeActivity.class);
        intent.putExtra("functionType", functionType);
        intent.putExtra("id", id);
        intent.setData(Uri.parse("zwfw://card/socialCard").buildUpon()
                .appendQueryParameter("functionType", String.valueOf(functionType))
                .appendQueryParameter("id", id)
                .build());
        return intent;
    }

    /**
     * Static and holding only a weak reference, so a pending delayed message does not keep a
     * finished activity alive.
     */
    private static class SocialHandler extends Handler {

        private WeakReference<SocialCardBridgeActivity> mActivityWeakReference;

        public SocialHandler(SocialCardBridgeActivity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SocialCardBridgeActivity activity = mActivityWeakReference.get();
            // The message is skipped when the activity has been collected or destroyed, or while a
            // request is loading. In the loading case, the bind or unbind callbacks decide how the
            // activity ends.
            if (activity != null && !activity.isDestroyed() && !activity.isLoading) {
                // Only the default flow opens card details after a successful bind. Every other
                // case just finishes.
                if (activity.mBindSuccess && activity.mFunctionType == 0) {
                    activity.startActivity(CardDetailActivity.intentFor(activity, "proSocialCard", activity.mCardColor));
                }
                LogUtil.d("handleMessage");
                activity.finish();
            }
        }
    }
}
