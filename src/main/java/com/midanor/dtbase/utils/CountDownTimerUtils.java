/*
 * Turns an AppCompatButton into a resend-code countdown. Each tick makes the button selected and
 * unclickable, greys its text and shows the seconds left with the number in red. onFinish restores
 * the prompt text, white colour, selection and clickability. The caller starts it with start().
 */
package com.midanor.dtbase.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatButton;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

public class CountDownTimerUtils extends CountDownTimer {

    private AppCompatButton mAppCompatButton;

    /**
     * @param appCompatButton    控件
     * @param millisInFuture    倒计时长
     * @param countDownInterval 倒计时间隔
     */
    public CountDownTimerUtils(AppCompatButton appCompatButton, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.mAppCompatButton = appCompatButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // While the countdown runs, the selected state and the lack of clickability stop the user
        // from resending.
        mAppCompatButton.setSelected(true);
        mAppCompatButton.setClickable(false);
        mAppCompatButton.setTextColor(Color.parseColor("#959595"));//计数中设置字体颜色
        // Integer division truncates, so 59400 ms remaining shows as 59.
        mAppCompatButton.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        //计数中设置特殊字符颜色
        SpannableString spannableString = new SpannableString(mAppCompatButton.getText().toString());
        //新建一个颜色对象
        ForegroundColorSpan backgroundColorSpan= new ForegroundColorSpan(Color.RED);
        //设置字体颜色
        spannableString.setSpan(backgroundColorSpan, 0, String.valueOf(millisUntilFinished / 1000).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //textview设置ForegroundColorSpan
        mAppCompatButton.setText(spannableString);
    }

    @Override
    public void onFinish() {
        mAppCompatButton.setText("重新获取验证码");
        mAppCompatButton.setTextColor(Color.parseColor("#ffffff"));//计数结束后设置字体颜色
        mAppCompatButton.setSelected(false);
        mAppCompatButton.setClickable(true);
    }
}
