/*
 * Drives a resend-verification-code button. Constructing the timer disables the TextView. Each
 * tick shows the remaining seconds, with the digits in white, on the non-pressed background, and
 * onFinish restores the text, the clickability and the pressed background. Ticks only begin after
 * the caller invokes the inherited start().
 */
package com.ali.zw.framework.tools;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.eldero.android.zhejiang.activity.R;

/**
 * 与项目耦合严重，最好不要使用
 */
@Deprecated
public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    /**
     * @param textView          The TextView
     * @param millisInFuture    表示以毫秒为单位 倒计时的总数
     * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
        // The view is disabled from construction, even before start() is called.
        this.mTextView.setClickable(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clickability is reset on every tick so the view stays disabled for the whole countdown.
        mTextView.setClickable(false);
        // Integer division truncates the seconds; for example, 59,500 ms left shows "59秒后重发".
        mTextView.setText(millisUntilFinished / 1000 + "秒后重发");
        mTextView.setBackgroundResource(R.drawable.btn_blue_no_pressed_shape);
        // The span is built over the text just set, because the digit count used for the span
        // depends on that same value.
        SpannableString spannableString = new SpannableString(mTextView.getText().toString());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.WHITE);
        // The digits of the seconds turn white.
        spannableString.setSpan(colorSpan, 0, String.valueOf(millisUntilFinished / 1000).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextView.setText(spannableString);
    }

    @Override
    public void onFinish() {
        // Once the countdown ends, the label changes to the resend prompt and the view can be
        // tapped again.
        mTextView.setText("重发验证码");
        mTextView.setClickable(true);
        mTextView.setBackgroundResource(R.drawable.btn_blue_pressed_shape);
    }

}
