/*
 * Shows the signed-in account's settings and opens the screens that edit them, using either a
 * personal panel or a legal-person panel depending on the "user_type" preference. initViews reads
 * that type, hands it to UserPersonalSettingController, and fills the personal fields from
 * preference values so the page is not blank. onResume then asks the controller for cached data
 * and then for fresh settings, and the two initUserData overloads redraw the page from a
 * PersonalSettingInfo or a LegalPersonSettingInfo. Row clicks open edit screens, passing a string
 * tag that tells the target screen what to edit, and onDestroy unregisters the controller from the
 * event bus.
 */
package com.midanor.zhengwuwang.activityuser;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.LegalPersonSettingInfo;
import com.midanor.zhengwuwang.bean.PersonalSettingInfo;
import com.midanor.zhengwuwang.controller_user.UserPersonalSettingController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;
import com.midanor.zhengwuwang.utils.Tools;
import com.midanor.zhengwuwang.utils.dialog.EditPwdQuestionDialog;
import com.midanor.zjzwfw.AccountUtil;
import com.midanor.zjzwfw.feature.account.AuthLevelActivity;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

public class UserPersonalSettingActivity extends BaseActivity {


    @BindView(R.id.rl_back)
    RelativeLayout rlBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_edit_user_name)
    RelativeLayout rlEditUserName;
    @BindView(R.id.rl_edit_phone)
    RelativeLayout rlEditPhone;
    @BindView(R.id.rl_edit_account_level)
    RelativeLayout rlEditAccountLevel;
    @BindView(R.id.rl_edit_question_pwd)
    RelativeLayout rlEditQuestionPwd;
    @BindView(R.id.rl_edit_net_name)
    RelativeLayout rlEditNetName;
    @BindView(R.id.rl_edit_mail)
    RelativeLayout rlEditMail;
    @BindView(R.id.rl_edit_address)
    RelativeLayout rlEditAddress;
    @BindView(R.id.rl_edit_huzhao)
    RelativeLayout rlEditHuzhao;
    @BindView(R.id.rl_edit_junxian)
    RelativeLayout rlEditJunxian;
    @BindView(R.id.rl_edit_tongxingzheng)
    RelativeLayout rlEditTongxingzheng;
    @BindView(R.id.rl_edit_jiazhao)
    RelativeLayout rlEditJiazhao;
    @BindView(R.id.tv_edit_phone)
    TextView tvEditPhone;
    @BindView(R.id.tv_edit_account_level)
    TextView tvEditAccountLevel;
    @BindView(R.id.tv_edit_user_name)
    TextView tvEditUserName;
    @BindView(R.id.tv_edit_question_pwd)
    TextView tvEditQuestionPwd;
    @BindView(R.id.tv_edit_net_name)
    TextView tvEditNetName;
    @BindView(R.id.tv_edit_mail)
    TextView tvEditMail;
    @BindView(R.id.tv_edit_address)
    TextView tvEditAddress;
    @BindView(R.id.tv_edit_huzhao)
    TextView tvEditHuzhao;
    @BindView(R.id.tv_edit_junxian)
    TextView tvEditJunxian;
    @BindView(R.id.tv_edit_tongxingzheng)
    TextView tvEditTongxingzheng;
    @BindView(R.id.tv_edit_jiazhao)
    TextView tvEditJiazhao;
    @BindView(R.id.ll_person)
    LinearLayout llPerson;
    @BindView(R.id.ll_legal_person)
    LinearLayout llLegalPerson;

    @BindView(R.id.rl_legal_person_phone)
    RelativeLayout rlLegalPersonPhone;
    @BindView(R.id.rl_legal_person_level)
    RelativeLayout rlLegalPersonLevel;
    @BindView(R.id.tv_legal_person_phone)
    TextView tvLegalPersonPhone;
    @BindView(R.id.tv_legal_person_level)
    TextView tvLegalPersonLevel;

    /**
     * Account kind read once in initViews: 0 selects the personal panel and any other value
     * selects the legal-person panel; the same value is given to the controller and to both of its
     * requests in onResume.
     */
    private int type;
    private UserPersonalSettingController mUserPersonalSettingController;

    /**
     * Set from the loaded personal data, where 1 means a security question is already bound; it
     * stays 0 until that data arrives, so an earlier tap on the row takes the not-bound branch.
     */
    private int isBindQa;
    /**
     * Comes from Tools.turnToAuthActivity on the loaded personal data and is only used for level-3
     * accounts; it is null until initUserData(PersonalSettingInfo) has run.
     */
    private String mAuthWay;

    @Override
    public int initLayout() {
        return R.layout.activity_user_personal_edit;
    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        // A missing preference defaults to 0, which shows the personal panel.
        type = SharedPreferencesUtil.getInt("user_type", 0);
        mUserPersonalSettingController = new UserPersonalSettingController(this);
        // The type must be set here, before onResume issues the cache and settings requests.
        mUserPersonalSettingController.setType(type);
        if (type == 0) {//个人信息
            tvTitle.setText("个人信息设置");
            tvEditPhone.setText(SharedPreferencesUtil.getString("mobile_phone", ""));
            tvEditAccountLevel.setText(SharedPreferencesUtil.getString("account_level", ""));
            tvEditUserName.setText(SharedPreferencesUtil.getString("net_name", ""));
            tvEditNetName.setText(SharedPreferencesUtil.getString("nick_name", ""));
            tvEditMail.setText(SharedPreferencesUtil.getString("email", ""));
            // The address row always shows empty text; addresses are managed on
            // ReceivingAddressActivity instead.
            tvEditAddress.setText("");
            tvEditHuzhao.setText(SharedPreferencesUtil.getString("passport", ""));
            tvEditJunxian.setText(SharedPreferencesUtil.getString("officerlicense", ""));
            tvEditTongxingzheng.setText(SharedPreferencesUtil.getString("permitlicense", ""));
            tvEditJiazhao.setText(SharedPreferencesUtil.getString("driverlicense", ""));
        } else {//法人信息
            // Only the panels are switched here; the legal-person phone and level stay empty until
            // initUserData(LegalPersonSettingInfo) fills them.
            llPerson.setVisibility(View.GONE);
            llLegalPerson.setVisibility(View.VISIBLE);
            tvTitle.setText("法人信息设置");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The page name is the title text set in initViews, so the start here and the end in
        // onPause use the same name for a given type. After these calls the cache is queried
        // before the fresh settings are fetched.
        MobclickAgent.onPageStart(tvTitle.getText().toString());
        DataStatisticAgent.pageStart(tvTitle.getText().toString());
        //查询缓存
        mUserPersonalSettingController.getCacheData(type);
        //获取设置内容
        mUserPersonalSettingController.userPersonalSetting(type);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟页面上报
        MobclickAgent.onPageEnd(tvTitle.getText().toString());
        DataStatisticAgent.pageEnd(tvTitle.getText().toString());
    }

    @Override
    public void addListeners() {

    }

    //初始化个人信息
    public void initUserData(PersonalSettingInfo personalSettingInfo) {
        // Tools.addUser receives the info first; afterwards phone, user name and mail are read
        // from preferences, while the nickname and the four document numbers come straight from
        // the info object.
        Tools.addUser(personalSettingInfo);
        tvEditNetName.setText(personalSettingInfo.getData().getNickName());
        tvEditPhone.setText(SharedPreferencesUtil.getString("mobile_phone", ""));
        // The level label now comes from AccountUtil rather than the raw "account_level"
        // preference shown by initViews.
        tvEditAccountLevel.setText(AccountUtil.getAuthLabelOrEmpty());
        tvEditUserName.setText(SharedPreferencesUtil.getString("net_name", ""));
        tvEditMail.setText(SharedPreferencesUtil.getString("email", ""));
        tvEditAddress.setText("");
        tvEditHuzhao.setText(personalSettingInfo.getData().getPassport());
        tvEditJunxian.setText(personalSettingInfo.getData().getOfficerlicense());
        tvEditTongxingzheng.setText(personalSettingInfo.getData().getPermitlicense());
        tvEditJiazhao.setText(personalSettingInfo.getData().getDriverlicense());
        isBindQa = personalSettingInfo.getData().getIsbindqa();
        // The text is only set for 1; for any other value the row keeps whatever text it already
        // has.
        if (1 == isBindQa) {
            tvEditQuestionPwd.setText("已设置");
        }
        mAuthWay = Tools.turnToAuthActivity(personalSettingInfo);
    }

    //初始化法人信息
    public void initUserData(LegalPersonSettingInfo legalPersonSettingInfo) {
        // If the info or its data is null, nothing is written, so the previous phone and level
        // stay on screen.
        if (legalPersonSettingInfo != null && legalPersonSettingInfo.getData() != null) {
            // The mobile number is also saved under "original_phone" before it is shown.
            SharedPreferencesUtil.putString("original_phone", legalPersonSettingInfo.getData().getMobile());
            tvLegalPersonPhone.setText(legalPersonSettingInfo.getData().getMobile());
            // The numeric real level is turned into a string by appending "", so a level of 2 is
            // passed as "2".
            tvLegalPersonLevel.setText(AccountUtil.getAuthLabelOrEmpty(legalPersonSettingInfo.getData().getRealLevel() + ""));
        }
    }

    @Override
    public void getIntentData() {
    }

    //手机号码重置
    @OnClick(R.id.rl_edit_phone)
    void setRlEditPhone() {
        DataStatisticAgent.event(this, "个人信息设置", "手机号码", "click");
        turnToActivity(EditPhoneOrMailActivity.class, "reset_phone");
    }

    //账号等级
    @OnClick(R.id.rl_edit_account_level)
    void setRlEditAccountLevel() {
        DataStatisticAgent.event(this, "个人信息设置", "账号等级", "click");
        // Branches on the stored level string: "1" opens AuthLevelActivity with that level, "2"
        // opens its intentForChuji screen, and "3" opens AuthHighWaysActivity with mAuthWay; any
        // other value, including the empty default, does nothing.
        if (SharedPreferencesUtil.getString("account_level", "").equals("1")) {//1级用户
            startActivity(AuthLevelActivity.intentFor(this, SharedPreferencesUtil.getString("account_level", "")));
        } else if (SharedPreferencesUtil.getString("account_level", "").equals("2")) {//2级用户
            startActivity(AuthLevelActivity.intentForChuji(this));
        } else if (SharedPreferencesUtil.getString("account_level", "").equals("3")) {//3级用户
            turnToActivity(AuthHighWaysActivity.class, mAuthWay);
        }
    }

    //昵称
    @OnClick(R.id.rl_edit_net_name)
    void setRlEditNetName() {
        DataStatisticAgent.event(this, "个人信息设置", "昵称", "click");
        turnToActivity(EditInfoActivity.class, "ni_cheng");
    }

    //密保问题
    @OnClick(R.id.rl_edit_question_pwd)
    void setRlEditQuestionPwd() {
        // When a question is already bound, a dialog is shown and no statistics event is sent;
        // otherwise the event is logged and the setup screen opens with the "isNotBind" tag.
        if (1 == isBindQa) {
            EditPwdQuestionDialog editPwdQuestionDialog = new EditPwdQuestionDialog(this);
            editPwdQuestionDialog.show();
        } else {
            DataStatisticAgent.event(this, "个人信息设置", "密保问题", "click");
            turnToActivity(EditPwdQuestionActivity.class, "isNotBind");
        }
    }

    //地址
    @OnClick(R.id.rl_edit_address)
    void setRlEditAddress() {
        DataStatisticAgent.event(this, "个人信息设置", "地址", "click");
        turnToActivity(ReceivingAddressActivity.class);
    }

    //邮箱
    @OnClick(R.id.rl_edit_mail)
    void setRlEditMail() {
        DataStatisticAgent.event(this, "个人信息设置", "邮箱", "click");
        // The choice follows the displayed mail text: non-empty text opens the reset flow, and
        // empty text opens the screen for adding an address.
        if (!tvEditMail.getText().toString().equals("")) {// 直接重置邮箱
            turnToActivity(EditPhoneOrMailActivity.class, "reset_mail");
        } else {//创建邮箱
            turnToActivity(WriteMailAddressActivity.class);
        }
    }

    //护照
    @OnClick(R.id.rl_edit_huzhao)
    void setRlEditHuzhao() {
        DataStatisticAgent.event(this, "个人信息设置", "护照", "click");
        // EditInfoActivity serves every single-field edit; the tag ("hu_zhao" here, and
        // "ni_cheng", "jun_xian", "tong_xing_zheng" or "jia_zhao" elsewhere) picks the field.
        turnToActivity(EditInfoActivity.class, "hu_zhao");
    }

    //军官证
    @OnClick(R.id.rl_edit_junxian)
    void setRlEditJunxian() {
        DataStatisticAgent.event(this, "个人信息设置", "军官证", "click");
        turnToActivity(EditInfoActivity.class, "jun_xian");
    }

    //港澳通行证
    @OnClick(R.id.rl_edit_tongxingzheng)
    void setRlEditTongxingzheng() {
        DataStatisticAgent.event(this, "个人信息设置", "港澳通行证", "click");
        turnToActivity(EditInfoActivity.class, "tong_xing_zheng");
    }

    //驾照
    @OnClick(R.id.rl_edit_jiazhao)
    void setRlEditJiazhao() {
        DataStatisticAgent.event(this, "个人信息设置", "驾照", "click");
        turnToActivity(EditInfoActivity.class, "jia_zhao");
    }


    @OnClick(R.id.rl_legal_person_phone)
    void setRlLegalPersonPhone() {
        // The legal-person phone uses the same "reset_phone" screen as the personal phone row but
        // sends no statistics event.
        turnToActivity(EditPhoneOrMailActivity.class, "reset_phone");
    }

    @OnClick(R.id.rl_legal_person_level)
    void setRlLegalPersonLevel() {
        // The legal-person level row always opens AuthWaysLegalPersonActivity, with no branching
        // on level.
        turnToActivity(AuthWaysLegalPersonActivity.class);
    }


    @OnClick(R.id.rl_back)
    void setRlBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller created in initViews is unregistered here so it is no longer subscribed
        // after this screen is destroyed.
        mUserPersonalSettingController.unregisterEventBus();
    }
}
