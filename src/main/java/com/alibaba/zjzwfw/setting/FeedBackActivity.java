/*
 * Collects free-text feedback and submits it through a FeedBackController, together with the
 * location string saved under "city_location". The title bar's right menu acts as the submit
 * button. A text watcher keeps a live character count and trims input that goes past maxNum.
 * addFeedback shows a success overlay whose OK button closes the screen. The controller is created
 * in initViews and unregistered from its event bus in onDestroy.
 */
package com.alibaba.zjzwfw.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ali.zw.framework.tools.SharedPreferencesUtil;
import com.alibaba.zjzwfw.setting.presenter.FeedBackController;
import com.midanor.zhengwuwang.base.BaseActivity;

public class FeedBackActivity extends BaseActivity {

    @BindView(com.ali.zw.router.R.id.rl_back)
    RelativeLayout backLayout;
    @BindView(com.ali.zw.router.R.id.tv_title)
    TextView titleTextVeiw;
    @BindView(com.ali.zw.router.R.id.tv_right)
    TextView rightMenuTextView;
    @BindView(com.eldero.android.zhejiang.activity.R.id.et_feedback_content)
    EditText feedbackContentEditText;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_dialog_ok)
    TextView tvDialogOk;
    @BindView(com.eldero.android.zhejiang.activity.R.id.rl_show_success)
    RelativeLayout showSucessLayout;
    @BindView(com.eldero.android.zhejiang.activity.R.id.tv_personal_num)
    TextView inputWordNumIndicateTextView;
    //输入字数上限
    private int maxNum = 200;
    /**
     * Created in initViews; onDestroy uses it without a null check, so initViews must have run
     * first.
     */
    private FeedBackController mFeedBackController;

    @Override
    public int initLayout() {
        return com.eldero.android.zhejiang.activity.R.layout.activity_feedback;
    }

    @Override
    public void getIntentData() {

    }

    @Override
    public void findViews() {

    }

    @Override
    public void initViews() {
        titleTextVeiw.setText("反馈");
        rightMenuTextView.setVisibility(View.VISIBLE);
        rightMenuTextView.setText("提交");
        mFeedBackController = new FeedBackController(this);
    }

    @Override
    public void addListeners() {
        findViewById(com.ali.zw.router.R.id.tv_right).setOnClickListener(v -> {
            // Empty input sends nothing and shows no message; the location falls back to an empty
            // string when none is stored.
            if (!TextUtils.isEmpty(feedbackContentEditText.getText().toString())) {
                mFeedBackController.feedback(SharedPreferencesUtil.getString("city_location", ""), feedbackContentEditText.getText().toString());
            }
        });

        findViewById(com.ali.zw.router.R.id.rl_back).setOnClickListener(v -> FeedBackActivity.this.finish());

        feedbackContentEditText.addTextChangedListener(new TextWatcher() {
            // Last text seen by onTextChanged; afterTextChanged uses its length to decide whether
            // to trim.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                temp = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                inputWordNumIndicateTextView.setText("" + number);
                selectionStart = feedbackContentEditText.getSelectionStart();
                selectionEnd = feedbackContentEditText.getSelectionEnd();
                // Example: with 200 characters and the cursor at the end, typing one more gives
                // length 201 and selection 201..201. The range 200..201 is deleted, the text is
                // set back to 200 characters and the cursor is placed at 200. setText runs this
                // watcher again, so the counter that showed 201 is updated to 200.
                if (temp.length() > maxNum) {
                    int cursor = selectionStart - 1;
                    s.delete(selectionStart - 1, selectionEnd);
                    feedbackContentEditText.setText(s);
                    feedbackContentEditText.setSelection(Math.min(cursor, feedbackContentEditText.getText().length()));
                }
            }
        });

        tvDialogOk.setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Reveals the success overlay; the screen stays open until the overlay's OK button is tapped.
     */
    public void addFeedback() {
        showSucessLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFeedBackController.unregisterEventBus();
    }
}
