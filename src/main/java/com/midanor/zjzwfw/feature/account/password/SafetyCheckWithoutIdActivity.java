/*
 * Lets the user pick phone, security-question or email verification, then opens the matching
 * screen. For type 1 (intentForLegal), initViews loads a CheckWayBean through the RPC service.
 * onCheckWayLoaded then makes visible each row whose exist flag is "1" and stores its details,
 * which the click handlers pass to the next screen. For type 0 nothing is loaded, and each handler
 * starts its target without extras. The load subscription is disposed in onDestroy.
 */
package com.midanor.zjzwfw.feature.account.password;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.account.AccountHelper;
import com.ali.zw.biz.account.model.legal.CheckWayBean;
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver;
import com.midanor.zjzwfw.rxdatasource.RxUtils;
import com.eldero.android.zhejiang.activity.R;

import io.reactivex.disposables.Disposable;

/** 不具备刷脸验证 选择其他验证方式
 */

public class SafetyCheckWithoutIdActivity extends BaseActivity {
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private RelativeLayout rlQuestion;
    private RelativeLayout rlPhone;
    private RelativeLayout rlMail;
    /**
     * These fields are set only by onCheckWayLoaded; each stays null until the load succeeds, or
     * for good when its option's flag is not "1".
     */
    private String mQuestion;
    private String mPhone;
    private String mEmail;
    private String mAccount;
    private Disposable mDisposable;
    private String mQuestionId;
    private int type;

    @Override
    public int initLayout() {
        return R.layout.activity_safety_check_without_id;
    }

    @Override
    public void findViews() {
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlQuestion = (RelativeLayout) findViewById(R.id.rl_reset_by_question);
        rlPhone = (RelativeLayout) findViewById(R.id.rl_reset_by_phone);
        rlMail = (RelativeLayout) findViewById(R.id.rl_reset_by_mail);
    }

    @Override
    public void getIntentData() {
        type = getIntent().getIntExtra("type", 0);
        // Only type 1 reads the account, since only that path calls checkWay and forwards the
        // account.
        if (1 == type) {
            mAccount = getIntent().getStringExtra("account");
        }

    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(this::onBackClick);
        rlPhone.setOnClickListener(this::onPhoneClick);
        rlQuestion.setOnClickListener(this::onQuestionClick);
        rlMail.setOnClickListener(this::onMailClick);

    }

    @Override
    public void initViews() {
        tvTitle.setText(R.string.select_way);
        if (1 == type) {
            // Runs only for type 1; the response lands in onCheckWayLoaded and errors are shown as
            // a toast.
            mDisposable = AccountHelper.INSTANCE.getRpcService().checkWay(mAccount)
                    .compose(RxUtils.getSingleObservableTransformer())
                    .subscribe(this::onCheckWayLoaded, SafetyCheckWithoutIdActivity::onCheckWayError);
        }
    }

    private void onCheckWayLoaded(CheckWayBean item) throws Exception {
        // Compared as the string "1"; any other value leaves the row's visibility unchanged and
        // its stored details null.
        if (item.getByPhone().getExist().equals("1")) {
            rlPhone.setVisibility(View.VISIBLE);
            mPhone = item.getByPhone().getPhone();
        }
        if (item.getByQuestion().getExist().equals("1")) {
            rlQuestion.setVisibility(View.VISIBLE);
            mQuestionId = item.getByQuestion().getQuestionId();
            mQuestion = item.getByQuestion().getQuestion();
        }
        if (item.getByEmail().getExist().equals("1")) {
            rlMail.setVisibility(View.VISIBLE);
            mEmail = item.getByEmail().getEmail();
        }

    }

    /**
     * Static because it uses no activity state; only a toast is shown and the rows stay as laid
     * out.
     */
    private static void onCheckWayError(Throwable throwable) throws Exception {
        Tools.showToast(ExceptionResolver.msgFor(throwable));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!Tools.isEmpty(mDisposable)) {
            mDisposable.dispose();
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onPhoneClick(View view) {
        if (1 == type) {
            // Passes the account and the phone from the check-way response; if tapped before that
            // response arrives, mPhone is still null.
            startActivity(SafetyCheckWithoutIdButPhoneActivity.intentForLegal(this, mAccount, mPhone));
        } else {
            startActivity(SafetyCheckWithoutIdButPhoneActivity.intentFor(this));
        }

    }

    private void onQuestionClick(View view) {
        if (1 == type) {
            // The question screen is started through a Bundle with the keys account, type,
            // question and questionId, rather than an intent factory like the other two targets.
            Bundle bundle = new Bundle();
            bundle.putString("account", mAccount);
            bundle.putInt("type", type);
            bundle.putString("question", mQuestion);
            bundle.putString("questionId", mQuestionId);
            turnToActivity(SafetyCheckWithoutIdButQuestionActivity.class, bundle);
        } else {
            turnToActivity(SafetyCheckWithoutIdButQuestionActivity.class);
        }
    }

    private void onMailClick(View view) {
        if (1 == type) {
            startActivity(SafetyCheckWithoutIdButMailActivity.intentForLegal(this, mAccount, mEmail));
        } else {
            startActivity(SafetyCheckWithoutIdButMailActivity.intentFor(this));
        }
    }

    /**
     * Type 0 launch: no extras, so getIntentData leaves type at 0 and initViews skips the
     * check-way call.
     */
    public static Intent intentFor(Context context) {
        return new Intent(context, SafetyCheckWithoutIdActivity.class);
    }

    /**
     * Type 1 launch: the account is required, since initViews sends it to checkWay.
     */
    public static Intent intentForLegal(Context context, String account) {
        Intent intent = new Intent(context, SafetyCheckWithoutIdActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("account", account);
        return intent;
    }
}
