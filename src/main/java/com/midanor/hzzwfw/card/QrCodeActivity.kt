/*
 * Shows a QR code for a license id and refreshes it on a fixed schedule. getIntentData reads the
 * id, and initViews binds the views, gives the content area a rounded white background and starts
 * the timer. Each timer tick runs on the Timer thread and posts a message to the handler. The
 * handler calls refreshQrCode, which disposes any earlier request, fetches the code through the
 * presenter and hands the result to Glide for the image view. The timer and disposable are shared
 * by timerStart, refreshQrCode and onDestroy, and onDestroy stops both.
 */
package com.midanor.hzzwfw.card

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.midanor.zhengwuwang.base.BaseActivity
import com.ali.zw.framework.tools.Tools
import com.ali.zw.framework.tools.LogUtil
import com.eldero.android.zhejiang.activity.R
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class QrCodeActivity : BaseActivity() {
    lateinit var ivQrCode: ImageView
    lateinit var tvRefreshStatus: TextView

    private var licenseId: String? = null
    private val presenter = CardPresenter()
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs there rather than on the Timer thread.
     */
    private val handler: QrCodeHandler = QrCodeHandler(this)
    private var timer: Timer? = null
    private var disposable: Disposable? = null

    override fun initLayout(): Int = R.layout.activity_qr_code_card

    override fun getIntentData() {
        intent.apply {
            licenseId = getStringExtra(ARG_LICENSE_ID)
            LogUtil.d("licenseId = $licenseId")
        }
    }

    override fun initViews() {
        ivQrCode = findViewById(R.id.iv_qr_code)
        tvRefreshStatus = findViewById(R.id.tv_refresh_status)

        val clContent = findViewById<View>(R.id.cl_content)
        val background = GradientDrawable()
        background.shape = GradientDrawable.RECTANGLE
        // A 4 dp corner radius, converted to pixels.
        background.cornerRadius = Tools.dp2px(4f)
        background.gradientType = GradientDrawable.LINEAR_GRADIENT
        background.setColor(Color.parseColor("#FFFFFF"))
        clContent.background = background

        timerStart()
    }

    override fun addListeners() {
        findViewById<View>(R.id.cl_back).setOnClickListener { finish() }
    }

    /**
     * Cancels any earlier timer and request first, so only one schedule runs. The first tick comes
     * after 100 ms, then one every AUTO_REFRESH_PERIOD.
     */
    private fun timerStart() {
        disposable?.dispose()
        timer?.cancel()
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                handler.sendEmptyMessage(TIMER_START)
            }
        }, 100, AUTO_REFRESH_PERIOD)
    }

    /**
     * 定时获取二维码图片
     */
    fun refreshQrCode() {
        // If the id is still null, nothing is fetched; the next tick tries again.
        if (licenseId == null) {
            LogUtil.e("licenseId为空")
            return
        } else {
            LogUtil.d("获取二维码信息")
        }

        // Drops a request still in flight, so an older response cannot arrive after a newer one.
        disposable?.dispose()
        // The emitted value is passed straight to Glide as the load model. An error only logs a
        // message and leaves the current image in place.
        disposable = presenter.getCardQrCode(licenseId!!)
            .subscribe({ qrCodeDTO ->
                Glide.with(this)
                    .asBitmap()
                    .load(qrCodeDTO)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // The status text becomes visible only once an image has actually been
                            // set.
                            ivQrCode.setImageBitmap(resource)
                            tvRefreshStatus.visibility = View.VISIBLE
                        }
                    })
            }, { throwable ->
               LogUtil.e(throwable.message ?: "获取二维码错误")
            })
    }

    /**
     * Holds the activity weakly, so pending messages do not keep it alive. Messages that arrive
     * after it is destroyed are ignored.
     */
    class QrCodeHandler(activity: QrCodeActivity) : Handler() {
        private var weakReference: WeakReference<QrCodeActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)

            weakReference.get()?.let {
                if (!it.isDestroyed) {
                    it.refreshQrCode()
                }
            }
        }
    }

    /**
     * Stops both the timer and any pending request, so no tick or callback reaches the activity
     * after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        timer?.cancel()
    }

    companion object {
        private const val AUTO_REFRESH_PERIOD: Long =
            1000 * 60 // 自动刷新的时间间隔（毫秒）
        private const val TIMER_START = 1

        /**
         * Shared by newIntent and getIntentData, so the two must stay the same.
         */
        private const val ARG_LICENSE_ID = "param1"

        @JvmStatic
        fun newIntent(activity: Activity, licenseId: String): Intent {
            return Intent(activity, QrCodeActivity::class.java).apply {
                putExtra(ARG_LICENSE_ID, licenseId)
            }
        }
    }
}
