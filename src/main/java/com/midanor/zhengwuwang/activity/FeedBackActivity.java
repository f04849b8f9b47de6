/*
 * Collects free-text feedback, caps it at maxNum characters with a live counter, and submits it
 * through FeedBackController along with a stored city value. The submit button in the title bar
 * calls the controller only when the text is non-empty. addFeedback then reveals a success overlay
 * whose OK button closes the screen. The controller is created in initViews and its event-bus
 * registration is released in onDestroy, so those two calls bracket its lifetime.
 */
package com.midanor.zhengwuwang.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midanor.zhengwuwang.base.BaseActivity;
import com.midanor.zhengwuwang.controller_user.FeedBackController;
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil;

public class FeedBackActivity extends BaseActivity {
    @BindView(com.midanor.dtbase.R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(com.midanor.dtbase.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.midanor.dtbase.R.id.tv_right)
    TextView tvRight;
    @BindView(com.eldero.android.zhejiang.activity.R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_personal_num)
    TextView tvPersonalNum;
    @BindView(com.eldero.android.zhejiang.activity.R.id.rl_show_success)
    RelativeLayout rlShowSuccess;
    @BindView(com.midanor.dtnews.R.id.tv_dialog_ok)
    TextView tvDialogOk;
    private FeedBackController mFeedBackController;
    /**
     * Character limit that afterTextChanged enforces on the feedback box.
     */
    private int maxNum = 200;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_feedback;
    }

    @Override
    public void findViews() {
    }

    @Override
    public void initViews() {
        tvTitle.setText("反馈");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("提交");
        mFeedBackController = new FeedBackController(this);
    }

    @OnClick(com.midanor.dtbase.R.id.tv_right)
    void setTvHandOn() {
        if (!TextUtils.isEmpty(etFeedbackContent.getText().toString())) {
            // The city is read from shared preferences under "city_location" and falls back to an
            // empty string when nothing was stored.
            mFeedBackController.feedback(SharedPreferencesUtil.getString("city_location", ""), etFeedbackContent.getText().toString());
        }
    }

    @OnClick(com.midanor.dtbase.R.id.rl_back)
    void setRlBack() {
        finish();
    }

    @Override
    public void addListeners() {
        etFeedbackContent.addTextChangedListener(new TextWatcher() {
            private int selectionStart;
            private int selectionEnd;
            // Latest text seen by onTextChanged; afterTextChanged compares its length with maxNum.
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                // The counter is set from the length before any trimming done below.
                tvPersonalNum.setText("" + number);
                selectionStart = etFeedbackContent.getSelectionStart();
                selectionEnd = etFeedbackContent.getSelectionEnd();
                // When an edit pushes the length past maxNum, the character just before the cursor
                // is removed. For example, typing a 201st character at the end gives
                // selectionStart 201, so the range 200..201 is deleted and the text is back to
                // 200.
                if (temp.length() > maxNum) {
                    int cursor = selectionStart - 1;
                    s.delete(selectionStart - 1, selectionEnd);
                    // Writing the trimmed text back fires this watcher again, which sets the
                    // counter to the trimmed length.
                    etFeedbackContent.setText(s);
                    // Puts the cursor one place left of where it was, clamped to the new text
                    // length.
                    etFeedbackContent.setSelection(Math.min(cursor, etFeedbackContent.getText().length()));
                }
            }
        });

        tvDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Shows the success overlay; its OK button, wired in addListeners, finishes the activity.
     */
    public void addFeedback() {
        rlShowSuccess.setVisibility(View.VISIBLE);
    }

    @Override
    public void getIntentData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the event-bus registration of the controller created in initViews.
        mFeedBackController.unregisterEventBus();
    }
}
