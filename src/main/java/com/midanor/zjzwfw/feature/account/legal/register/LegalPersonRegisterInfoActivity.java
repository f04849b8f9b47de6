/*
 * Collects the details for registering a legal person: applicant type, company name and number,
 * the leader's name, sex, ethnic group and ID. Text rows open
 * EditLegalPersonalRegisterInfoActivity for a result, and onActivityResult writes the returned
 * value back into the matching TextView. The type and ethnic-group rows instead show a picker
 * filled from a JSON string resource. Sex is chosen from an in-page overlay. After each change
 * canClickable enables the next button only when all seven fields are non-empty. The button hands
 * the values to RegisterInfoController, which is created in initViews and has its event bus
 * unregistered in onDestroy.
 */
package com.midanor.zjzwfw.feature.account.legal.register;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.LegalPersonalTypeInfo;
import com.midanor.zhengwuwang.bean.NationCodeInfo;
import com.midanor.zhengwuwang.bean.NationInfo;
import com.midanor.zhengwuwang.controller_legal.RegisterInfoController;
import com.midanor.zhengwuwang.utils.Tools;
import com.google.gson.Gson;
import com.eldero.android.zhejiang.activity.R;

import java.util.ArrayList;
import java.util.List;

public class LegalPersonRegisterInfoActivity extends BaseActivity {
    @BindView(com.midanor.dtbase.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.midanor.dtbase.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.midanor.dtbase.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_legal_personal_type)
    RelativeLayout rlLegalPersonalType;
    @BindView(R.id.rl_company_name)
    RelativeLayout rlCompanyName;
    @BindView(R.id.rl_company_number)
    RelativeLayout rlCompanyNumber;
    @BindView(R.id.rl_company_leader)
    RelativeLayout rlCompanyLeader;
    @BindView(R.id.rl_company_leader_sex)
    RelativeLayout rlCompanyLeaderSex;
    @BindView(R.id.rl_company_leader_nation)
    RelativeLayout rlCompanyLeaderNation;
    @BindView(R.id.rl_company_leader_id)
    RelativeLayout rlCompanyLeaderId;
    @BindView(R.id.rl_sex_choose)
    RelativeLayout rlSexChoose;
    @BindView(com.midanor.dtbase.R.id.btn_next)
    TextView btnNext;
    @BindView(R.id.tv_legal_personal_type)
    TextView tvLegalPersonalType;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_company_number)
    TextView tvCompanyNumber;
    @BindView(R.id.tv_company_leader)
    TextView tvCompanyLeader;
    @BindView(R.id.tv_company_leader_sex)
    TextView tvCompanyLeaderSex;
    @BindView(R.id.tv_company_leader_nation)
    TextView tvCompanyLeaderNation;
    @BindView(R.id.tv_company_leader_id)
    TextView tvCompanyLeaderId;
    /**
     * Overlay background: tapping it closes the sex chooser without changing the current choice.
     */
    @BindView(R.id.view_sex_choose_bkg)
    View viewSexChooseBkg;
    @BindView(R.id.tv_women)
    TextView tvWomen;
    @BindView(R.id.tv_man)
    TextView tvMan;
    /**
     * Shared by both pickers and rebuilt on every open, so it only holds whichever picker was
     * shown last.
     */
    private OptionsPickerView mCityPicker;
    /**
     * The display lists are replaced from resources each time their picker opens. The callbacks
     * read them by the selected index.
     */
    private List<String> mListNation = new ArrayList<>();
    private List<String> mListNationCode = new ArrayList<>();
    private List<String> mListPersonType = new ArrayList<>();
    private String mPersonTypeCode;
    /**
     * Set from the entry at the same index in the code list. registerInfo is given the displayed
     * ethnic-group text rather than this field.
     */
    private String mNationCode;
    /**
     * These values serve as both the "action" extra and the request code, so onActivityResult can
     * tell which field a result belongs to.
     */
    private static final int COMPANY_NAME = 0;
    private static final int COMPANY_NUMBER = 1;
    private static final int COMPANY_LEADER = 2;
    private static final int COMPANY_LEADER_ID = 3;
    private RegisterInfoController registerInfoController;
    /**
     * Read by position. Entry i is the code for entry i of the person_type resource list, so
     * picking the ninth type (index 8) stores "2". The order and length must match that resource.
     */
    private String[] mListPersonTypeCode = { "1", "4", "5", "6", "7", "8", "9", "11", "2" };

    @Override
    public int initLayout() {
        return R.layout.activity_legal_personal_info;
    }

    @Override
    public void getIntentData() {
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        tvTitle.setText("注册");
        // Created here because the view binding that initViews relies on is already done.
        // onDestroy dereferences this field, so it must be set before the activity is torn down.
        registerInfoController = new RegisterInfoController(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs after onActivityResult has updated a field, because a result is delivered
        // before the activity resumes, so edits made on the other screen re-check the button.
        canClickable();
    }

    @Override
    public void addListeners() {

    }

    @OnClick({ com.midanor.dtbase.R.id.rl_back, com.midanor.dtbase.R.id.tv_cancel, R.id.rl_legal_personal_type, R.id.rl_company_name, R.id.rl_company_number,
            R.id.rl_company_leader, R.id.rl_company_leader_id, R.id.rl_company_leader_nation, R.id.rl_company_leader_sex, com.midanor.dtbase.R.id.btn_next, R.id.tv_man, R.id.tv_women,
            R.id.view_sex_choose_bkg })
    void setRlCompanyLeaderSex(View v) {
        switch (v.getId()) {
        case com.midanor.dtbase.R.id.rl_back:
            finish();
            break;
        // The cancel control only hides the sex chooser and never leaves the page.
        case com.midanor.dtbase.R.id.tv_cancel:
            rlSexChoose.setVisibility(View.GONE);
            break;
        case R.id.rl_legal_personal_type:
            Tools.hideSoft(v);
            ShowPersonTypePickerView();
            break;
        case R.id.rl_company_name:
            // The current text is passed as "text" so the edit screen can start from it. An empty
            // TextView sends an empty value.
            Intent intent = new Intent(this, EditLegalPersonalRegisterInfoActivity.class);
            intent.putExtra("action", COMPANY_NAME);
            intent.putExtra("text", tvCompanyName.getText());
            startActivityForResult(intent, COMPANY_NAME);
            break;
        case R.id.rl_company_number:
            Intent intentNumber = new Intent(this, EditLegalPersonalRegisterInfoActivity.class);
            intentNumber.putExtra("action", COMPANY_NUMBER);
            intentNumber.putExtra("text", tvCompanyNumber.getText());
            startActivityForResult(intentNumber, COMPANY_NUMBER);
            break;
        case R.id.rl_company_leader:
            Intent leaderNumber = new Intent(this, EditLegalPersonalRegisterInfoActivity.class);
            leaderNumber.putExtra("action", COMPANY_LEADER);
            leaderNumber.putExtra("text", tvCompanyLeader.getText());
            startActivityForResult(leaderNumber, COMPANY_LEADER);
            break;
        case R.id.rl_company_leader_id:
            Intent leaderID = new Intent(this, EditLegalPersonalRegisterInfoActivity.class);
            leaderID.putExtra("action", COMPANY_LEADER_ID);
            leaderID.putExtra("text", tvCompanyLeaderId.getText());
            startActivityForResult(leaderID, COMPANY_LEADER_ID);
            break;
        case R.id.rl_company_leader_sex:
            Tools.hideSoft(v);
            // Opens the in-page chooser. A sex is only stored when tv_man or tv_women is tapped.
            rlSexChoose.setVisibility(View.VISIBLE);
            break;
        case R.id.view_sex_choose_bkg:
            rlSexChoose.setVisibility(View.GONE);
            break;
        case R.id.tv_women:
            tvCompanyLeaderSex.setText("女");
            rlSexChoose.setVisibility(View.GONE);
            canClickable();
            break;
        case R.id.tv_man:
            tvCompanyLeaderSex.setText("男");
            rlSexChoose.setVisibility(View.GONE);
            canClickable();
            break;
        case R.id.rl_company_leader_nation:
            Tools.hideSoft(v);
            ShowPickerView();
            break;
        case com.midanor.dtbase.R.id.btn_next:
            // "男" maps to "1", and anything else maps to "2", including "女". An empty field would
            // also give "2", but canClickable keeps the button unclickable until a sex is set.
            String userSex;
            if (tvCompanyLeaderSex.getText().toString().equals("男")) {
                userSex = "1";
            } else {
                userSex = "2";
            }
            registerInfoController.registerInfo(mPersonTypeCode, tvCompanyName.getText().toString(), tvCompanyNumber.getText().toString(), tvCompanyLeader.getText().toString(), userSex,
                    tvCompanyLeaderNation.getText().toString(), tvCompanyLeaderId.getText().toString());
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data or without a "returnData" extra are ignored. A cancelled edit does
        // not clear the field, because RESULT_OK is also required.
        if (data != null && data.getStringExtra("returnData") != null) {
            String result = data.getStringExtra("returnData");
            if (resultCode == RESULT_OK && requestCode == COMPANY_NAME) {
                tvCompanyName.setText(result);
            } else if (resultCode == RESULT_OK && requestCode == COMPANY_NUMBER) {
                tvCompanyNumber.setText(result);
            } else if (resultCode == RESULT_OK && requestCode == COMPANY_LEADER) {
                tvCompanyLeader.setText(result);
            } else if (resultCode == RESULT_OK && requestCode == COMPANY_LEADER_ID) {
                tvCompanyLeaderId.setText(result);
            }
        }
    }

    /**
     * 返回民族列表
     */
    private void ShowPickerView() {
        Gson gson = new Gson();
        // Both lists come from JSON in string resources. The name list and the code list are read
        // by the same index, so they must line up entry for entry.
        NationInfo nationInfo = gson.fromJson(getResources().getString(R.string.nation), NationInfo.class);
        NationCodeInfo nationCodeInfo = gson.fromJson(getResources().getString(R.string.nation_code), NationCodeInfo.class);
        mListNation = nationInfo.getNation();
        mListNationCode = nationCodeInfo.getNationCode();

        mCityPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the name list and the code list at once. Choosing index 3 shows
                // the fourth name and stores the fourth code.
                tvCompanyLeaderNation.setText(mListNation.get(options1));
                mNationCode = mListNationCode.get(options1);
                canClickable();
            }
        }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).setCancelText("返回").setSubmitText("完成").setOutSideCancelable(true).build();
        // Preselects the current ethnic group. When nothing is chosen yet, the text is empty and
        // indexOf returns -1.
        mCityPicker.setSelectOptions(mListNation.indexOf(tvCompanyLeaderNation.getText().toString()));
        // The picker is only filled and shown when the parsed list has entries. An empty list
        // leaves the field unchanged.
        if (!mListNation.isEmpty()) {
            mCityPicker.setPicker(mListNation);
            mCityPicker.show();
        }
    }

    /**
     * 获取法人类型列表
     */
    private void ShowPersonTypePickerView() {
        Gson gson = new Gson();
        LegalPersonalTypeInfo legalPersonalTypeInfo = gson.fromJson(getResources().getString(R.string.person_type), LegalPersonalTypeInfo.class);
        mListPersonType = legalPersonalTypeInfo.getPersonType();

        mCityPicker = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tvLegalPersonalType.setText(mListPersonType.get(options1));
                // Maps the picked position to its submit code through the fixed array, not through
                // the resource.
                mPersonTypeCode = mListPersonTypeCode[options1];
                canClickable();
            }
        }).setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setContentTextSize(20).setCancelText("返回").setSubmitText("完成").setOutSideCancelable(true).build();
        // Preselects the previously chosen type by its display text. This gives -1 when the text
        // is empty or not in the list.
        mCityPicker.setSelectOptions(mListPersonType.indexOf(tvLegalPersonalType.getText().toString()));
        if (!mListPersonType.isEmpty()) {
            mCityPicker.setPicker(mListPersonType);
            mCityPicker.show();
        }
    }

    /**
     * The button is gated with setClickable, and its background is swapped so the state shows.
     * Whitespace counts as filled, because only exact empty strings disable it.
     */
    private void canClickable() {
        if (tvLegalPersonalType.getText().toString().equals("") || tvCompanyName.getText().toString().equals("") || tvCompanyNumber.getText().toString().equals("") || tvCompanyLeader.getText().toString().equals("")
                || tvCompanyLeaderSex.getText().toString().equals("") || tvCompanyLeaderNation.getText().toString().equals("") || tvCompanyLeaderId.getText().toString().equals("")) {
            btnNext.setClickable(false);
            btnNext.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
        } else {
            btnNext.setClickable(true);
            btnNext.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the controller made in initViews, so its event bus registration does not
        // outlive this activity.
        registerInfoController.unregisterEventBus();
    }
}
