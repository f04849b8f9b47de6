/*
 * Collects a legal person's registration details on one screen and submits them through
 * RegisterInfoController. Every tap goes to setRlCompanyLeaderSex, which does one of three things:
 * it opens an editor screen for a free-text field, shows the sex chooser overlay, or opens a wheel
 * picker built from JSON string resources for person type or nationality. Edited text comes back
 * through onActivityResult, keyed by the same request code that was sent out. After changes,
 * canClickable re-checks that all seven fields are filled and sets the next button's state. The
 * controller is released in onDestroy.
 */
package com.midanor.zhengwuwang.activityuser;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.LegalPersonalTypeInfo;
import com.midanor.zhengwuwang.bean.NationCodeInfo;
import com.midanor.zhengwuwang.bean.NationInfo;
import com.midanor.zhengwuwang.controller_legal.RegisterInfoController;
import com.midanor.zhengwuwang.utils.Tools;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Entered values live only in the text views and are read back from them when the next button is
 * tapped.
 */
public class LegalPersonRegisterInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_legal_personal_type)
    TextView tvLegalPersonalType;//法律公民类型

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.rl_legal_personal_type)
    RelativeLayout rlLegalPersonalType;

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;//公司名称
    @BindView(R.id.rl_company_name)
    RelativeLayout rlCompanyName;

    @BindView(R.id.tv_company_number)
    TextView tvCompanyNumber;//公司单位编号
    @BindView(R.id.rl_company_number)
    RelativeLayout rlCompanyNumber;

    @BindView(R.id.tv_company_leader)
    TextView tvCompanyLeader;//法定代表人
    @BindView(R.id.rl_company_leader)
    RelativeLayout rlCompanyLeader;

    @BindView(R.id.tv_company_leader_sex)
    TextView tvCompanyLeaderSex;//法定代表人性别
    @BindView(R.id.rl_company_leader_sex)
    RelativeLayout rlCompanyLeaderSex;

    @BindView(R.id.tv_company_leader_nation)
    TextView tvCompanyLeaderNation;//法定代表人民族
    @BindView(R.id.rl_company_leader_nation)
    RelativeLayout rlCompanyLeaderNation;

    @BindView(R.id.tv_company_leader_id)
    TextView tvCompanyLeaderId;//法定代表人身份证
    @BindView(R.id.rl_company_leader_id)
    RelativeLayout rlCompanyLeaderId;

    @BindView(R.id.btn_next)
    TextView btnNext;

    @BindView(R.id.view_sex_choose_bkg)
    View viewSexChooseBkg;

    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    @BindView(R.id.tv_women)
    TextView tvWomen;

    @BindView(R.id.tv_man)
    TextView tvMan;

    @BindView(R.id.rl_sex_choose)
    RelativeLayout rlSexChoose;

    /**
     * Shared by both pickers; each Show method replaces it with a newly built picker, so only the
     * last one opened is referenced.
     */
    private OptionsPickerView mCityPicker;//选择器
    /**
     * Names and codes are parallel lists filled in ShowPickerView; a picked index reads both at
     * the same position.
     */
    private List<String> mListNation = new ArrayList<>();//民族
    private List<String> mListNationCode = new ArrayList<>();//民族Code
    /**
     * Set only when a nationality is picked; it stays null until then.
     */
    private String mNationCode;

    private List<String> mListPersonType = new ArrayList<>();//法律公民类型
    /**
     * Matched by position to the names from the person_type resource: picking index 2 gives code
     * "5", and index 8 gives "2".
     */
    private String[] mListPersonTypeCode = {"1", "4", "5", "6", "7", "8", "9", "11", "2"};//法律公民类型Code

    /**
     * Null until a type is picked; it is passed as-is to registerInfo.
     */
    private String mPersonTypeCode;

    private RegisterInfoController registerInfoController;

    /**
     * Each constant is both the action extra sent to the editor screen and the request code, so
     * onActivityResult can tell which field the returned text belongs to.
     */
    private static final int COMPANY_NAME = 0;
    private static final int COMPANY_NUMBER = 1;
    private static final int COMPANY_LEADER = 2;
    private static final int COMPANY_LEADER_ID = 3;

    @Override
    public int initLayout() {
        return R.layout.activity_legal_personal_info;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("注册");
        // Kept for the submit call in btn_next and released in onDestroy.
        registerInfoController = new RegisterInfoController(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluated on every resume so the button matches the fields, including the first
        // display, when all fields are empty and the button is disabled.
        canClickable();
    }

    @Override
    public void addListeners() {

    }

    /**
     * Single handler for all thirteen clickable views; the clicked view's id picks the action.
     */
    @OnClick({R.id.tv_cancel, R.id.rl_back, R.id.rl_legal_personal_type, R.id.rl_company_name, R.id.rl_company_number, R.id.rl_company_leader,
            R.id.rl_company_leader_sex, R.id.rl_company_leader_nation, R.id.rl_company_leader_id, R.id.btn_next,R.id.view_sex_choose_bkg
    ,R.id.tv_women,R.id.tv_man})
    void setRlCompanyLeaderSex(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_women://选择女
                tvCompanyLeaderSex.setText("女");
                rlSexChoose.setVisibility(View.GONE);
                // A chosen sex may complete the form, so the button state is recomputed;
                // background and cancel taps change no text and skip this.
                canClickable();
                break;
            case R.id.tv_man://选择男
                tvCompanyLeaderSex.setText("男");
                rlSexChoose.setVisibility(View.GONE);
                canClickable();
                break;
            case R.id.view_sex_choose_bkg://点击其他地方
                rlSexChoose.setVisibility(View.GONE);
                break;
            case R.id.tv_cancel://点击部分性别选择取消
                rlSexChoose.setVisibility(View.GONE);
                break;
            case R.id.rl_back://点击部分返回按钮
                finish();
                break;
            case R.id.rl_legal_personal_type://选择法律公民类型
                Tools.hideSoft(v);
                ShowPersonTypePickerView();
                break;
            case R.id.rl_company_name://编辑公司名称
                intent = new Intent(this, EditLegalPersonalRegisterInfoActivity.class);
                intent.putExtra("action", COMPANY_NAME);
                // The current text goes along as a CharSequence extra so the editor can start from
                // it; the request code equals the action value.
                intent.putExtra("text", tvCompanyName.getText());
                startActivityForResult(intent, COMPANY_NAME);
                break;
            case R.id.rl_company_number://编辑公司单位编号
                intent = new Intent(this, EditLegalPersonalRegisterInfoActivity.class);
                intent.putExtra("action", COMPANY_NUMBER);
                intent.putExtra("text", tvCompanyNumber.getText());
                startActivityForResult(intent, COMPANY_NUMBER);
                break;
            case R.id.rl_company_leader://编辑法定代表人
                intent = new Intent(this, EditLegalPersonalRegisterInfoActivity.class);
                intent.putExtra("action", COMPANY_LEADER);
                intent.putExtra("text", tvCompanyLeader.getText());
                startActivityForResult(intent, COMPANY_LEADER);
                break;
            case R.id.rl_company_leader_sex://选择法定代表人的性别——展示性别选择
                Tools.hideSoft(v);
                // The overlay stays up until tv_women, tv_man, tv_cancel or the background view is
                // tapped, each of which hides it again.
                rlSexChoose.setVisibility(View.VISIBLE);//性别选择显示
                break;
            case R.id.rl_company_leader_nation://选择法定代表人民族
                Tools.hideSoft(v);
                ShowPickerView();
                break;
            case R.id.rl_company_leader_id://编辑法定代表人身份证
                intent = new Intent(this, EditLegalPersonalRegisterInfoActivity.class);
                intent.putExtra("action", COMPANY_LEADER_ID);
                intent.putExtra("text", tvCompanyLeaderId.getText());
                startActivityForResult(intent, COMPANY_LEADER_ID);
                break;
            case R.id.btn_next://点击下一步，提交
                String companyLeaderSex;
                // Only the exact text "男" maps to "1"; any other text, including "女", maps to "2".
                if (tvCompanyLeaderSex.getText().toString().equals("男")) {
                    companyLeaderSex = "1";//男
                } else {
                    companyLeaderSex = "2";//女
                }
                // Every argument is read from the text views at tap time, except the person type,
                // which is the code from mListPersonTypeCode.
                registerInfoController.registerInfo(mPersonTypeCode, tvCompanyName.getText().toString(), tvCompanyNumber.getText().toString(),
                        tvCompanyLeader.getText().toString(), companyLeaderSex, tvCompanyLeaderNation.getText().toString(),
                        tvCompanyLeaderId.getText().toString());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data or without the returnData extra leaves every field as it was.
        if (data == null || data.getStringExtra("returnData") == null) {
            return;
        }
        String returnData = data.getStringExtra("returnData");
        // Text is applied only for RESULT_OK, and the request code picks which of the four text
        // fields receives it. The button is not recomputed here; onResume runs after this callback
        // on return and calls canClickable.
        if (resultCode == RESULT_OK && requestCode == COMPANY_NAME) {
            tvCompanyName.setText(returnData);
        } else if (resultCode == RESULT_OK && requestCode == COMPANY_NUMBER) {
            tvCompanyNumber.setText(returnData);
        } else if (resultCode == RESULT_OK && requestCode == COMPANY_LEADER) {
            tvCompanyLeader.setText(returnData);
        } else if (resultCode == RESULT_OK && requestCode == COMPANY_LEADER_ID) {
            tvCompanyLeaderId.setText(returnData);
        }
    }

    @Override
    public void getIntentData() {

    }

    private void ShowPickerView() {
        Gson gson = new Gson();
        NationInfo nationInfo;
        NationCodeInfo nationCodeInfo;
        // Both lists are parsed from JSON string resources on every open. The two resources must
        // list their entries in the same order, because one index reads both.
        nationInfo = gson.fromJson(getResources().getString(R.string.nation), NationInfo.class);//获取民族列表数据
        nationCodeInfo = gson.fromJson(getResources().getString(R.string.nation_code), NationCodeInfo.class);//获取民族Code列表数据

        mListNation = nationInfo.getNation();
        mListNationCode = nationCodeInfo.getNationCode();
        mCityPicker = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 is the selected row of the single-level picker; the same index
                        // gives the name shown and the code stored.
                        tvCompanyLeaderNation.setText(mListNation.get(options1));
                        mNationCode = mListNationCode.get(options1);
                        canClickable();
                    }
                }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setCancelText("返回")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();
        // indexOf returns -1 when the field is empty or holds text not in the list; otherwise the
        // wheel opens on the current choice.
        mCityPicker.setSelectOptions(mListNation.indexOf(tvCompanyLeaderNation.getText().toString()));
        // With an empty list the picker is never shown, so the field keeps its text.
        if (!mListNation.isEmpty()) {
            mCityPicker.setPicker(mListNation);
            mCityPicker.show();
        }
    }

    private void ShowPersonTypePickerView() {
        Gson gson = new Gson();
        LegalPersonalTypeInfo legalPersonalTypeInfo;
        // The type names are parsed fresh on each open, and their order must match
        // mListPersonTypeCode.
        legalPersonalTypeInfo = gson.fromJson(getResources().getString(R.string.person_type), LegalPersonalTypeInfo.class);//获取身份列表数据

        mListPersonType = legalPersonalTypeInfo.getPersonType();
        mCityPicker = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        tvLegalPersonalType.setText(mListPersonType.get(options1));
                        // The selected index must stay within the nine entries of
                        // mListPersonTypeCode.
                        mPersonTypeCode = mListPersonTypeCode[options1];
                        canClickable();
                    }
                }).setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setCancelText("返回")//取消按钮文字
                .setSubmitText("完成")//确认按钮文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();
        mCityPicker.setSelectOptions(mListPersonType.indexOf(tvLegalPersonalType.getText().toString()));
        if (!mListPersonType.isEmpty()) {
            mCityPicker.setPicker(mListPersonType);
            mCityPicker.show();
        }
    }

    /**
     * Enables the next button only when all seven fields hold non-empty text; any single empty
     * field disables it and switches to the unpressed background. Called on each resume and after
     * picker and sex choices.
     */
    private void canClickable() {
        if (!tvLegalPersonalType.getText().toString().equals("") && !tvCompanyName.getText().toString().equals("")
                && !tvCompanyNumber.getText().toString().equals("") && !tvCompanyLeader.getText().toString().equals("")
                && !tvCompanyLeaderSex.getText().toString().equals("") && !tvCompanyLeaderNation.getText().toString().equals("")
                && !tvCompanyLeaderId.getText().toString().equals("")) {
            btnNext.setClickable(true);
            btnNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
        } else {
            btnNext.setClickable(false);
            btnNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the controller created in initViews; this relies on initViews having run, or
        // the field is null here.
        registerInfoController.unregisterEventBus();
    }
}
