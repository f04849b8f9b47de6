/*
 * Button that starts a countdown when start is called and disables itself until the countdown
 * ends. Each tick shows the remaining seconds through onTickListener. When the timer finishes,
 * onFinishListener enables the button again. stop, which also runs when the view leaves the
 * window, cancels the timer and restores the enabled state early.
 */
package com.ali.zw.biz.account.ui.widget

import android.content.Context
import android.os.CountDownTimer
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.widget.Button
import com.eldero.android.zhejiang.activity.R

class CaptchaButton(context: Context, attrs: AttributeSet) : Button(context, attrs) {

    private var timer: CountDownTimer? = null
    /**
     * Countdown length in seconds, read from XML with a default of 60.
     */
    var totalTime = -1

    /**
     * Remaining whole seconds plus one, so 59500 ms left gives 59 and shows 60.
     */
    var onTickListener: (Long) -> Unit = { text = "${it + 1}秒后重发" }
    var onFinishListener: () -> Unit = {
        isEnabled = true
        text = "重发验证码"
    }

    init {
        context.theme.obtainStyledAttributes(
            attrs, R.styleable.CaptchaButton, 0, 0
        ).run {
            try {
                // countdown length in seconds
                totalTime = getInteger(R.styleable.CaptchaButton_totalTime, 60)
            } finally {
                recycle()
            }
        }

        // Sets a default label only when the layout gives no text.
        if (text.isEmpty()) {
            text = "获取验证码"
        }

        setTextColor(context.resources.getColor(R.color.acct_blue_1492ff))

        background = ContextCompat.getDrawable(
            context,
            R.drawable.acct_captcha_white_btn_bg_selector
        )
    }

    fun start() {
        // Cancels any running timer first, so calling start twice never runs two countdowns.
        timer?.cancel()
        timer = object : CountDownTimer((totalTime * 1000).toLong(), 1000L) {
            override fun onFinish() {
                onFinishListener.invoke()
            }

            override fun onTick(millisUntilFinished: Long) {
                onTickListener.invoke(millisUntilFinished / 1000)
            }
        }
        timer?.start()
        isEnabled = false
        setTextColor(context.resources.getColor(R.color.acct_blue_1492ff))
    }

    fun stop() {
        setTextColor(context.resources.getColor(R.color.acct_blue_1492ff))
        isEnabled = true
        text = "重发验证码"
        timer?.cancel()
    }

    /**
     * Stops the timer so it does not keep updating a detached view.
     */
    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
