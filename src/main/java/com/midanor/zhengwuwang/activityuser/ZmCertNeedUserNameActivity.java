/*
 * Asks the user for a name and an ID card number and hands them back to the calling activity as a
 * result. The result is preset to cancelled when the views are set up. It becomes RESULT_OK only
 * after the next button passes validateForm, which then finishes the screen with both values under
 * EXTRA_NAME and EXTRA_ID_NUM.
 */
package com.midanor.zhengwuwang.activityuser;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.Tools;

/**
 * 姓名重定向.
 */

public class ZmCertNeedUserNameActivity extends BaseActivity {
    private Button btnNext;
    private EditText etName;
    private EditText etIdCard;
    private RelativeLayout rlBack;
    /**
     * Keys for the extras of the result intent that carry the entered name and ID number.
     */
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_ID_NUM = "idCard";

    @Override
    public int initLayout() {
        return R.layout.activity_zmcert_need_userinfo;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void initViews() {
        btnNext = (Button) findViewById(R.id.btn_next);
        etName = (EditText) findViewById(R.id.et_user_name);
        etIdCard = (EditText) findViewById(R.id.et_user_identity);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        // Presets RESULT_CANCELED so any exit other than a successful submit, including the back
        // button below, reports cancellation.
        setResult(RESULT_CANCELED, null);
    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (validateForm()) {
                    setResult(RESULT_OK, new Intent()
                            .putExtra(EXTRA_NAME, etName.getText().toString())
                            .putExtra(EXTRA_ID_NUM, etIdCard.getText().toString()));
                    finish();
                }
            }
        });
    }

    private boolean validateForm() {
        boolean result = false;
        // The name is checked first, so with both fields empty only the name toast appears.
        // TextUtils.isEmpty only rejects empty text, so a single space passes either check.
        if (TextUtils.isEmpty(etName.getText())) {
            Tools.showToast("姓名不能为空");
        } else if (TextUtils.isEmpty(etIdCard.getText())) {
            Tools.showToast("身份证号不能为空");
        } else {
            result = true;
        }
        return result;
    }
}
