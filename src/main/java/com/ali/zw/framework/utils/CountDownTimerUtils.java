/*
 * Drives a countdown on a resend-code button. While it ticks, the button is disabled and greyed,
 * and it shows the remaining whole seconds with that number in red. On finish it gets white text,
 * becomes clickable again and shows a retry label.
 */
package com.ali.zw.framework.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class CountDownTimerUtils extends CountDownTimer {
    private AppCompatButton mAppCompatButton;

    public CountDownTimerUtils(AppCompatButton appCompatButton, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mAppCompatButton = appCompatButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mAppCompatButton.setSelected(true);
        mAppCompatButton.setClickable(false);
        mAppCompatButton.setTextColor(Color.parseColor("#959595"));
        mAppCompatButton.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        SpannableString spannableString = new SpannableString(mAppCompatButton.getText().toString());
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        // Integer division floors the seconds, so 59400 ms left shows 59. The red span covers
        // exactly the digits of that number, here the first two characters.
        spannableString.setSpan(span, 0, String.valueOf(millisUntilFinished / 1000).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        mAppCompatButton.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mAppCompatButton.setText("重新获取验证码");
        mAppCompatButton.setTextColor(Color.parseColor("#ffffff"));
        mAppCompatButton.setSelected(false);
        mAppCompatButton.setClickable(true);
    }
}
