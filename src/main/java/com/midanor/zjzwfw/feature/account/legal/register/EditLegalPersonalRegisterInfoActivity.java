/*
 * Edits one enterprise registration value on a single-field screen. The "action" extra picks the
 * item: 0 name, 1 business registration number, 2 person in charge, 3 that person's ID number. The
 * "text" extra prefills the field. Save validates actions 2 and 3 through AccountUtil and, on
 * success, returns the text as "returnData" with RESULT_OK; back finishes with no result. A
 * TextWatcher caps length at 20 characters, or 18 for the ID number. A clear icon shows only while
 * the field has text. initViews reads action and defaultTxt, so getIntentData must run before it.
 */
package com.midanor.zjzwfw.feature.account.legal.register;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zjzwfw.AccountUtil;
import com.eldero.android.zhejiang.activity.R;

public class EditLegalPersonalRegisterInfoActivity extends BaseActivity {

    /**
     * Latest text seen in onTextChanged, read by afterTextChanged for the length check.
     */
    private CharSequence temp;
    private int action;
    private String defaultTxt;
    private int selectionStart;
    private int selectionEnd;
    /**
     * Length cap for the current action, recomputed on every edit.
     */
    private int num;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_edit_info)
    EditText etEditInfo;
    @BindView(R.id.iv_clear)
    ImageView ivClear;


    @Override
    public int initLayout() {
        return R.layout.activity_user_edit_info;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {

        // Any other action value leaves the layout's default title and hint.
        if (action == 0) {
            tvTitle.setText("企业名称");
            etEditInfo.setHint("请输入企业名称");
        } else if (1 == action) {
            tvTitle.setText("企业工商注册号");
            etEditInfo.setHint("请输入企业工商注册号");
        } else if (2 == action) {
            tvTitle.setText("企业负责人");
            etEditInfo.setHint("请输入企业负责人");
        } else if (3 == action) {
            tvTitle.setText("企业负责人身份证号");
            etEditInfo.setHint("请输入企业负责人身份证号");
        }
        etEditInfo.setText(defaultTxt);

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");

    }

    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditLegalPersonalRegisterInfoActivity.this.finish();
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etEditInfo.setText("");
                ivClear.setVisibility(View.INVISIBLE);
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only actions 2 and 3 can fail here, since validateIDInfo returns true for every
                // other action. A failure shows a message and keeps the screen open.
                if (!validateIDInfo()) {
                    if (action == 2) {
                        Tools.showToast("姓名格式不符合规则");
                    } else if (action == 3) {
                        Tools.showToast("身份证号码格式不符合规则");
                    }
                    return;
                }
                Intent intent = new Intent();
                // The caller reads the edited value under "returnData".
                intent.putExtra("returnData", etEditInfo.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        // 监听文本框内容变化
        etEditInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = etEditInfo.getSelectionStart();
                selectionEnd = etEditInfo.getSelectionEnd();
                if (action == 0) {
                    num = 20;
                } else if (1 == action) {
                    num = 20;
                } else if (2 == action) {
                    num = 20;
                } else if (3 == action) {
                    num = 18;
                }
                // Worked case: cap 18, 18 characters, cursor at 5. Typing one character makes
                // length 19 and selectionStart 6, so delete(5, 6) removes the character just typed
                // and the cursor returns to 5.
                if (temp.length() > num) {
                    int cursor = selectionStart - 1;
                    s.delete(selectionStart - 1, selectionEnd);
                    // setText fires this watcher again; that pass finds the length within the cap
                    // and only updates the clear icon.
                    etEditInfo.setText(s);
                    //设置新的光标所在位置
                    etEditInfo.setSelection(Math.min(cursor, etEditInfo.getText().length()));
                }
                // Shows the clear icon whenever the field holds any text, regardless of focus.
                if (!etEditInfo.getText().toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        //监听焦点改变
        etEditInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus hides the clear icon even if text remains.
                if (hasFocus && !etEditInfo.getText().toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    private boolean validateIDInfo() {
        // Name and ID-number formats are checked by AccountUtil; the other actions accept
        // anything.
        if (action == 2) {
            return AccountUtil.validateIDName(etEditInfo.getText().toString());
        } else if (action == 3) {
            return AccountUtil.validateIDNumber(etEditInfo.getText().toString());
        } else {
            return true;
        }
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null) {
            // A missing extra falls back to action 0, the enterprise-name mode.
            action = getIntent().getIntExtra("action", 0);
            defaultTxt = getIntent().getStringExtra("text");
        }
    }
}
