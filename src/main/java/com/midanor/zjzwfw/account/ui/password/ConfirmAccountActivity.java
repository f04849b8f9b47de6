/*
 * Lets a user confirm which account they forgot the password for, in one of two flows picked by
 * the int passed to intentFor: 0 gives the personal flow and any other value the legal flow.
 * initViews relies on type already being set by getIntentData and on the views found in findViews.
 * It creates only the presenter for the chosen flow and loads the first image captcha. Text
 * watchers enable the next button only while the fields that flow needs are filled. Pressing it
 * checks the captcha and, on success, opens ForgetPwdActivity with what the server returned. Each
 * new request disposes the previous one held in the matching disposable.
 */
package com.midanor.zjzwfw.account.ui.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.midanor.zhengwuwang.utils.ClickFilter;
import com.midanor.zjzwfw.account.R;
import com.midanor.zjzwfw.account.ui.BaseActivity;
import com.ali.zw.biz.account.ui.password.ForgetLegalPwdPresenter;
import com.ali.zw.biz.account.ui.password.ForgetPwdActivity;
import com.ali.zw.biz.account.ui.password.ForgetPwdParam;
import com.ali.zw.biz.account.ui.password.ForgetPwdPresenter;
import com.midanor.zjzwfw.account.ui.util.AccountExceptionResolver;
import com.midanor.zjzwfw.account.ui.util.SimpleTextWatcher;
import com.midanor.zjzwfw.account.ui.util.SupportedCardsKt;
import com.midanor.zjzwfw.account.ui.util.Tools;
import com.midanor.zjzwfw.account.ui.widget.ActionOption;
import com.midanor.zjzwfw.account.ui.widget.ActionSheetDialogKt;
import com.midanor.zjzwfw.core.util.AppDialogs;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ConfirmAccountActivity extends BaseActivity {

    private TextView tvTitle;
    private RelativeLayout rlBack;
    private TextView tvNext;
    private ImageView ivCaptcha;
    private ImageView ivClear;
    private EditText etAccount;
    private EditText etVerification;

    /**
     * Holds the latest captcha-image request. fetchImageCaptcha disposes it before starting
     * another, so an older response no longer reaches ivCaptcha.
     */
    private Disposable mDisposable;

    /**
     * Only the presenter for the current flow is created in initViews and the other stays null, so
     * every use sits behind the same type test.
     */
    private ForgetPwdPresenter mForgetPwdPresenter;
    private TextView tvCardType;
    private ForgetLegalPwdPresenter mForgetLegalPwdPresenter;
    private RequestManager mImageLoader;

    /**
     * Options for the card-type sheet: phone ("-1") first, user name ("0") second, then the
     * supported cards appended when the class loads. The list is static and shared by every
     * instance.
     */
    private static List<ActionOption> CARDS_FOR_PERSONAL = new ArrayList<>();

    static {
        CARDS_FOR_PERSONAL.add(new ActionOption("-1", "手机号", null));
        CARDS_FOR_PERSONAL.add(new ActionOption("0", "用户名", null));
        CARDS_FOR_PERSONAL.addAll(SupportedCardsKt.SUPPORTED_CARDS);
    }

    private RelativeLayout rlCard;
    private RelativeLayout rlAccount;
    /**
     * Starts as the phone option, the first entry, so the personal flow opens with the phone hint.
     */
    private ActionOption mCurrentSelectedCard = CARDS_FOR_PERSONAL.get(0);
    private EditText etCardNumber;

    /**
     * A value of 0 selects the personal flow and any other value selects the legal flow.
     */
    private int type;
    /**
     * Holds the latest account check, which is disposed before a new check starts.
     */
    private Disposable mCheckDisposable;

    @Override
    public int initLayout() {
        return R.layout.activity_confirm_account;
    }

    @Override
    public void findViews() {
        tvTitle = findViewById(R.id.tv_title);
        rlBack = findViewById(R.id.rl_back);
        tvNext = findViewById(R.id.tv_next);
        ivCaptcha = findViewById(R.id.iv_captcha);
        ivClear = findViewById(R.id.iv_clear);
        etAccount = findViewById(R.id.et_account);
        etVerification = findViewById(R.id.et_verification);
        rlCard = findViewById(R.id.rl_card);
        rlAccount = findViewById(R.id.rl_account);
        tvCardType = findViewById(R.id.tv_card_type);
        etCardNumber = findViewById(R.id.et_card_number);
        mImageLoader = Glide.with(this);
    }

    /**
     * Stores the flow under the key "classname", which getIntentData reads back. setFlags replaces
     * all flags with FLAG_ACTIVITY_SINGLE_TOP, so launching while this screen is already on top
     * reuses it instead of stacking a copy.
     */
    public static Intent intentFor(Context context, int type) {
        Intent intent = new Intent(context, ConfirmAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("classname", type);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    @Override
    public void getIntentData() {
        // With no extras, or with no "classname" key (getInt then returns 0), the personal flow is
        // used.
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("classname");
        } else {
            type = 0;
        }
    }

    @Override
    public void initViews() {
        tvTitle.setText("账户确认");
        // Personal flow: the card-type row is shown and the account row hidden. INVISIBLE keeps
        // the row's space in the layout. The hint is then set for the initial phone option.
        if (type == 0) {
            mForgetPwdPresenter = new ForgetPwdPresenter();
            rlCard.setVisibility(View.VISIBLE);
            rlAccount.setVisibility(View.INVISIBLE);
            updateCardTypeStatus();
        } else {
            // Legal flow: the account is typed into etAccount as a user name.
            etAccount.setHint("请输入您的用户名");
            mForgetLegalPwdPresenter = new ForgetLegalPwdPresenter();
        }

        // Both flows load a captcha image as soon as the screen is built.
        fetchImageCaptcha();
    }

    private void fetchImageCaptcha() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // This tests type != 0, matching initViews, so each flow calls the presenter it created.
        if (type != 0) {
            //legal
            mDisposable = mForgetLegalPwdPresenter.getImgCaptcha().subscribe(
                    url -> mImageLoader.load(url).apply(RequestOptions.placeholderOf(R.drawable.acct_img_empty))
                            .into(ivCaptcha),
                    t -> Tools.showToast(ConfirmAccountActivity.this, AccountExceptionResolver.msgFor(t))
            );
        } else {
            // The personal presenter emits an item holding the URL, while the legal one emits the
            // URL itself. Both show the empty placeholder until the image arrives, and a failure
            // only shows a toast.
            mDisposable = mForgetPwdPresenter.getImgCaptcha().subscribe(
                    item -> mImageLoader.load(item.getUrl()).apply(RequestOptions.placeholderOf(R.drawable.acct_img_empty))
                            .into(ivCaptcha),
                    t -> Tools.showToast(ConfirmAccountActivity.this, AccountExceptionResolver.msgFor(t))
            );
        }
    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(v -> finish());

        // Clearing the text also fires the account watcher, which then disables the next button.
        ivClear.setOnClickListener(v -> {
            etAccount.setText("");
            ivClear.setVisibility(View.INVISIBLE);
        });

        tvNext.setOnClickListener(v -> {
            // The check starts only when ClickFilter.isFastClick(3000) returns false. Tapping the
            // captcha image loads a new one at any time.
            if (!ClickFilter.isFastClick(3000)) {
                checkCaptcha();
            }
        });

        ivCaptcha.setOnClickListener(v -> fetchImageCaptcha());

        etAccount.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // This requires the account and the code, which is the legal flow's rule. In the
                // personal flow the account row is hidden and the card-number watcher sets the
                // button.
                tvNext.setEnabled(!(etVerification.getText().toString().equals("") ||
                        etAccount.getText().toString().equals("")));
                if (!etAccount.getText().toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The clear icon shows only while the field has focus and text, and losing focus hides it.
        etAccount.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !etAccount.getText().toString().equals("")) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.INVISIBLE);
            }
        });

        etVerification.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                boolean flag;
                // The second required field depends on the flow: the card number for personal and
                // the account for legal.
                if (type == 0) {
                    flag = !(etVerification.getText().toString().equals("") ||
                            etCardNumber.getText().toString().equals(""));
                } else {
                    flag = !(etVerification.getText().toString().equals("") ||
                            etAccount.getText().toString().equals(""));
                }
                tvNext.setEnabled(flag);
            }
        });

        etCardNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(@Nullable Editable s) {
                super.afterTextChanged(s);
                // The card number and the code must both be non-empty.
                tvNext.setEnabled(!TextUtils.isEmpty(etCardNumber.getText())
                        && !TextUtils.isEmpty(etVerification.getText()));
            }
        });

        // Opens the option sheet over CARDS_FOR_PERSONAL, passing the current choice. Picking an
        // option stores it and refreshes the label and hint. The callback returns null because the
        // sheet's listener must return a value.
        tvCardType.setOnClickListener(
                v -> ActionSheetDialogKt.actionSheet(AppDialogs.INSTANCE, this, CARDS_FOR_PERSONAL, actionOption -> {
                            mCurrentSelectedCard = actionOption;
                            updateCardTypeStatus();
                            return null;
                        }
                        , mCurrentSelectedCard, false,
                        null).show());
    }

    private void updateCardTypeStatus() {
        tvCardType.setText(mCurrentSelectedCard.getText());
        // The id picks the hint: "0" gives user name, "-1" gives phone, and any other id gives a
        // card number.
        switch (mCurrentSelectedCard.getId()) {
            case "0":
                etCardNumber.setHint("请输入用户名");
                break;
            case "-1":
                etCardNumber.setHint("请输入手机号");
                break;
            default:
                etCardNumber.setHint("请输入证件号码");
        }
    }

    private void checkCaptcha() {
        if (mCheckDisposable != null) {
            mCheckDisposable.dispose();
        }
        if (type == 0) {
            showDialog();
            // Phone, user name and id "1" send no card id, and any other id is parsed as an
            // integer. For example, "-1" gives null and "3" gives 3.
            String selectedCardId = mCurrentSelectedCard.getId();
            Integer cardId = "-1".equals(selectedCardId) ||
                    "0".equals(selectedCardId) ||
                    "1".equals(selectedCardId)
                    ? null : Integer.valueOf(selectedCardId);

            // doOnSuccess opens ForgetPwdActivity before the subscriber dismisses the dialog. The
            // param gets the typed number and the server's auth and recovery fields. It also gets
            // the selected id, except for user name and phone, so "1" is passed here though no
            // card id was sent. Its last value is true only when the island value is "1".
            mCheckDisposable = mForgetPwdPresenter.checkCaptcha(etCardNumber.getText().toString(),
                    etVerification.getText().toString(), cardId)
                    .doOnSuccess(confirmAccountBean ->
                            startActivity(ForgetPwdActivity.intentForPersonal(ConfirmAccountActivity.this,
                                    new ForgetPwdParam(etCardNumber.getText().toString(),
                                            confirmAccountBean.getAuthlevel(),
                                            confirmAccountBean.getSerialnum(),
                                            confirmAccountBean.getSetupnum1(),
                                            confirmAccountBean.getMobilephone(),
                                            confirmAccountBean.getEmail(),
                                            confirmAccountBean.getQuestionids(),
                                            confirmAccountBean.getQuestionTitles(),
                                            "0".equals(selectedCardId) || "-1".equals(selectedCardId) ? null : selectedCardId,
                                            "1".equals(confirmAccountBean.getIsland()))))

                    ).subscribe(
                    confirmAccountBean -> {
                        dismissDialog();
                    }, throwable -> {
                        // On failure the dialog closes, the error message is shown and a new
                        // captcha image is loaded for the next try.
                        dismissDialog();
                        Tools.showToast(ConfirmAccountActivity.this, AccountExceptionResolver.msgFor(throwable));
                        fetchImageCaptcha();
                    });
        } else {
            // Legal flow: no progress dialog is shown. The captcha code is checked first, and
            // andThen runs the check-ways request only after that completes. An error from either
            // step ends in the toast.
            mCheckDisposable = mForgetLegalPwdPresenter
                    .checkCaptcha(etVerification.getText().toString())
                    .andThen(
                            Completable.fromSingle(observer ->
                                    mForgetLegalPwdPresenter.getCheckWays(etAccount.getText().toString())
                                            .doOnSuccess(checkWayBean -> {
                                                // Each recovery way is passed only when its exist
                                                // flag is "1", and an empty string is sent
                                                // otherwise. For example, with no phone on file,
                                                // phone is "".
                                                String phone = "1".equals(
                                                        checkWayBean.getByPhone().getExist())
                                                        ? checkWayBean.getByPhone().getPhone() : "";
                                                String email = "1".equals(
                                                        checkWayBean.getByEmail().getExist())
                                                        ? checkWayBean.getByEmail().getEmail() : "";
                                                String questionId = "1".equals(
                                                        checkWayBean.getByQuestion().getExist())
                                                        ? checkWayBean.getByQuestion().getQuestionId() : "";
                                                // The question text and its id share the byQuestion
                                                // exist flag, so both are set or both are empty.
                                                String question = "1".equals(
                                                        checkWayBean.getByQuestion().getExist())
                                                        ? checkWayBean.getByQuestion().getQuestion() : "";
                                                startActivity(ForgetPwdActivity.intentForLegal(ConfirmAccountActivity.this,
                                                        etAccount.getText().toString(),
                                                        phone, email,
                                                        questionId, question));
                                            })
                                            .subscribe(observer))

                    ).subscribe(() -> {
                        //do nothing
                    }, throwable -> Tools.showToast(ConfirmAccountActivity.this, AccountExceptionResolver.msgFor(throwable)));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both pending requests are disposed here, so no result arrives after the screen is
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mCheckDisposable != null) {
            mCheckDisposable.dispose();
        }
    }
}
