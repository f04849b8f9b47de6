/*
 * Collects a legal person's registration details on one screen and passes them to
 * RegisterInfoController when the next button is pressed. Text fields are filled by opening
 * EditLegalPersonalRegisterInfoActivity with a field constant, and onActivityResult writes the
 * returned "returnData" back into the matching TextView. The legal person type and the leader's
 * nation come from pickers built from JSON string resources, and the leader's sex comes from an
 * inline overlay. After each change, canClickable checks that all seven values are non-empty and
 * enables or disables the next button to match. The controller is created in initViews and
 * unregistered from its event bus in onDestroy.
 */
package com.ali.zw.biz.account.legal.register;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ali.zw.biz.account.controller_legal.RegisterInfoController;
import com.ali.zw.framework.tools.Tools;
import com.alibaba.zjzwfw.monitor.ZWMonitorUtils;
import com.bigkoo.pickerview.OptionsPickerView;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.LegalPersonalTypeInfo;
import com.midanor.zhengwuwang.bean.NationCodeInfo;
import com.midanor.zhengwuwang.bean.NationInfo;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 法人注册信息页面
 */
public class LegalPersonRegisterInfoActivity extends BaseActivity {

    @BindView(R.id.rl_legal_personal_type) RelativeLayout rlLegalPersonalType;
    @BindView(R.id.tv_legal_personal_type) TextView tvLegalPersonalType;
    @BindView(R.id.rl_company_name) RelativeLayout rlCompanyName;
    @BindView(R.id.tv_company_name) TextView tvCompanyName;
    @BindView(R.id.rl_company_number) RelativeLayout rlCompanyNumber;
    @BindView(R.id.tv_company_number) TextView tvCompanyNumber;
    @BindView(R.id.rl_company_leader) RelativeLayout rlCompanyLeader;
    @BindView(R.id.tv_company_leader) TextView tvCompanyLeader;
    @BindView(R.id.rl_company_leader_sex) RelativeLayout rlCompanyLeaderSex;
    /**
     * Overlay holding the male, female and cancel options; it is made visible by tapping the sex
     * row and hidden by every choice, by cancel, or by tapping its background view.
     */
    @BindView(R.id.rl_sex_choose) RelativeLayout rlSexChoose;
    @BindView(R.id.rl_company_leader_nation) RelativeLayout rlCompanyLeaderNation;
    @BindView(R.id.rl_company_leader_id) RelativeLayout rlCompanyLeaderId;
    @BindView(R.id.tv_company_leader_id) TextView tvCompanyLeaderId;
    @BindView(R.id.btn_next) TextView btnNext;
    @BindView(R.id.view_sex_choose_bkg) View viewSexChooseBkg;
    @BindView(com.ali.zw.router.R.id.rl_back) RelativeLayout rlBack;
    @BindView(com.ali.zw.router.R.id.tv_title) TextView tvTitle;
    @BindView(R.id.tv_company_leader_nation) TextView tvCompanyLeaderNation;
    @BindView(R.id.tv_company_leader_sex) TextView tvCompanyLeaderSex;
    @BindView(R.id.tv_man) TextView tvMan;
    @BindView(R.id.tv_women) TextView tvWomen;
    @BindView(com.ali.zw.jupiter.R.id.tv_cancel) TextView tvCancel;

    /**
     * Field identifiers, each used both as the "action" extra telling the edit screen which field
     * it edits and as the request code that onActivityResult matches on, so the four values must
     * stay distinct.
     */
    private static final int COMPANY_NAME = 0;
    private static final int COMPANY_NUMBER = 1;
    private static final int COMPANY_LEADER = 2;
    private static final int COMPANY_LEADER_ID = 3;

    private RegisterInfoController registerInfoController;

    /**
     * One picker reference shared by the nation and person-type pickers; each Show method replaces
     * it with a freshly built instance.
     */
    private OptionsPickerView mCityPicker;//选择器
    private List<String> mListNation = new ArrayList<>();//民族列表
    private List<String> mListNationCode = new ArrayList<>();//民族码列表
    /**
     * Code at the same index as the chosen nation name in mListNationCode; it stays null until a
     * nation is picked.
     */
    private String mNationCode;
    private List<String> mListPersonType = new ArrayList<>(); //法人类型列表
    /**
     * Codes matched to mListPersonType by position: choosing the third type in the picker yields
     * "5". This order must follow the order of the person_type resource list.
     */
    private String [] mListPersonTypeCode = {"1", "4" ,"5", "6", "7", "8", "9", "11", "2"}; //法人类型码列表
    private String mPersonTypeCode;

    @Override
    public int initLayout() {
        return R.layout.activity_legal_personal_info;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("注册");
        // The controller gets this activity so it can work with the screen it serves.
        registerInfoController = new RegisterInfoController(this);
        trackInitLegalPersonRegisterEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Android delivers onActivityResult before onResume, so this check also sees any text just
        // returned from the edit screen and updates the next button from it.
        canClickable();
    }

    @Override
    public void findViews() {

    }

    @Override
    public void addListeners() {

    }

    @OnClick({com.ali.zw.router.R.id.rl_back, R.id.rl_legal_personal_type, R.id.rl_company_name, R.id.rl_company_number, R.id.rl_company_leader, R.id.rl_company_leader_sex,
            R.id.rl_company_leader_nation, R.id.rl_company_leader_id, R.id.view_sex_choose_bkg, R.id.btn_next, R.id.tv_man, R.id.tv_women,
            com.ali.zw.jupiter.R.id.tv_cancel})
    void setRlCompanyLeaderSex(View view) {
        // One handler serves every bound row and button, and the clicked view's id picks the
        // action.
        switch (view.getId()) {
            case R.id.rl_company_name: {
                // The current text goes along as "text" so the edit screen can start from the
                // existing value instead of an empty field.
                Intent intent = new Intent(this, EditLegalPersonalRegisterInfoActivity.class);
                intent.putExtra("action", COMPANY_NAME);
                intent.putExtra("text", tvCompanyName.getText());
                startActivityForResult(intent, COMPANY_NAME);
            }
            break;
            case R.id.rl_company_number: {
                Intent intent = new Intent(this, EditLegalPersonalRegisterInfoActivity.class);
                intent.putExtra("action", COMPANY_NUMBER);
                intent.putExtra("text", tvCompanyNumber.getText());
                startActivityForResult(intent, COMPANY_NUMBER);
            }
            break;
            case R.id.rl_company_leader: {
                Intent intent = new Intent(this, EditLegalPersonalRegisterInfoActivity.class);
                intent.putExtra("action", COMPANY_LEADER);
                intent.putExtra("text", tvCompanyLeader.getText());
                startActivityForResult(intent, COMPANY_LEADER);
            }
            break;
            case R.id.rl_company_leader_id: {
                Intent intent = new Intent(this, EditLegalPersonalRegisterInfoActivity.class);
                intent.putExtra("action", COMPANY_LEADER_ID);
                intent.putExtra("text", tvCompanyLeaderId.getText());
                startActivityForResult(intent, COMPANY_LEADER_ID);
            }
            break;
            case com.ali.zw.router.R.id.rl_back: {
                this.finish();
            }
            break;
            case R.id.btn_next: {
                // Maps the displayed label to the code that is sent: "男" gives "1", and any other
                // text, including "女", gives "2".
                String sex = "";
                if (tvCompanyLeaderSex.getText().toString().equals("男")) {
                    sex = "1";
                } else{
                    sex = "2";
                }
                // The type goes as the code chosen in the picker, but the nation goes as its
                // displayed name rather than as mNationCode.
                registerInfoController.registerInfo(mPersonTypeCode,
                        tvCompanyName.getText().toString(),
                        tvCompanyNumber.getText().toString(),
                        tvCompanyLeader.getText().toString(),
                        sex,
                        tvCompanyLeaderNation.getText().toString(),
                        tvCompanyLeaderId.getText().toString());
            }
            break;
            case R.id.rl_company_leader_sex: {
                // Hides the soft keyboard so it does not cover the overlay.
                Tools.hideSoft(view);
                rlSexChoose.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.view_sex_choose_bkg:
                rlSexChoose.setVisibility(View.GONE);
                break;
            case R.id.rl_company_leader_nation: {
                Tools.hideSoft(view);
                ShowPickerView();
            }
            break;

            case R.id.tv_man: {
                tvCompanyLeaderSex.setText("男");
                rlSexChoose.setVisibility(View.GONE);
                canClickable();
            }
            break;
            case R.id.tv_women: {
                tvCompanyLeaderSex.setText("女");
                rlSexChoose.setVisibility(View.GONE);
                canClickable();
            }
            break;
            case com.ali.zw.jupiter.R.id.tv_cancel: {
                rlSexChoose.setVisibility(View.GONE);
            }
            break;
            case R.id.rl_legal_personal_type:{
                Tools.hideSoft(view);
                ShowPersonTypePickerView();
            }
            break;

            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results update a field, and the request code picks which one; other codes
        // fall through with no change.
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent or no "returnData" extra leaves every field unchanged.
        if (data == null || data.getStringExtra("returnData") == null)
            return;
        String returnData = data.getStringExtra("returnData");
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



    private void ShowPickerView() {
        Gson gson = new Gson();
        // Both lists are parsed from string resources each time the picker opens, and name and
        // code are paired by index.
        NationInfo nationInfo = gson.fromJson(getResources().getString(R.string.nation), NationInfo.class);
        NationCodeInfo nationCodeInfo = gson.fromJson(getResources().getString(R.string.nation_code), NationCodeInfo.class);
        mListNation = nationInfo.getNation();
        mListNationCode = nationCodeInfo.getNationCode();

        mCityPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the selected position, and it indexes the names and the codes alike.
                tvCompanyLeaderNation.setText(mListNation.get(options1));
                mNationCode = mListNationCode.get(options1);
                canClickable();
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setCancelText("返回")
                .setSubmitText("完成")
                .setOutSideCancelable(true)
                .build();

        // indexOf returns -1 when the current text is not in the list, as happens before the first
        // choice, and that value is passed to the picker unchanged.
        mCityPicker.setSelectOptions(mListNation.indexOf(tvCompanyLeaderNation.getText().toString()));

        // With an empty list the picker is built but is neither given data nor shown, so the field
        // stays as it was.
        if (mListNation.isEmpty())
            return;

        mCityPicker.setPicker(mListNation);
        mCityPicker.show();
    }

    private void ShowPersonTypePickerView() {
        Gson gson = new Gson();
        // The type names come from the person_type resource, and their order decides which code
        // each name maps to.
        LegalPersonalTypeInfo legalPersonalTypeInfo = gson.fromJson(getResources().getString(R.string.person_type), LegalPersonalTypeInfo.class);
        mListPersonType = legalPersonalTypeInfo.getPersonType();

        mCityPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvLegalPersonalType.setText(mListPersonType.get(options1));
                // The same position indexes the fixed code array, so each name and its code stay
                // paired only while both lists keep the same order.
                mPersonTypeCode = mListPersonTypeCode[options1];
                canClickable();
            }
        })
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .setCancelText("返回")
                .setSubmitText("完成")
                .setOutSideCancelable(true)
                .build();

        mCityPicker.setSelectOptions(mListPersonType.indexOf(tvLegalPersonalType.getText().toString()));

        if (mListPersonType.isEmpty()){
            return;
        }

        mCityPicker.setPicker(mListPersonType);
        mCityPicker.show();
    }

    private void canClickable() {
        // All seven values must be non-empty. The sex and nation texts are set only by the overlay
        // and the picker, the type only by its picker, and the other four only through the edit
        // screen.
        if (!tvLegalPersonalType.getText().toString().equals("")
                && !tvCompanyName.getText().toString().equals("")
                && !tvCompanyNumber.getText().toString().equals("")
                && !tvCompanyLeader.getText().toString().equals("")
                && !tvCompanyLeaderSex.getText().toString().equals("")
                && !tvCompanyLeaderNation.getText().toString().equals("")
                && !tvCompanyLeaderId.getText().toString().equals("")) {
            // Clickable state and background change together, so the button's look always matches
            // whether a tap will act.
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
        // Ends the controller's event-bus registration together with the activity.
        registerInfoController.unregisterEventBus();
    }


    /*trace，页面初始化*/
    private void trackInitLegalPersonRegisterEvent(){
        // Reports that the page has opened, under the "legal_register_v1" event with action
        // "init".
        Map<String, String> pMap = new HashMap<>();
        pMap.put("action", "init");
        ZWMonitorUtils.traceClickEvent("Page_LegalRegister_V1", "legal_register_v1", pMap);
    }

    /*trace，注册成功*/
    public void trackRegisterSuccessEvent(){
        // Public so other code can report a successful registration; it uses the same event name
        // as the init trace but a different page name.
        Map<String, String> pMap = new HashMap<>();
        pMap.put("action", "success");
        ZWMonitorUtils.traceClickEvent("Page_SetPassword", "legal_register_v1", pMap);
    }
}
