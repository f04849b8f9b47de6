/*
 * Collects a person's name, 18-character ID number, sex and ethnic group, then submits them for
 * identity authentication. Text watchers, the sex sheet and the nation picker all call
 * canClickable, which switches the next button's look and clickability once all four fields are
 * non-empty. On next, the fields are checked again and sent down one of two paths: the mobile-code
 * controller when an intent extra "classname" is present, otherwise the presenter. The presenter
 * reports back through authSuccess, reLogin or onIdCardConflict. Both helpers are released in
 * onDestroy.
 */
package com.midanor.zhengwuwang.activityuser;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.NationCodeInfo;
import com.midanor.zhengwuwang.bean.NationInfo;
import com.midanor.zhengwuwang.controller_user.GetMobileValiidnumController;
import com.midanor.zhengwuwang.presenter.IdentityAuthenticationPresenter;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.dialog.CommonAlertDialog;
import com.midanor.zjzwfw.feature.account.personal.FoundAccountActivity;
import com.midanor.zjzwfw.rxdatasource.model.account.FoundAccountOldAccountBean;
import com.google.gson.Gson;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class IdentityAuthenticationActivity extends BaseActivity implements View.OnClickListener, IdentityAuthenticationPresenter.IdentityAuthenticationView {

    private TextView tvTitle;
    private RelativeLayout rlBack;
    private EditText etUserName;
    private EditText etUserIdentity;
    private TextView tvUserSex;
    private TextView tvUserNation;
    private TextView tvMan;
    private TextView tvWomen;
    private TextView tvCancel;
    private TextView btnNext;
    private RelativeLayout rlUserName;
    private RelativeLayout rlUserIdentity;
    private RelativeLayout rlUserSex;
    private RelativeLayout rlUserNation;
    private RelativeLayout rlSexChoose;
    private View viewSexChooseBkg;
    private IdentityAuthenticationPresenter mAuthPresenter;
    private OptionsPickerView mCityPicker;
    /**
     * Index-aligned lists: the display name at position i belongs to the code at position i. Both
     * are replaced from string resources each time the picker opens.
     */
    private List<String> mListNation=new ArrayList<>();
    private List<String> mListNationCode = new ArrayList<>();
    /**
     * Set only in the picker callback, so it stays null until the user picks a nation. It is sent
     * as the nation argument on both submit paths.
     */
    private String mNationCode;
    private GetMobileValiidnumController mGetMobileValiidnumController;
    /**
     * Null when the activity was started without extras. Any non-empty value sends submission
     * through the mobile-code controller instead of the presenter.
     */
    private String classname;


    @Override
    public int initLayout() {
        return R.layout.activity_user_identity_authentication;
    }

    @Override
    public void findViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        etUserName = (EditText) findViewById(R.id.et_user_name);
        etUserIdentity = (EditText) findViewById(R.id.et_user_identity);
        tvUserSex = (TextView) findViewById(R.id.tv_user_sex);
        tvUserNation = (TextView) findViewById(R.id.tv_user_nation);
        tvMan = (TextView) findViewById(R.id.tv_man);
        tvWomen = (TextView) findViewById(R.id.tv_women);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        btnNext = (TextView) findViewById(R.id.btn_next);
        rlUserName = (RelativeLayout) findViewById(R.id.rl_user_name);
        rlUserIdentity = (RelativeLayout) findViewById(R.id.rl_user_identity);
        rlUserSex = (RelativeLayout) findViewById(R.id.rl_user_sex);
        rlUserNation = (RelativeLayout) findViewById(R.id.rl_user_nation);
        rlSexChoose = (RelativeLayout) findViewById(R.id.rl_sex_choose);
        viewSexChooseBkg = findViewById(R.id.view_sex_choose_bkg);
        rlUserName.setOnClickListener(this);
        rlUserIdentity.setOnClickListener(this);
        rlUserSex.setOnClickListener(this);
        rlUserNation.setOnClickListener(this);
        tvMan.setOnClickListener(this);
        tvWomen.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        viewSexChooseBkg.setOnClickListener(this);
    }

    @Override
    public void initViews() {
        // The same title text is used as the page key in onResume and onPause, so starts and ends
        // pair up only while it stays unchanged.
        tvTitle.setText("身份信息认证");
        mGetMobileValiidnumController = new GetMobileValiidnumController(this);
        mAuthPresenter = new IdentityAuthenticationPresenter(this);
    }

    @Override
    public void authSuccess() {
        turnToActivity(IdentityAuthenticationSuccessActivity.class, "identity");
    }

    @Override
    public void reLogin() {
        Tools.tokenInvalid();
        turnToActivityWithFinish(LoginActivity.class, "tokenInvalid");
    }

    @Override
    public void onIdCardConflict(final FoundAccountOldAccountBean bean) {
        final CommonAlertDialog dialog = new CommonAlertDialog(this);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setConfirm("取回账号");
        final String content = String.format("该身份证号已被占用，注册账号: %s\n注册手机号：%s\n您应使用原账号直接登录", bean.getLoginname(), bean.getMobilephone());
        dialog.setTip(content);
        dialog.setOnAlertDialogClickListener(new CommonAlertDialog.AlertDialogClickListener() {
            @Override
            public void onCancel() {
                dialog.dismiss();
            }

            @Override
            public void onConfirm() {
                startActivity(FoundAccountActivity.intentFor(IdentityAuthenticationActivity.this, bean.getIdcard(), bean.getUsername(), bean.getMobilephone(), bean.getSerialnum()));
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-start and page-end events are sent to both analytics agents under the current title
        // text.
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
        etUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                canClickable();
            }
        });
        etUserIdentity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                canClickable();
            }
        });
    }

    @Override
    public void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null)
        classname = bundle.getString("classname");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                rlSexChoose.setVisibility(View.GONE);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.btn_next:
                // Re-checks all four fields at click time, because the button can still receive a
                // click whatever state canClickable last set.
                if (TextUtils.isEmpty(etUserName.getText().toString()) || TextUtils.isEmpty(etUserIdentity.getText().toString()) || TextUtils.isEmpty(tvUserSex.getText().toString()) || TextUtils.isEmpty(tvUserNation.getText().toString())) {
                    Tools.showToast("请输入完整信息");
                } else if (18 == etUserIdentity.getText().length()) {
                    String sex;
                    // "男" maps to "1"; any other text, which from the sheet can only be "女", maps
                    // to "2".
                    if (tvUserSex.getText().toString().equals("男")) {
                        sex = "1";
                    } else {
                        sex = "2";
                    }
                    // The early break skips the presenter call, so exactly one request is made per
                    // valid click.
                    if(!TextUtils.isEmpty(classname)) {
                        mGetMobileValiidnumController.getMobileValiidnum(classname, etUserName.getText().toString(), etUserIdentity.getText().toString(), sex, mNationCode);
                        break;
                    }
                    mAuthPresenter.identityAuthentication(etUserName.getText().toString(), etUserIdentity.getText().toString(), sex, mNationCode);
                }else{
                    Tools.showToast("请输入正确身份证号码");
                }
                break;
            // Tapping the dimmed background closes the sex sheet the same way cancel does, and
            // also hides the keyboard.
            case R.id.view_sex_choose_bkg:
                rlSexChoose.setVisibility(View.GONE);
                Tools.hideSoft(v);
                break;
            case R.id.tv_women:
                tvUserSex.setText("女");
                rlSexChoose.setVisibility(View.GONE);
                canClickable();
                break;
            case R.id.tv_man:
                tvUserSex.setText("男");
                rlSexChoose.setVisibility(View.GONE);
                canClickable();
                break;
            case R.id.rl_user_sex:
                // The keyboard is hidden first so it does not cover the sex sheet.
                Tools.hideSoft(v);
                rlSexChoose.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_user_nation:
                Tools.hideSoft(v);
                ShowPickerView();
                break;
        }
    }

    private void ShowPickerView() {
        // Parses both JSON string resources on every open and builds a new picker each time. Only
        // the first column index is used, to read both aligned lists.
        Gson gson =new Gson();
        NationInfo nationInfo = gson.fromJson(getResources().getString(R.string.nation),NationInfo.class);
        NationCodeInfo nationCodeInfo = gson.fromJson(getResources().getString(R.string.nation_code),NationCodeInfo.class);
        mListNation = nationInfo.getNation();
        mListNationCode = nationCodeInfo.getNationCode();
        mCityPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // For example, options1 = 2 puts mListNation.get(2) in the field and
                // mListNationCode.get(2) in mNationCode. This relies on both resources listing
                // entries in the same order and length.
                tvUserNation.setText(mListNation.get(options1));
                mNationCode = mListNationCode.get(options1);
                canClickable();
            }
        })
                .setDividerColor(Color.BLACK)//设置分割线的颜色
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .setCancelText("返回")
                .setSubmitText("完成")
                .setOutSideCancelable(true)
                .build();
        // With an empty nation list the picker is built but never shown, so the field stays
        // unchanged.
        if(!mListNation.isEmpty()) {
            mCityPicker.setPicker(mListNation);
            mCityPicker.show();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter's subscriptions and the controller's event-bus registration, so
        // no result arrives after the screen is gone.
        super.onDestroy();
        mAuthPresenter.unsubscribe();
        mGetMobileValiidnumController.unregisterEventBus();
    }

    private void canClickable() {
        // Compares against "" rather than trimming, so a field containing only spaces counts as
        // filled. The background drawable is switched together with clickability so the look
        // matches the state.
        if (!etUserName.getText().toString().equals("") && !etUserIdentity.getText().toString().equals("") && !tvUserSex.getText().toString().equals("") && !tvUserNation.getText().toString().equals("")) {
            btnNext.setClickable(true);
            btnNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
        } else {
            btnNext.setClickable(false);
            btnNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
        }
    }
}
