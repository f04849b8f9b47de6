/*
 * Button that counts down after start() and stays disabled until the countdown finishes or stop()
 * is called. The length in seconds comes from the totalTime attribute, default 60. Each tick and
 * the finish go to replaceable listeners, whose defaults show the seconds left and re-enable the
 * button.
 */
package com.midanor.zjzwfw.account.ui.widget

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.widget.Button
import com.midanor.zjzwfw.account.R

class CaptchaButton(context: Context, attrs: AttributeSet) : Button(context, attrs) {

    private var timer: CountDownTimer? = null
    var totalTime = -1
    /**
     * Ticks pass whole seconds left rounded down, so the +1 shows 59400 ms left as 60.
     */
    var onTickListener: (remainTime: Long) -> Unit =
        { setText("" + (it + 1) + "秒后重发") }

    var onFinishListener: () -> Unit =
            {
                isEnabled = true
                text = "重发验证码"
            }

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.CaptchaButton, 0, 0).apply {
            try {
                totalTime = getInteger(R.styleable.CaptchaButton_totalTime, 60)
            } finally {
                recycle()
            }
        }

        if (text.isEmpty()) {
            text = "获取验证码"
        }
        setTextColor(Color.WHITE)
        background = ContextCompat.getDrawable(context, R.drawable.acct_captcha_btn_bg_selector)
    }

    fun start() {
        // Cancelling first lets start() be called again without two timers running.
        timer?.cancel()
        timer = object : CountDownTimer((totalTime * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                onTickListener(millisUntilFinished / 1000)
            }

            override fun onFinish() {
                onFinishListener()
            }
        }
        timer?.start()
        isEnabled = false
    }

    fun stop() {
        // Sets the finished state directly instead of calling onFinishListener, so a custom finish
        // listener is not run here.
        isEnabled = true
        text = "重发验证码"
        timer?.cancel()
    }
}
