/*
 * Counts down on a resend-code button. Clicks are off from construction until the timer finishes,
 * and each tick shows the remaining seconds with the number in white. onFinish restores the resend
 * text, clickability and the pressed-style background. The caller starts it with
 * CountDownTimer.start().
 */
package com.midanor.zhengwuwang.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;

@Deprecated
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    public CountDownTimerUtils(TextView mActivatePhoneVerifyCode, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = mActivatePhoneVerifyCode;
        mTextView.setClickable(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        // Integer division drops the fraction, so 59,400 ms left shows 59.
        mTextView.setText(millisUntilFinished / 1000 + "秒后重发");
        mTextView.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);

        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.WHITE);
        // The span covers only the digits: for 59 it runs over characters 0 to 2.
        spannableString.setSpan(span, 0, String.valueOf(millisUntilFinished / 1000).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mTextView.setText("重发验证码");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
    }
}
