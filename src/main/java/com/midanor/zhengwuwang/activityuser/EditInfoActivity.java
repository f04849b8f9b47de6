/*
 * Edits one of five profile values, picked by the "classname" extra. getIntentData stores that
 * key. initViews then uses it to set the hint and to prefill the field from a SharedPreferences
 * key. The save handler uses the same key to pass the text, a field key and a second string to
 * EditInfoController.editInfo. Nicknames must also pass Tools.isNicheng and the weighted length
 * rule in nichengRule. The clear icon follows the text and the focus, and the analytics page start
 * and end calls use the current title text as the page name.
 */
package com.midanor.zhengwuwang.activityuser;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_user.EditInfoController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditInfoActivity extends BaseActivity {
    private TextView tvTitle;
    private RelativeLayout rlBack;
    private TextView tvTitleRight;
    private EditText etEditInfo;
    private ImageView ivClear;
    private EditInfoController mEditInfoController;
    /**
     * Read by both initViews and the save handler, so both if-chains must test the same set of
     * values; initViews needs it set by getIntentData first.
     */
    private String classname;

    @Override
    public int initLayout() {
        return R.layout.activity_user_edit_info;
    }



    @Override
    public void findViews() {
        tvTitle =  findViewById(R.id.tv_title);
        rlBack =  findViewById(R.id.rl_back);
        tvTitleRight = findViewById(R.id.tv_right);
        etEditInfo =  findViewById(R.id.et_edit_info);
        ivClear =  findViewById(R.id.iv_clear);
    }



    @Override
    public void initViews() {
        tvTitle.setText("修改信息");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("保存");
        // Created here and released in onDestroy, so onDestroy relies on initViews having run.
        mEditInfoController = new EditInfoController(this);

        // Each branch pairs a hint with the SharedPreferences key holding the stored value, with
        // an empty default; a classname matching no branch leaves the field blank with no hint.
        if (classname.equals("hu_zhao")){
            etEditInfo.setHint("请输入护照");
            etEditInfo.setText(SharedPreferencesUtil.getString("passport",""));
        }else if (classname.equals("jun_xian")){
            etEditInfo.setHint("请输入军官证");
            etEditInfo.setText(SharedPreferencesUtil.getString("officerlicense",""));
        }else if (classname.equals("tong_xing_zheng")){
            etEditInfo.setHint("请输入港澳通行证");
            etEditInfo.setText(SharedPreferencesUtil.getString("permitlicense",""));
        }else if (classname.equals("jia_zhao")){
            etEditInfo.setHint("请输入驾照");
            etEditInfo.setText(SharedPreferencesUtil.getString("driverlicense",""));
        }else if (classname.equals("ni_cheng")){
            tvTitle.setText("修改昵称");
            etEditInfo.setHint("支持中文、数字、字母组合");
            etEditInfo.setText(SharedPreferencesUtil.getString("nick_name",""));
        }
        // Moves the cursor after the prefilled text so typing appends to it instead of inserting
        // at the start.
        etEditInfo.setSelection(etEditInfo.getText().length());


    }



    @Override
    protected void onResume() {
        super.onResume();
        // Because the page name is the title text, the nickname screen is reported under its own
        // title while the four document fields share one name.
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
    }


    @Override
    public void addListeners() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //保存
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input is rejected before any field branch runs, so editInfo is never
                // called with an empty string.
                if (!TextUtils.isEmpty(etEditInfo.getText().toString())){

                    if (classname.equals("jun_xian")){
                        mEditInfoController.editInfo(etEditInfo.getText().toString(),"officerlicense","writeOfficerlicense");
                    }else if (classname.equals("hu_zhao")){
                        mEditInfoController.editInfo(etEditInfo.getText().toString(),"passport","writePassport");

                    }else if (classname.equals("tong_xing_zheng")){
                        mEditInfoController.editInfo(etEditInfo.getText().toString(),"permitlicense","writePermitlicense");

                    }else if (classname.equals("jia_zhao")){
                        mEditInfoController.editInfo(etEditInfo.getText().toString(),"driverlicense","writeDriverlicense");

                    }else if (classname.equals("ni_cheng")){
                        // The nickname has two checks: the character set in Tools.isNicheng, then
                        // the weighted length in nichengRule. Each failure shows its own toast and
                        // nothing is sent.
                        if (Tools.isNicheng(etEditInfo.getText().toString())){
                            if (nichengRule(etEditInfo.getText().toString())){
                                mEditInfoController.editInfo(etEditInfo.getText().toString(),"nicheng","writeNickName");
                            }else{
                                Tools.showToast("已超出长度限制");
                            }
                        }else{
                            Tools.showToast("昵称仅支持字母、数字、中文");
                        }
                    }

                }else{
                    Tools.showToast("请输入信息");
                }
            }
        });


        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etEditInfo.setText("");
                ivClear.setVisibility(View.INVISIBLE);
            }
        });

        etEditInfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is visible only while the field holds text, so clearing it hides
                // the icon again.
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
                // Losing focus hides the icon even when text remains; the next edit shows it again
                // through afterTextChanged.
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
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // If no extras arrive, classname stays null.
            classname = bundle.getString("classname");
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the controller from the event bus so it no longer receives events after the
        // activity is gone.
        mEditInfoController.unregisterEventBus();
    }

    //昵称规则
    private boolean nichengRule(String trim) {
        // Chinese characters count double. For example, "张三ab" gives 2*2 + 2 = 6 and passes. Six
        // Chinese characters give 12 and pass, and seven give 14 and fail. A null input counts as
        // 0 and passes.
        int chineseCount = 0;
        int size = 0;
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        if (trim != null) {
            char[] cs = trim.toCharArray();
            size = cs.length;
            // Each char is matched alone, so a supplementary character (two chars) counts as two
            // non-Chinese units of weight 1.
            for (int i = 0; i < cs.length; i++) {
                String source = String.valueOf(cs[i]);
                Matcher m = p.matcher(source);
                if (m.matches()) {
                    //是中文
                    chineseCount++;
                }
            }
        }
        int others = size - chineseCount;
        int chineseTotal = chineseCount * 2;
        int total = chineseTotal + others;
        // 中文按两个字符计算，总长度须小于13
        if (total < 13) {
            return true;
        }
        return false;
    }

}
