/*
 * Runs the launch splash screen. postInit wires the views and the skip button, then initViews
 * reads the stored first-open flag and asks a SplashPicPresenter for a splash picture. The
 * presenter answers through showPic, either with a SplashBean or with no argument for a default
 * bean. showPic schedules afterSplashGone on mHandler and starts a one-second countdown held in
 * mDisposable. Skip, a picture click and onDestroy all cancel that shared handler and countdown so
 * that the timer does not navigate afterwards, and afterSplashGone chooses the index or the intro
 * screen from the flag.
 */
package com.mpaas

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.LauncherActivityAgent
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.midanor.hzzwfw.home.Constant
import com.midanor.hzzwfw.home.TemplateController
import com.midanor.zhengwuwang.utils.MultiCityUtil
import com.midanor.zhengwuwang.utils.SharedPreferencesUtil
import com.ali.zw.framework.tools.OpenH5Util
import com.midanor.zjzwfw.feature.other.AppIntroActivity
import com.ali.zw.biz.rxdatasource.model.SplashBean
import com.mpaas.mas.adapter.api.MPLogger

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class MPaaSLoadingActivity : LauncherActivityAgent(), SplashPicPresenter.SplashPicView {
    private lateinit var loadingFirstIv: ImageView
    private lateinit var tvSkip: TextView
    private lateinit var mActivity: Activity
    /**
     * initViews overwrites this value with the stored one, or with an empty string when none is
     * stored. Only the exact value "isNotFirst" leads to the index.
     */
    private var isFirstOpen = "isNotFirst"
    private var mDisposable: Disposable? = null
    private var mSplashPicPresenter: SplashPicPresenter? = null
    private var mHandler: Handler? = null

    override fun postInit(activity: Activity) {
        super.postInit(activity)
        MPaaSInit.monitorLauncherTime(activity)
        MPaaSInit.reportActive()
        //记录MPaaS日志
        MPLogger.enableAutoLog()
        Constant.sIsNewShowLocation = true
        Constant.startApp = true
        mActivity = activity
        loadingFirstIv = activity.findViewById<View>(com.eldero.android.zhejiang.activity.R.id.first_loading_image) as ImageView
        tvSkip = activity.findViewById<View>(com.eldero.android.zhejiang.activity.R.id.tv_skip) as TextView
        tvSkip.setOnClickListener {
            mDisposable?.dispose()
            mHandler?.removeCallbacksAndMessages(null)
            tvSkip.visibility = View.GONE
            afterSplashGone()
        }
        hideBottomUIMenu()
        initViews()
        // This check runs after initViews, so the splash request has already been issued even when
        // finish is called here.
        if (activity.intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
        }
    }

    fun initViews() {
        isFirstOpen = SharedPreferencesUtil.getString("isFirst", "")
        // Handler() binds to the looper of the thread that calls initViews, which is where the
        // delayed navigation will run.
        mHandler = Handler()
        mSplashPicPresenter = SplashPicPresenter(this)
        mSplashPicPresenter!!.getSplash()
    }

    private fun hideBottomUIMenu() {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from API 19, so only the newer branch adds
        // it. With that flag, bars revealed by a swipe hide again by themselves.
        if (Build.VERSION.SDK_INT < 19) { // lower api
            val v = mActivity.window.decorView
            v.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        } else if (Build.VERSION.SDK_INT >= 19) {
            val decorView = mActivity.window.decorView
            val uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
            decorView.systemUiVisibility = uiOptions
        }
    }

    private fun turnTo(delay: Int) {
        mHandler!!.postDelayed({
            this@MPaaSLoadingActivity.afterSplashGone()
        }, delay.toLong())
    }

    private fun afterSplashGone() {
        // For example, a stored "isNotFirst" opens the index, while a missing key gives an empty
        // string and opens AppIntroActivity.
        if ("isNotFirst" == isFirstOpen) {
            MultiCityUtil.turnToIndex(mActivity)
            mActivity.finish()
        } else {
            mActivity.startActivity(Intent(mActivity, AppIntroActivity::class.java))
            mActivity.finish()
        }
    }


    override fun showPic(bean: SplashBean) {
        val controller = TemplateController()
        controller.fetchTemplate(mActivity, false)
        // bean.times is in seconds. For example, times 5 gives 5000 ms and a countdown from 5, and
        // times 0 falls back to 3000 ms.
        var time = bean.times * 1000
        if (time == 0) {
            time = 3 * 1000
        }
        val options = RequestOptions()
        options.placeholder(com.eldero.android.zhejiang.activity.R.mipmap.loading_bkg)
        Glide.with(mActivity).load(bean.img).apply(options).into(loadingFirstIv)
        // The picture becomes clickable only when both img and url are non-empty. mDisposable is
        // assigned by showDownCount at the end of this same call, before any click can be
        // delivered.
        if (!TextUtils.isEmpty(bean.img) && !TextUtils.isEmpty(bean.url)) {
            loadingFirstIv.setOnClickListener {
                mSplashPicPresenter!!.logClickEvent(bean.id)
                mDisposable!!.dispose()
                mHandler!!.removeCallbacksAndMessages(null)
                tvSkip.visibility = View.GONE
                OpenH5Util.openH5(mActivity, bean.url, "", "Loading")
                mActivity.finish()
            }
        }
        turnTo(time)
        showDownCount(time / 1000)
    }

    private fun showDownCount(time: Int) {
        tvSkip.visibility = View.VISIBLE
        // intervalRange emits 0 through time, one value per second starting at once. For time 3
        // the label counts 3, 2, 1, 0, and onComplete then hides the skip view.
        mDisposable = Flowable.intervalRange(0L, (time + 1).toLong(), 0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ aLong ->
                    tvSkip.text = "跳过 ${time-aLong}s"
                }, {}, {
                    tvSkip.visibility = View.GONE
                })
    }

    override fun showPic() {
        // The default bean has an empty img and url, so no click handler is set, and times 0 gives
        // the 3-second default.
        showPic(SplashBean(-1, "", null, "", "", 0))
    }

    /**
     * Removing pending navigation, unsubscribing the presenter and disposing the countdown stops
     * callbacks from touching the finished activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHandler?.removeCallbacksAndMessages(null)
        mSplashPicPresenter?.unsubscribe()
        mDisposable?.dispose()
    }
}
