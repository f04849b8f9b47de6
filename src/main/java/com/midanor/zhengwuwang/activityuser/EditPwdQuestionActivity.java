/*
 * Lets the user first verify their existing security questions and then set three new ones, or set
 * them directly, all on one screen whose mode comes from the "classname" extra held in mBind.
 * initViews always requests the full question list and, unless the mode is "isNotBind", also the
 * user's current questions. The callbacks initQuestionList, initMyQuestionList,
 * checkOldQuestionSuccess and saveInitSuccess fill fields and switch state. The title text doubles
 * as the mode flag for the question pickers, while setTvNext uses mBind to choose between checking
 * old answers and saving new ones.
 */
package com.midanor.zhengwuwang.activityuser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.R;
import com.midanor.zhengwuwang.adapter.PwdQuestionAdapter;
import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.bean.CheckOldPwdQuestionInfo;
import com.midanor.zhengwuwang.bean.MyPwdQuestionListInfo;
import com.midanor.zhengwuwang.bean.PwdQuestionListInfo;
import com.midanor.zhengwuwang.controller_user.CheckOldPwdQuestionController;
import com.midanor.zhengwuwang.controller_user.MyPwdQuestionListController;
import com.midanor.zhengwuwang.controller_user.PwdQuestionListController;
import com.midanor.zhengwuwang.controller_user.SavePwdQuestionController;
import com.midanor.zhengwuwang.utils.Tools;
import com.lanvirel.datastatistic.DataStatisticAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 密保问题设置
 */
public class EditPwdQuestionActivity extends BaseActivity implements PwdQuestionAdapter.ChooseQuestionListener {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_question_one)
    TextView tvQuestionOne;
    @BindView(R.id.rl_question_one)
    RelativeLayout rlQuestionOne;
    @BindView(R.id.et_input_answer_one)
    EditText etInputAnswerOne;
    @BindView(R.id.tv_question_two)
    TextView tvQuestionTwo;
    @BindView(R.id.rl_question_two)
    RelativeLayout rlQuestionTwo;
    @BindView(R.id.et_input_answer_two)
    EditText etInputAnswerTwo;
    @BindView(R.id.tv_question_three)
    TextView tvQuestionThree;
    @BindView(R.id.rl_question_three)
    RelativeLayout rlQuestionThree;
    @BindView(R.id.et_input_answer_three)
    EditText etInputAnswerThree;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.lv_question_list)
    ListView lvQuestionList;
    @BindView(R.id.rl_question_choose)
    RelativeLayout rlQuestionChoose;
    @BindView(R.id.view_background)
    View viewBackground;

    /**
     * Adapter backing the picker list; it is handed mQuestionList itself, so refills of that list
     * show up after notifyDataSetChanged.
     */
    private PwdQuestionAdapter mPwdQuestionAdapter;
    private PwdQuestionListController mPwdQuestionListController;
    private MyPwdQuestionListController mMyPwdQuestionListController;
    private SavePwdQuestionController mSavePwdQuestionController;
    private CheckOldPwdQuestionController mCheckOldPwdQuestionController;
    /**
     * Holds "isNotBind", "isBind" or "setBindQuestion", or null when no extras were passed;
     * setTvNext treats null like "isBind", matching initViews.
     */
    private String mBind;
    /**
     * Values returned by a successful old-answer check, sent along with the new questions when
     * mBind is "setBindQuestion"; unset before that check.
     */
    private String serialnum;
    private String setupnum1;
    /**
     * The same list instance the adapter holds, so it is cleared and refilled in place rather than
     * replaced.
     */
    private List<PwdQuestionListInfo.DataBean> mQuestionList = new ArrayList<>();
    /**
     * Ids of the questions in slots one to three. They are loaded from the user's current
     * questions in verify mode, picked from the list in setup mode, and reset to "" after a
     * successful check.
     */
    private String questionOne;
    private String questionTwo;
    private String questionThree;
    /**
     * Slot (1, 2 or 3) that the open picker fills; set by the slot click handlers just before the
     * picker is shown.
     */
    private int whichQuestion;
    /**
     * Captured on resume so onPause ends the same page name it started, even if
     * checkOldQuestionSuccess has changed the title in between.
     */
    private String mPageName;

    @Override
    public int initLayout() {
        return R.layout.activity_pwd_question;
    }

    @Override
    public void findViews() {


    }

    @Override
    public void initViews() {

        mPwdQuestionListController = new PwdQuestionListController(this);
        mMyPwdQuestionListController = new MyPwdQuestionListController(this);
        mSavePwdQuestionController = new SavePwdQuestionController(this);
        mCheckOldPwdQuestionController = new CheckOldPwdQuestionController(this);

        // The full list is requested in every mode, because verify mode later turns into setup
        // mode on this same screen and then needs the picker.
        mPwdQuestionListController.pwdQuestionList();
        // Relies on getIntentData having already set mBind. A null mBind, or any value other than
        // "isNotBind", starts in verify mode and loads the user's current questions.
        if (TextUtils.isEmpty(mBind) || !mBind.equals("isNotBind")) {
            tvTitle.setText("原密保问题验证");
            mMyPwdQuestionListController.myPwdQuestionList();
        } else {
            tvTitle.setText("保密问题设置");
        }

        mPwdQuestionAdapter = new PwdQuestionAdapter(this, mQuestionList);
        lvQuestionList.setAdapter(mPwdQuestionAdapter);
        mPwdQuestionAdapter.setChooseQuestionListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mPageName = tvTitle.getText().toString();
        MobclickAgent.onPageStart(mPageName);
        DataStatisticAgent.pageStart(mPageName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        DataStatisticAgent.pageEnd(mPageName);
    }

    @Override
    public void addListeners() {

    }

    @OnClick(R.id.rl_back)
    public void setRlBack() {
        finish();
    }

    @OnClick(R.id.rl_question_one)
    public void setRlQuestionOne() {
        // The picker opens only when the title is the setup title; in verify mode the questions
        // come from the server and stay fixed. The keyboard is hidden first so it does not cover
        // the list.
        if (tvTitle.getText().toString().equals("保密问题设置")) {
            whichQuestion = 1;
            if (Tools.isShow(this)) {
                Tools.hideSoft(rlQuestionOne);
            }
            rlQuestionChoose.setVisibility(ListView.VISIBLE);
        }
    }

    @OnClick(R.id.rl_question_two)
    public void setRlQuestionTwo() {
        if (tvTitle.getText().toString().equals("保密问题设置")) {
            whichQuestion = 2;
            if (Tools.isShow(this)) {
                Tools.hideSoft(rlQuestionTwo);
            }
            rlQuestionChoose.setVisibility(ListView.VISIBLE);
        }
    }

    @OnClick(R.id.rl_question_three)
    public void setRlQuestionThree() {
        if (tvTitle.getText().toString().equals("保密问题设置")) {
            whichQuestion = 3;
            if (Tools.isShow(this)) {
                Tools.hideSoft(rlQuestionThree);
            }
            rlQuestionChoose.setVisibility(ListView.VISIBLE);
        }
    }

    /**
     * Tapping the dimmed background closes the picker without changing any slot.
     */
    @OnClick(R.id.view_background)
    public void setViewBackground() {
        rlQuestionChoose.setVisibility(ListView.GONE);
    }

    @OnClick(R.id.tv_next)
    public void setTvNext() {
        // All three answers must be non-empty; the question ids are not checked here.
        if (etInputAnswerOne.getText().toString().equals("")
                || etInputAnswerTwo.getText().toString().equals("")
                || etInputAnswerThree.getText().toString().equals("")) {
            Tools.showToast("请回答完全部问题再提交~");
        } else {
            // Example: "isNotBind" saves with empty serialnum and setupnum1; null or "isBind"
            // checks the old answers; "setBindQuestion", set by checkOldQuestionSuccess, saves
            // using the values that check returned. Any other value does nothing.
            if ("isNotBind".equals(mBind)) {
                mSavePwdQuestionController.savePwdQuestion(
                        "",
                        "",
                        questionOne,
                        etInputAnswerOne.getText().toString(),
                        questionTwo,
                        etInputAnswerTwo.getText().toString(),
                        questionThree,
                        etInputAnswerThree.getText().toString()
                );
            } else if (mBind == null || mBind.equals("isBind")) {
                mCheckOldPwdQuestionController.checkOldPwdQuestion(
                        questionOne,
                        etInputAnswerOne.getText().toString(),
                        questionTwo,
                        etInputAnswerTwo.getText().toString(),
                        questionThree,
                        etInputAnswerThree.getText().toString()
                );
            } else if (mBind.equals("setBindQuestion")) {
                mSavePwdQuestionController.savePwdQuestion(
                        serialnum,
                        setupnum1,
                        questionOne,
                        etInputAnswerOne.getText().toString(),
                        questionTwo,
                        etInputAnswerTwo.getText().toString(),
                        questionThree,
                        etInputAnswerThree.getText().toString()
                );
            }
        }
    }

    @Override
    public void getIntentData() {
        Bundle bundle = this.getIntent().getExtras();

        // Without extras mBind stays null, which the rest of the class treats as verify mode.
        if (bundle != null) {
            mBind = bundle.getString("classname");
        }
    }

    /**
     * Replaces the picker contents with the received list; a null data list leaves the picker
     * empty.
     */
    public void initQuestionList(PwdQuestionListInfo pwdQuestionListInfo) {

        mQuestionList.clear();
        if (pwdQuestionListInfo.getData() != null) {

            for (int i = 0; i < pwdQuestionListInfo.getData().size(); i++) {
                mQuestionList.add(pwdQuestionListInfo.getData().get(i));
            }
        }

        mPwdQuestionAdapter.notifyDataSetChanged();

    }

    /**
     * Expects at least three questions whenever the list is non-null, since indexes 0 to 2 are
     * read. Ids go to the fields and titles go to the slot labels.
     */
    public void initMyQuestionList(MyPwdQuestionListInfo myPwdQuestionListInfo) {
        if (myPwdQuestionListInfo.getData().getQuestion() != null) {
            questionOne = myPwdQuestionListInfo.getData().getQuestion().get(0).getId();
            tvQuestionOne.setText(myPwdQuestionListInfo.getData().getQuestion().get(0).getTitle());
            questionTwo = myPwdQuestionListInfo.getData().getQuestion().get(1).getId();
            tvQuestionTwo.setText(myPwdQuestionListInfo.getData().getQuestion().get(1).getTitle());
            questionThree = myPwdQuestionListInfo.getData().getQuestion().get(2).getId();
            tvQuestionThree.setText(myPwdQuestionListInfo.getData().getQuestion().get(2).getTitle());
        }

    }

    /**
     * Runs after a save succeeds: opens the personal settings screen and closes this one.
     */
    public void saveInitSuccess() {
        turnToActivityWithFinish(UserPersonalSettingActivity.class);
        Tools.showToast("设置成功");
    }

    /**
     * Switches this screen from verify to setup mode. It stores the returned values and sets the
     * setup title, which unlocks the pickers. It then clears labels, answers and ids, and sets
     * mBind so the next submit saves with those values.
     */
    public void checkOldQuestionSuccess(CheckOldPwdQuestionInfo checkOldPwdQuestionInfo) {

        serialnum = checkOldPwdQuestionInfo.getData().getSerialnum();
        setupnum1 = checkOldPwdQuestionInfo.getData().getSetupnum1();
        tvTitle.setText("保密问题设置");

        tvQuestionOne.setText("");
        tvQuestionTwo.setText("");
        tvQuestionThree.setText("");
        etInputAnswerOne.setText("");
        etInputAnswerTwo.setText("");
        etInputAnswerThree.setText("");

        mBind = "setBindQuestion";
        questionOne = "";
        questionTwo = "";
        questionThree = "";

    }

    @Override
    public void ChooseQuestionClick(String position, String title) {

        if (1 == whichQuestion) {
            if (!position.equals(questionTwo) && !position.equals(questionThree)) {
                questionOne = position;
                tvQuestionOne.setText(title);
            } else {
                Tools.showToast("该问题已选择");
            }

        } else if (2 == whichQuestion) {
            if (!position.equals(questionOne) && !position.equals(questionThree)) {
                questionTwo = position;
                tvQuestionTwo.setText(title);
            } else {
                Tools.showToast("该问题已选择");
            }
        } else {
            if (!position.equals(questionOne) && !position.equals(questionTwo)) {
                questionThree = position;
                tvQuestionThree.setText(title);
            } else {
                Tools.showToast("该问题已选择");
            }
        }

        // The picker closes whether or not the choice was accepted.
        rlQuestionChoose.setVisibility(ListView.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every controller created in initViews is unregistered here, so this assumes initViews
        // ran; otherwise these fields are null.
        mPwdQuestionListController.unregisterEventBus();
        mMyPwdQuestionListController.unregisterEventBus();
        mSavePwdQuestionController.unregisterEventBus();
        mCheckOldPwdQuestionController.unregisterEventBus();
    }
}
