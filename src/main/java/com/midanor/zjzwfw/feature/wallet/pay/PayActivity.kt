/*
 * Shows a payment screen whose QR code image is rebuilt on a repeating timer. The timer's
 * background thread posts a message to PayHandler, which calls setQrCodeBitmap on the main thread.
 * That method builds the bitmap on an IO scheduler and sets it into the image view on the main
 * thread. The timer and disposable fields are shared state: timerStart and onDestroy cancel both.
 * Tapping the title bar's right text opens a menu popup, and tapping the card row opens a
 * card-selection popup.
 */
package com.midanor.zjzwfw.feature.wallet.pay

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.midanor.hzzwfw.utils.QrCodeUtil
import com.midanor.zhengwuwang.base.BaseActivity
import com.ali.zw.framework.tools.Tools
import com.midanor.zjzwfw.feature.wallet.widget.BankCardBean
import com.midanor.zjzwfw.feature.wallet.widget.BankCardMorePopUpWindow
import com.midanor.zjzwfw.feature.wallet.widget.OnBankCardClickListener
import com.midanor.zjzwfw.feature.wallet.widget.WalletPopUpWindow
import com.eldero.android.zhejiang.activity.R

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

class PayActivity : BaseActivity() {

    companion object {

        /**
         * The refresh period is 30,000 ms. The first refresh happens 100 ms after timerStart, then
         * every 30 s.
         */
        private const val AUTO_REFRESH_PERIOD : Long = 1000 * 30
        /**
         * PayHandler never reads msg.what, so any message it receives triggers a refresh.
         */
        private const val TIMER_START = 1
        /**
         * getIntentData is empty, so this class never reads the extra stored under this key.
         */
        private const val ARG_PARAM1 = "param1"

        @JvmStatic
        fun newIntent(activity: Activity, param1: String): Intent {
            val intent = Intent(activity, PayActivity::class.java)
            intent.putExtra(ARG_PARAM1, param1)
            return intent
        }
    }

    /**
     * Handler() binds to the Looper of the constructing thread, which is the main thread for an
     * activity, so handleMessage may touch views.
     */
    private val handler = PayHandler(this)

    private lateinit var ivQrCode: ImageView
    /**
     * The click listener built with each card-row popup dismisses whatever window this field holds
     * when a card is clicked.
     */
    lateinit var popUpWindow: WalletPopUpWindow
    private lateinit var tvRight: TextView

    private lateinit var clPayCard: ConstraintLayout
    private lateinit var tvPayCardName: TextView
    private lateinit var viewPayCardLine: View

    private var timer: Timer? = null
    private var disposable: Disposable? = null


    override fun initLayout(): Int {
        return R.layout.activity_pay
    }

    override fun getIntentData() {}

    /**
     * timerStart runs only after ivQrCode is found, because the refresh path writes into it.
     */
    override fun initViews() {
        findViewById<TextView>(com.midanor.dtbase.R.id.tv_title).text = "衢名片"
        ivQrCode = findViewById(R.id.iv_pay_qr_code)
        tvRight = findViewById(com.midanor.dtbase.R.id.tv_right)
        clPayCard = findViewById(R.id.cl_pay_card)
        tvPayCardName = findViewById(R.id.tv_pay_card_name)
        viewPayCardLine = findViewById(R.id.view_pay_card_top_line)
        tvRight.visibility = View.VISIBLE
        timerStart()
    }

    /**
     * Cancelling the timer stops new messages, but one already queued can still arrive;
     * PayHandler's isDestroyed check covers that case.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        timer?.cancel()
    }

    /**
     * This disposes any in-flight bitmap job and cancels the old timer, so only one timer runs at
     * a time. A cancelled Timer cannot be rescheduled, so a new one is created each time.
     */
    private fun timerStart(){
        disposable?.dispose()
        timer?.cancel()
        timer = Timer()
        // The TimerTask runs on the Timer's own thread, so it goes through the handler instead of
        // touching views directly.
        timer?.run { schedule(object:TimerTask(){
            override fun run() {
                handler.sendEmptyMessage(TIMER_START)
            }
        }, 100, AUTO_REFRESH_PERIOD) }

    }

    /**
     * The Observable emits one bitmap and never calls onComplete. A null bitmap becomes an error
     * that is only logged, so the view keeps its previous image.
     */
    fun setQrCodeBitmap(){
        disposable = Observable.create(ObservableOnSubscribe<Bitmap> {
            val bitmap = getQrCodeBitmap()
            if (bitmap == null) {
                it.onError(Throwable("null result"))
            } else {
                it.onNext(bitmap)
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Bitmap> {
                    ivQrCode.setImageBitmap(it)
                }, Consumer<Throwable>{
                    Log.e("getQrCodeBitmap","error")
                })
    }

    /**
     * Width and height use the same expression, so the requested bitmap is square.
     */
    private fun getQrCodeBitmap():Bitmap? = QrCodeUtil.createQRCodeBitmap("https://www.google.com/", Tools.dp2px(Tools.px2dp(160f)).toInt(),Tools.dp2px(Tools.px2dp(160f)).toInt())


    override fun addListeners() {
        findViewById<RelativeLayout>(com.midanor.dtbase.R.id.rl_back).setOnClickListener { onBackPressed() }
        tvRight.setOnClickListener {
            // A new menu popup is created on each tap and anchored to tvRight. Each item shows a
            // toast and dismisses that popup.
            val popUpWindow = BankCardMorePopUpWindow(mBaseActivity)
            popUpWindow.listener = object : BankCardMorePopUpWindow.OnBankCardMoreClickListener{
                override fun onTransactionRecordClick() {
                    Tools.showToast("onTransactionRecordClick")
                    popUpWindow.dismiss()
                }

                override fun onPaymentPasswordManagerClick() {
                    Tools.showToast("onPaymentPasswordManagerClick")
                    popUpWindow.dismiss()
                }
            }
            popUpWindow.showPopupWindow(tvRight)
        }
        // tapping the QR code refreshes it and restarts the timer
        ivQrCode.setOnClickListener { timerStart() }
        clPayCard.setOnClickListener {
            // This list holds four BankCardBean instances built with their default constructor.
            val bankCardList = arrayListOf(BankCardBean(),BankCardBean(),BankCardBean(),BankCardBean())
            popUpWindow = WalletPopUpWindow.builder()
                    .with(mBaseActivity)
                    .title("请选择")
                    .type(2)
                    .bankCardList(bankCardList)//银行卡列表
                    .bankCardClickListener(object : OnBankCardClickListener {
                        override fun onBankCardClick(bean: BankCardBean) {
                            Tools.showToast("onBankCardClick")
                            popUpWindow.dismiss()
                        }
                    })
                    .build()
            popUpWindow.showPopupWindow()

        }
    }

    /**
     * The nested class holds the activity only weakly, so a queued message does not keep a
     * finished activity in memory.
     */
    class PayHandler(activity: PayActivity):Handler(){
        private var weakReference: WeakReference<PayActivity> = WeakReference<PayActivity>(activity)
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            val activity = weakReference.get()
            if (activity != null){
                if (!activity.isDestroyed){
                    activity.setQrCodeBitmap()
                }
            }
        }
    }

}
