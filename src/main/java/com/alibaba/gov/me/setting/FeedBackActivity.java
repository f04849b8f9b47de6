/*
 * Collects free-text feedback with a 200-character cap and a live length counter. On submit it
 * passes the text to FeedBackController together with the city stored in shared preferences. The
 * controller calls addFeedback when the reply reports success, which reveals the success panel.
 * The panel's OK button, like the back button, just closes the page.
 */
package com.alibaba.gov.me.setting;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.gov.android.foundation.base.activity.BaseActivity;
import com.alibaba.gov.android.usercenter.R;
import com.alibaba.gov.me.utils.SharedPreferenesUtil;

public class FeedBackActivity extends BaseActivity {

    RelativeLayout backLayout;

    TextView titleTextVeiw;

    TextView rightMenuTextView;

    EditText feedbackContentEditText;

    private FeedBackController mFeedBackController;

    TextView inputWordNumIndicateTextView;

    TextView tvDialogOk;

    RelativeLayout showSucessLayout;

    /**
     * The upper bound enforced by the text watcher below; typing past it removes the character
     * just entered.
     */
    private int maxNum = 200;

    @Override
    public int getLayoutResId() {
        return R.layout.uc_activity_feedback;
    }

    @Override
    public void findViews() {
        backLayout = (RelativeLayout) findViewById(R.id.uc_rl_back);
        titleTextVeiw = (TextView) findViewById(R.id.uc_tv_title);
        rightMenuTextView = (TextView) findViewById(R.id.uc_tv_right);
        feedbackContentEditText = (EditText) findViewById(R.id.et_feedback_content);
        tvDialogOk = (TextView) findViewById(R.id.tv_dialog_ok);
        showSucessLayout = (RelativeLayout) findViewById(R.id.rl_show_success);
        inputWordNumIndicateTextView = (TextView) findViewById(R.id.tv_personal_num);
    }

    @Override
    public void initViews() {
        hideTitleBar();
        titleTextVeiw.setText("反馈");
        rightMenuTextView.setVisibility(View.VISIBLE);
        rightMenuTextView.setText("提交");
        mFeedBackController = new FeedBackController(this);
    }

    @Override
    public void setListeners() {

        findViewById(R.id.uc_tv_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty content is not submitted and the user gets no message; a missing
                // city_location preference is sent as an empty string.
                if (!TextUtils.isEmpty(feedbackContentEditText.getText().toString())) {
                    mFeedBackController.feedback(SharedPreferenesUtil.getSharedPreferences(FeedBackActivity.this).getString("city_location", ""), feedbackContentEditText.getText().toString());
                }
            }
        });
        findViewById(R.id.uc_rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Keeps the counter in step with the text and trims input back to maxNum.
        feedbackContentEditText.addTextChangedListener(new TextWatcher() {

            private CharSequence temp;
            private int selectionEnd;
            private int selectionStart;


            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Stores the latest text so afterTextChanged can test its length.
                temp = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                int number;
                number = editable.length();
                inputWordNumIndicateTextView.setText("" + number);

                selectionStart = feedbackContentEditText.getSelectionStart();

                selectionEnd = feedbackContentEditText.getSelectionEnd();

                // Example: with 200 characters and the cursor at the end, typing one more gives
                // selectionStart and selectionEnd of 201. delete(200, 201) then removes the new
                // character, and the cursor goes back to 200. The setText call fires this watcher
                // again, and that second pass rewrites the counter with the trimmed length.
                if (temp.length() > maxNum) {
                    int cursor = selectionStart - 1;
                    editable.delete(selectionStart - 1, selectionEnd);
                    feedbackContentEditText.setText(editable);
                    // Math.min keeps the cursor inside the new text length.
                    feedbackContentEditText.setSelection(Math.min(cursor, feedbackContentEditText.getText().length()));
                }
            }
        });
        tvDialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData(Intent intent) {

    }

    /**
     * Called by FeedBackController after a successful reply; the panel stays until the user closes
     * the page.
     */
    public void addFeedback() {
        //显示"提交成功"
        showSucessLayout.setVisibility(View.VISIBLE);
    }
}
