/*
 * Runs the account confirmation step of password recovery, in one of two modes read from the
 * launching intent: personal, where the user picks an identifier type from a sheet and enters its
 * number, or legal, where the user enters a username. Both modes load an image captcha and enable
 * Next only once the needed fields hold text. Next sends the captcha check to the mode's
 * presenter; on success the returned account data is passed to ForgetPwdActivity. Two disposables
 * track the captcha image request and the check chain, so a new request cancels the earlier one
 * and onDestroy cancels both. Relies on getIntentData setting type before initViews creates the
 * presenter.
 */
package com.ali.zw.biz.account.ui.password;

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

import com.ali.zw.biz.account.ui.BaseActivity;
import com.ali.zw.biz.account.ui.util.AccountExceptionResolver;
import com.ali.zw.biz.account.ui.util.SimpleTextWatcher;
import com.ali.zw.biz.account.ui.util.SupportedCardsKt;
import com.ali.zw.biz.account.ui.util.Tools;
import com.ali.zw.biz.account.ui.widget.ActionOption;
import com.ali.zw.biz.account.ui.widget.ActionSheetDialogKt;
import com.ali.zw.biz.account.util.ClickFilter;
import com.ali.zw.framework.tools.AppDialogs;
import com.ali.zw.router.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ConfirmAccountActivity extends BaseActivity {
  private TextView tvTitle;
  private RelativeLayout rlBack, rlAccount, rlCard;
  private TextView tvNext, tvChange, tvCardType;
  private ImageView ivCaptcha, ivClear;
  private EditText etAccount, etVerification, etCardNumber;
  /**
   * Subscription for the current captcha image load; fetchImageCaptcha disposes it before each new
   * request, so an older request cannot put its image into ivCaptcha after a newer one.
   */
  private Disposable mDisposable;

  /**
   * Subscription for the captcha check chain; checkCaptcha disposes it before starting a new
   * check.
   */
  private Disposable mCheckDisposable;
  /**
   * Only one of the two presenters is created in initViews, matching type; the other stays null.
   */
  private ForgetPwdPresenter mForgetPwdPresenter;
  private ForgetLegalPwdPresenter mForgetLegalPwdPresenter;

  private RequestManager mImageLoader;

  /**
   * Static list shared by all instances and filled once when the class loads: two entries with ids
   * "-1" (phone) and "0" (username), then every entry of SUPPORTED_CARDS in its order.
   */
  private static List<ActionOption> CARDS_FOR_PERSONAL = new ArrayList<>();
  static {
    CARDS_FOR_PERSONAL.add(new ActionOption("-1", "手机号", null)); // 手机号
    CARDS_FOR_PERSONAL.add(new ActionOption("0", "用户名", null)); // 用户名
    CARDS_FOR_PERSONAL.addAll(SupportedCardsKt.SUPPORTED_CARDS);
  }
  /**
   * The selection starts at the phone entry; updateCardTypeStatus and checkCaptcha both read this
   * field.
   */
  private ActionOption mCurrentSelectedCard = CARDS_FOR_PERSONAL.get(0);

  private int type; // 0个人 1法人

  @Override
  public int initLayout() {
    return com.eldero.android.zhejiang.activity.R.layout.activity_confirm_account;
  }

  @Override
  public void findViews() {
    tvTitle = (TextView) findViewByIdWithAutoCast(R.id.tv_title);
    rlBack = (RelativeLayout) findViewByIdWithAutoCast(R.id.rl_back);
    tvNext = (TextView) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.tv_next);
    ivCaptcha = (ImageView) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.iv_captcha);
    ivClear = (ImageView) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.iv_clear);
    etAccount = (EditText) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.et_account);
    etVerification = (EditText) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.et_verification);
    rlCard = (RelativeLayout) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.rl_card);
    rlAccount = (RelativeLayout) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.rl_account);
    tvCardType = (TextView) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.tv_card_type);
    etCardNumber = (EditText) findViewByIdWithAutoCast(com.eldero.android.zhejiang.activity.R.id.et_card_number);

    mImageLoader = Glide.with(this);
  }

  /**
   * Stores the mode under the key "classname", the key getIntentData reads back.
   * FLAG_ACTIVITY_SINGLE_TOP reuses the activity if it is already at the top of the task instead
   * of stacking a second copy.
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
    Intent intent = getIntent();
    // With no extras the screen falls back to personal mode, the same result getInt gives for a
    // missing key.
    if (intent.getExtras() != null) {
      type = intent.getExtras().getInt("classname");
    } else {
      type = 0;
    }
  }

  @Override
  public void initViews() {
    tvTitle.setText("账户确认");

    // Personal mode shows the identifier row and hides the account row; INVISIBLE still keeps the
    // hidden row's space in the layout.
    if (type == 0) {
      mForgetPwdPresenter = new ForgetPwdPresenter();
      rlCard.setVisibility(View.VISIBLE);
      rlAccount.setVisibility(View.INVISIBLE);
      updateCardTypeStatus();
    } else {
      etAccount.setHint("请输入您的用户名");

      mForgetLegalPwdPresenter = new ForgetLegalPwdPresenter();
    }

    // The first captcha loads here, after the mode's presenter exists, since fetchImageCaptcha
    // calls into it.
    fetchImageCaptcha();
  }

  private void fetchImageCaptcha() {
    if (mDisposable != null) mDisposable.dispose();

    // The legal presenter emits the image URL itself, while the personal one emits a response
    // object holding the URL; either way Glide loads it with a placeholder, and errors become a
    // toast.
    if (type == 1) {
      mDisposable =
          mForgetLegalPwdPresenter
              .getImgCaptcha()
              .subscribe(
                  url -> {
                    mImageLoader
                        .load(url)
                        .apply(
                            RequestOptions.placeholderOf(
                                com.eldero.android.zhejiang.activity.R.drawable.acct_img_empty))
                        .into(ivCaptcha);
                  },
                  throwable -> Tools.showToast(this, AccountExceptionResolver.msgFor(throwable)));
    } else {
      mDisposable =
          mForgetPwdPresenter
              .getImgCaptcha()
              .subscribe(
                  response -> {
                    String url = response.getUrl();
                    mImageLoader
                        .load(url)
                        .apply(
                            RequestOptions.placeholderOf(
                                com.eldero.android.zhejiang.activity.R.drawable.acct_img_empty))
                        .into(ivCaptcha);
                  },
                  throwable -> Tools.showToast(this, AccountExceptionResolver.msgFor(throwable)));
    }
  }

  @Override
  public void addListeners() {
    rlBack.setOnClickListener(v -> finish());
    ivClear.setOnClickListener(
        v -> {
          etAccount.setText("");
          ivClear.setVisibility(View.INVISIBLE);
        });
    tvNext.setOnClickListener(
        v -> {
          // Skips the tap when ClickFilter flags it as a fast repeat, so quick double taps do not
          // start several checks.
          if (ClickFilter.isFastClick(3000L)) return;
          checkCaptcha();
        });
    // Tapping the image loads a fresh captcha.
    ivCaptcha.setOnClickListener(v -> fetchImageCaptcha());
    // Each watcher recomputes Next from the current text of two fields, so the watcher of the
    // field edited last decides the button state.
    etAccount.addTextChangedListener(
        new SimpleTextWatcher() {
          @Override
          public void afterTextChanged(Editable s) {
            boolean enable =
                !(etVerification.getText().toString().equals(""))
                    && !(etAccount.getText().toString().equals(""));
            tvNext.setEnabled(enable);

            if (!etAccount.getText().toString().equals("")) {
              ivClear.setVisibility(View.VISIBLE);
            } else {
              ivClear.setVisibility(View.INVISIBLE);
            }
          }
        });
    // The clear icon shows only while the account field has focus and holds text.
    etAccount.setOnFocusChangeListener(
        (v, hasFocus) -> {
          if (hasFocus && !etAccount.getText().toString().equals("")) {
            ivClear.setVisibility(View.VISIBLE);
          } else {
            ivClear.setVisibility(View.INVISIBLE);
          }
        });

    etVerification.addTextChangedListener(
        new SimpleTextWatcher() {
          @Override
          public void afterTextChanged(Editable s) {
            boolean enable;
            // The verification code is paired with the card number field in personal mode and with
            // the account field in legal mode.
            if (type == 0) {
              enable =
                  !(etVerification.getText().toString().equals(""))
                      && !(etCardNumber.getText().toString().equals(""));
            } else {
              enable =
                  !(etVerification.getText().toString().equals(""))
                      && !(etAccount.getText().toString().equals(""));
            }
            tvNext.setEnabled(enable);
          }
        });

    etCardNumber.addTextChangedListener(
        new SimpleTextWatcher() {
          @Override
          public void afterTextChanged(@Nullable Editable s) {
            super.afterTextChanged(s);
            tvNext.setEnabled(
                !TextUtils.isEmpty(etCardNumber.getText())
                    && !TextUtils.isEmpty(etVerification.getText()));
          }
        });

    // Opens an action sheet over CARDS_FOR_PERSONAL with the current choice marked; the callback
    // stores the picked option and refreshes the label and hint, and its return value is null.
    tvCardType.setOnClickListener(
        v ->
            ActionSheetDialogKt.actionSheet(
                    AppDialogs.INSTANCE,
                    this,
                    CARDS_FOR_PERSONAL,
                    option -> {
                      mCurrentSelectedCard = option;
                      updateCardTypeStatus();
                      return null;
                    },
                    mCurrentSelectedCard,
                    false,
                    null)
                .show());
  }

  /**
   * Sets the label to the option text and picks the hint by id: "-1" gives the phone prompt, "0"
   * the username prompt, and any other id the document number prompt.
   */
  private void updateCardTypeStatus() {
    tvCardType.setText(mCurrentSelectedCard.getText());

    String cardNumberHint;

    switch (mCurrentSelectedCard.getId()) {
      case "-1":
        cardNumberHint = "请输入手机号";
        break;
      case "0":
        cardNumberHint = "请输入用户名";
        break;
      default:
        cardNumberHint = "请输入证件号码";
    }

    etCardNumber.setHint(cardNumberHint);
  }

  private void checkCaptcha() {
    if (mCheckDisposable != null) {
      mCheckDisposable.dispose();
    }

    // Personal mode shows a loading dialog; the legal branch below shows none.
    if (type == 0) {
      showDialog();
      String selectedCardId = mCurrentSelectedCard.getId();
      // Ids "-1", "0" and "1" send no card type; any other id is parsed as a number, e.g. "2"
      // becomes 2.
      Integer selectedCardIdInt =
          "-1".equals(selectedCardId) || "0".equals(selectedCardId) || "1".equals(selectedCardId)
              ? null
              : Integer.valueOf(selectedCardId);

      mCheckDisposable =
          mForgetPwdPresenter
              .checkCaptcha(
                  etCardNumber.getText().toString(),
                  etVerification.getText().toString(),
                  selectedCardIdInt)
              .doOnSuccess(
                  checkCaptchaResponse -> {
                    // Unlike the check request above, only "0" and "-1" become a null card id
                    // here, so "1" is passed on as "1". The final flag is true only when getIsland
                    // returns "1".
                    ForgetPwdParam forgetPwdParam =
                        new ForgetPwdParam(
                            etCardNumber.getText().toString(),
                            checkCaptchaResponse.getAuthlevel(),
                            checkCaptchaResponse.getSerialnum(),
                            checkCaptchaResponse.getSetupnum1(),
                            checkCaptchaResponse.getMobilephone(),
                            checkCaptchaResponse.getEmail(),
                            checkCaptchaResponse.getQuestionids(),
                            checkCaptchaResponse.getQuestionTitles(),
                            "0".equals(selectedCardId) || "-1".equals(selectedCardId)
                                ? null
                                : selectedCardId,
                            "1".equals(checkCaptchaResponse.getIsland()));
                    // doOnSuccess runs before the success callback, so the next screen starts
                    // before the dialog is dismissed.
                    Intent i =
                        ForgetPwdActivity.intentForPersonal(ConfirmAccountActivity.this, forgetPwdParam);
                    startActivity(i);
                  })
              .subscribe(
                  o -> dismissDialog(),
                  e -> {
                    // On any failure a new captcha is fetched, so the user retries against a fresh
                    // image.
                    dismissDialog();
                    Tools.showToast(ConfirmAccountActivity.this, AccountExceptionResolver.msgFor(e));
                    fetchImageCaptcha(); // 刷新验证码
                  });
    } else {
      // andThen subscribes to the check-ways request only after the captcha check completes, so a
      // failed captcha check never queries check ways. fromSingle completes when that request
      // succeeds and drops its value.
      mCheckDisposable =
          mForgetLegalPwdPresenter
              .checkCaptcha(etVerification.getText().toString())
              .andThen(
                  Completable.fromSingle(
                      observer ->
                          mForgetLegalPwdPresenter
                              .getCheckWays(etAccount.getText().toString())
                              .doOnSuccess(
                                  checkWayBean -> {
                                    String checkPhoneByPhone;
                                    String checkPhoneByEmail;
                                    String checkQuestionByQuestionId;
                                    String checkQuestionByQuestion;

                                    // Each recovery method reports its contact value only when its
                                    // exist flag equals "1"; otherwise an empty string is passed
                                    // on. The question id and question text both follow the
                                    // byQuestion flag.
                                    checkPhoneByPhone =
                                        "1".equals(checkWayBean.getByPhone().getExist())
                                            ? checkWayBean.getByPhone().getPhone()
                                            : "";
                                    checkPhoneByEmail =
                                        "1".equals(checkWayBean.getByEmail().getExist())
                                            ? checkWayBean.getByEmail().getEmail()
                                            : "";
                                    checkQuestionByQuestionId =
                                        "1".equals(checkWayBean.getByQuestion().getExist())
                                            ? checkWayBean.getByQuestion().getQuestionId()
                                            : "";
                                    checkQuestionByQuestion =
                                        "1".equals(checkWayBean.getByQuestion().getExist())
                                            ? checkWayBean.getByQuestion().getQuestion()
                                            : "";

                                    Intent i =
                                        ForgetPwdActivity.intentForLegal(
                                            ConfirmAccountActivity.this,
                                            etAccount.getText().toString(),
                                            checkPhoneByPhone,
                                            checkPhoneByEmail,
                                            checkQuestionByQuestionId,
                                            checkQuestionByQuestion);
                                    startActivity(i);
                                  })
                              .subscribe(observer)))
              .subscribe(
                  () -> {},
                  e -> {
                    // Errors from either step become a toast; unlike personal mode, no new captcha
                    // is fetched here.
                    Tools.showToast(this, AccountExceptionResolver.msgFor(e));
                  });
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The captcha image and captcha check subscriptions are released here.
    if (mDisposable != null) {
      mDisposable.dispose();
    }
    if (mCheckDisposable != null) {
      mCheckDisposable.dispose();
    }
  }
}
