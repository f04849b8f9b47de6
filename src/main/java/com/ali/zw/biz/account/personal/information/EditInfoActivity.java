/*
 * Edits a single personal-information value chosen by the "classname" extra: the nickname or one
 * of four document numbers. initViews sets the hint, prefills the field from SharedPreferences
 * under that item's key, and builds one observer that every save request shares. Tapping Save
 * validates the text in saveChange and subscribes that observer to the matching presenter call.
 * The observer shows a points toast and finishes on success, finishes on an empty completion, and
 * on errors shows a toast, finishing only for a bad token. The clear icon's visibility follows the
 * field's text and focus.
 */
package com.ali.zw.biz.account.personal.information;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ali.zw.biz.account.helper.BadTokenException;
import com.ali.zw.biz.account.model.AccountPointTaskBean;
import com.ali.zw.biz.rxdatasource.ExceptionResolver;
import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableMaybeObserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInfoActivity extends BaseActivity {
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tvTitleRight;
    private EditText etEditInfo;
    private ImageView ivClear;
    private String classname;
    private Disposable mDisposable;
    private EditPersonInfoPresenter mPresenter;
    private DisposableMaybeObserver<AccountPointTaskBean> observer;

    /**
     * SINGLE_TOP reuses this activity when it is already at the top of the task instead of
     * stacking a second copy.
     */
    public static Intent intentFor(Context context, String classname) {
        Intent intent = new Intent(context, EditInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("classname", classname);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }
    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_user_edit_info;
    }

    @Override
    public void getIntentData() {
        // If the intent has no extras, classname stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            classname = bundle.getString("classname");
        }
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(com.ali.zw.router.R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(com.ali.zw.router.R.id.rl_back);
        tvTitleRight = (TextView) findViewById(com.ali.zw.router.R.id.tv_right);
        etEditInfo = (EditText) findViewById(com.eldero.android.zhejiang.activity.R.id.et_edit_info);
        ivClear = (ImageView) findViewById(com.eldero.android.zhejiang.activity.R.id.iv_clear);
    }

    @Override
    public void initViews() {
        tvTitle.setText("修改信息");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("保存");
        mPresenter = new EditPersonInfoPresenter();
        // classname must be non-null here, because a switch on a null String throws
        // NullPointerException. An unrecognised value keeps the generic title and leaves the field
        // empty.
        switch (classname) {
            case "ni_cheng":
                tvTitle.setText("修改昵称");
                etEditInfo.setHint("中文、数字或者字母");
                etEditInfo.setText(SharedPreferencesUtil.getString("nick_name", ""));
                break;
            case "jun_xian":
                etEditInfo.setHint("请输入军官证");
                etEditInfo.setText(SharedPreferencesUtil.getString("officerlicense", ""));
                break;
            case "hu_zhao":
                etEditInfo.setHint("请输入护照");
                etEditInfo.setText(SharedPreferencesUtil.getString("passport", ""));
                break;
            case "tong_xing_zheng":
                etEditInfo.setHint("请输入港澳通行证");
                etEditInfo.setText(SharedPreferencesUtil.getString("permitlicense", ""));
                break;
            case "jia_zhao":
                etEditInfo.setHint("请输入驾照");
                etEditInfo.setText(SharedPreferencesUtil.getString("driverlicense", ""));
                break;
            default:
                break;
        }
        // Puts the cursor after the prefilled text.
        etEditInfo.setSelection(etEditInfo.getText().length());
        // One observer instance is built here and passed to subscribeWith for every save, so
        // success, completion and error handling are the same for all five item types.
        observer = new DisposableMaybeObserver<AccountPointTaskBean>() {
            @Override
            public void onSuccess(AccountPointTaskBean accountIntegral) {
                // The success value carries the points awarded and an optional caption, both shown
                // in the custom toast.
                showToast(accountIntegral.getPoint(), accountIntegral.getDisplayText());
                finish();
            }

            @Override
            public void onError(Throwable e) {
                Tools.showToast(ExceptionResolver.msgFor(e));
                // Only a bad-token error closes the screen, after ExceptionResolver handles it;
                // other errors keep the screen open so the user can edit and retry.
                if (e instanceof BadTokenException) {
                    ExceptionResolver.resolveBadToken(EditInfoActivity.this, (BadTokenException) e);
                    finish();
                }
            }

            @Override
            public void onComplete() {
                // A Maybe that completes without a value still closes the screen, just without the
                // points toast.
                finish();
            }
        };
    }

    /**
     * Builds a centred custom toast. When displayText is empty, the icon and title are hidden, but
     * the points line still shows; for example, point 5 gives "积分+5".
     */
    private void showToast(int point, String displayText) {
        // Inflated with no parent because the Toast itself hosts this view.
        View toastRoot = mBaseActivity.getLayoutInflater().inflate(com.eldero.android.zhejiang.activity.R.layout.custom_toast, null);
        ImageView imageView = toastRoot.findViewById(com.eldero.android.zhejiang.activity.R.id.iv_mission_success);
        TextView tvTitleToast = toastRoot.findViewById(com.eldero.android.zhejiang.activity.R.id.tvTitleToast);

        if (TextUtils.isEmpty(displayText)) {
            imageView.setVisibility(View.GONE);
            tvTitleToast.setVisibility(View.GONE);
        }
        tvTitleToast.setText(displayText);
        TextView tvTextToast = toastRoot.findViewById(com.eldero.android.zhejiang.activity.R.id.tvTextToast);
        tvTextToast.setText("积分+" + point);
        Toast toast = new Toast(mBaseActivity);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(v -> finish());
        tvTitleRight.setOnClickListener(v -> {
            // The empty check runs on the raw text, so text made only of spaces still reaches
            // saveChange.
            if (!TextUtils.isEmpty(etEditInfo.getText().toString())) {
                saveChange(etEditInfo.getText().toString());
            } else {
                Tools.showToast("请输入信息");
            }
        });
        ivClear.setOnClickListener(v -> {
            etEditInfo.setText("");
            ivClear.setVisibility(View.INVISIBLE);
        });
        etEditInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon appears whenever the field holds any text and hides when it is
                // empty.
                if (!etEditInfo.getText().toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        // On focus change, the icon shows only while the field is focused and non-empty; losing
        // focus always hides it.
        etEditInfo.setOnFocusChangeListener((view, b) -> {
            if (b && !etEditInfo.getText().toString().equals("")) {
                ivClear.setVisibility(View.VISIBLE);
            } else {
                ivClear.setVisibility(View.INVISIBLE);
            }
        });
    }

    private void saveChange(String content) {
        // Nicknames pass two checks, Tools.isNicheng and then the weighted length in nichengRule.
        // Every other item only has to be 20 chars or fewer.
        if (classname.equals("ni_cheng")) {
            if (Tools.isNicheng(content)) {
                if (nichengRule(content)) {
                    // Disposing the previous subscription cancels a save that is still pending
                    // before the next one starts.
                    if (mDisposable != null) {
                        mDisposable.dispose();
                    }
                    mDisposable = mPresenter.modifyNickName(content)
                            .subscribeWith(observer);
                } else {
                    Tools.showToast("已超出长度限制");
                }
            } else {
                Tools.showToast("昵称仅支持字母、数字、中文");
            }
        } else {
            // length() counts UTF-16 chars, so each Chinese character counts as 1 toward the 20
            // here.
            if (content.length() <= 20) {
                if (mDisposable != null) {
                    mDisposable.dispose();
                }
                // The default case sends nothing, so an unrecognised classname silently does
                // nothing once the length check passes.
                switch (classname) {
                    case "jun_xian":
                        mDisposable = mPresenter.modifyMilitaryRank(content)
                                .subscribeWith(observer);
                        break;
                    case "hu_zhao":
                        mDisposable = mPresenter.modifyPassport(content)
                                .subscribeWith(observer);
                        break;
                    case "tong_xing_zheng":
                        mDisposable = mPresenter.modifyTrafficPermit(content)
                                .subscribeWith(observer);
                        break;
                    case "jia_zhao":
                        mDisposable = mPresenter.modifyDriverLicense(content)
                                .subscribeWith(observer);
                        break;
                    default:
                        break;
                }
            } else {
                Tools.showToast("不能超过20个字符");
            }
        }
    }

    /**
     * Weighted nickname length. Each char in U+4E00–U+9FA5 counts 2 and any other char counts 1;
     * the name is accepted when the total is below 13. For example, "张三abc" gives 2×2+3 = 7
     * (accepted), six such characters give 12 (accepted), and seven give 14 (rejected). A null
     * input weighs 0 and passes.
     */
    private boolean nichengRule(String s) {
        int length = 0;
        int chineseCount = 0;
        // The pattern matches exactly one character from that range, so each char is tested on its
        // own.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        if (s != null) {
            char[] c = s.toCharArray();
            length = c.length;
            for (char aC : c) {
                Matcher m = p.matcher(String.valueOf(aC));
                if (m.matches()) {
                    chineseCount++;
                }
            }
        }
        // This is the same as length + chineseCount: every char counts once, and each Chinese one
        // counts one extra.
        int nameLen = chineseCount * 2 + (length - chineseCount);
        return nameLen < 13;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pending save from reaching the observer after the activity is
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
