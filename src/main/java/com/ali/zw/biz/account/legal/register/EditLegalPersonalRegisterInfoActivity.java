/*
 * Edits one company registration field, chosen by the "action" extra: 0 company name, 1 business
 * registration number, 2 responsible person, 3 that person's ID number. getIntentData reads action
 * (default 0) and the initial text. initViews sets the title, hint and text from them.
 * addListeners wires the clear icon, a length cap and the save button. Saving validates only
 * actions 2 and 3 through AccountUtil and, on success, returns the text under "returnData" with
 * RESULT_OK.
 */
package com.ali.zw.biz.account.legal.register;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.zw.framework.tools.AccountUtil;
import com.ali.zw.framework.tools.Tools;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.eldero.android.zhejiang.activity.R;

public class EditLegalPersonalRegisterInfoActivity extends BaseActivity {

    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.ali.zw.router.R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_edit_info)
    EditText etEditInfo;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Cursor range captured in afterTextChanged and used to cut the character that pushed the text
     * over the cap.
     */
    private int selectionStart;
    private int selectionEnd;
    /**
     * Maximum length for the current action, set on each afterTextChanged.
     */
    private int num;
    private String defaultTxt;
    private int action;
    /**
     * Text last reported by onTextChanged; afterTextChanged compares its length with num.
     */
    private CharSequence temp;

    @Override
    public int initLayout() {
        return R.layout.activity_user_edit_info;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        // An action outside 0 to 3 leaves the layout's title and hint, but the default text is
        // still filled in.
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
                finish();
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    etEditInfo.setText("");
                    // INVISIBLE keeps the icon's space reserved while hiding it.
                    ivClear.setVisibility(View.INVISIBLE);
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateIDInfo is always true for actions 0 and 1, so only a name or an ID
                // number can be rejected. The toast names which format failed, and the screen
                // stays open.
                if (!validateIDInfo()) {
                    if (action == 2) {
                        Tools.showToast("姓名格式不符合规则");
                    } else if (action == 3) {
                        Tools.showToast("身份证号码格式不符合规则");
                    }
                    return;
                }
                Intent intent = new Intent();
                // The caller reads the edited text from "returnData". Leaving through back
                // finishes without setResult, so the caller gets the default cancelled result.
                intent.putExtra("returnData", etEditInfo.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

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

                // The cap is 20 characters for actions 0 to 2 and 18 for the ID number.
                if (action == 0) {
                    num = 20;
                } else if (1 == action) {
                    num = 20;
                } else if (2 == action) {
                    num = 20;
                } else if (3 == action) {
                    num = 18;
                }

                // Example: with action 3 and 18 characters, typing a 19th at the end gives
                // selectionStart = selectionEnd = 19. delete(18, 19) then drops the new character,
                // bringing the text back to 18. setText re-enters this watcher, but the shorter
                // text passes the check.
                if (temp.length() > num) {
                    int cursor = selectionStart - 1;
                    s.delete(selectionStart - 1, selectionEnd);
                    etEditInfo.setText(s);
                    // After the trim, the cursor is put back where the removed char was.
                    etEditInfo.setSelection(Math.min(cursor, etEditInfo.getText().length()));
                }
                // Runs after every edit, including the clear button's own setText(""), so the icon
                // tracks whether any text remains.
                if (!etEditInfo.getText().toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
        etEditInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The icon shows only while the field is focused and non-empty, so it does not
                // linger on an unfocused field.
                if (hasFocus && !etEditInfo.getText().toString().equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Returns true for every action except 2 and 3, which are checked with AccountUtil's name and
     * ID-number validators on the current text.
     */
    private boolean validateIDInfo() {
        if (action == 2) {
            return AccountUtil.validateIDName(etEditInfo.getText().toString());
        } else if (action == 3) {
            return AccountUtil.validateIDNumber(etEditInfo.getText().toString());
        }
        return true;
    }


    @Override
    public void getIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing "action" extra falls back to 0, the company-name mode; a missing "text"
            // leaves defaultTxt null.
            action = intent.getIntExtra("action", 0);
            defaultTxt = intent.getStringExtra("text");

        }
    }
}
