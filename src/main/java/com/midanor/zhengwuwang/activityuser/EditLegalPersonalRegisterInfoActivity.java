/*
 * Lets the user edit one enterprise registration field and returns the text to the caller as the
 * "returnData" extra with RESULT_OK. The int "action" extra selects the field. Value 0 is the
 * name, 1 the business registration number, 2 the person in charge and 3 that person's ID number.
 * The "text" extra prefills the field. Views come from @BindView fields, so findViews is empty. A
 * TextWatcher caps the length per action at 20, 20, 10 and 18, removing the character before the
 * cursor when the text grows past the cap.
 */
package com.midanor.zhengwuwang.activityuser;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;

public class EditLegalPersonalRegisterInfoActivity extends BaseActivity {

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
    /**
     * Defaults to 0, the enterprise name, when the "action" extra is absent.
     */
    private int action;
    private String defaultTxt;
    /**
     * The length cap, recomputed from action on every edit.
     */
    private int num;
    /**
     * The latest text seen in onTextChanged, measured against num in afterTextChanged.
     */
    private CharSequence temp;
    /** 记录光标的位置 */
    private int selectionStart;
    private int selectionEnd;

    @Override
    public int initLayout() {
        return R.layout.activity_user_edit_info;
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initViews() {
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
        // A null "text" extra leaves the field empty.
        etEditInfo.setText(defaultTxt);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("保存");
    }


    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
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
            public void onClick(View view) {
                // The text is returned as it stands, even when empty. Leaving through the back
                // button finishes without setResult, so the caller receives RESULT_CANCELED.
                Intent intent = new Intent();
                intent.putExtra("returnData", etEditInfo.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        etEditInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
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
                    num = 10;
                } else if (3 == action) {
                    num = 18;
                }
                // Example with action 2 (cap 10): typing an 11th character at the end gives
                // selectionStart 11, so the char at index 10 is deleted. Rewriting the text
                // re-enters this watcher, but the length is then 10, so no second trim runs.
                if (temp.length() > num) {
                    int cursor = selectionStart - 1;
                    s.delete(selectionStart - 1, selectionEnd);
                    etEditInfo.setText(s);
                    // After the trim, the cursor is put back where the removed char was.
                    etEditInfo.setSelection(Math.min(cursor, etEditInfo.getText().length()));
                }
                // Checked after any trim, so the clear icon reflects the final text.
                if (!(etEditInfo.getText().toString()).equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        etEditInfo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !(etEditInfo.getText().toString()).equals("")) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void getIntentData() {
        if (getIntent() != null) {
            action = getIntent().getIntExtra("action", 0);
            defaultTxt = getIntent().getStringExtra("text");
        }
    }

}
