/*
 * Shows a user's pending orders in two tabs, one for medical insurance and one for self-paid
 * orders, or an empty state when both counts come to zero. newIntent packs the counts, the medical
 * order URL and a sign number into the Intent. getIntentData copies them into fields, and
 * initViews relies on those fields already being filled. initViews either renders at once or first
 * looks up the missing medical count and URL through CardPresenter and DzsbkHelper; every path
 * ends in refreshData. The card sign subscription is kept in disposable and cancelled on destroy.
 */
package com.midanor.hzzwfw.card

import com.eldero.android.zhejiang.activity.BuildConfig
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.midanor.dzsbk.DzsbkHelper
import com.ali.zw.biz.main.MainAdapter
import com.midanor.zhengwuwang.base.BaseActivity
import com.ali.zw.framework.widget.NoScrollViewPager
import com.midanor.zjzwfw.OpenH5Util
import com.ali.zw.framework.tools.LogUtil
import com.eldero.android.zhejiang.activity.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class OrderActivity : BaseActivity() {
    private lateinit var radioGroup: RadioGroup
    private lateinit var rbLeft: RadioButton
    private lateinit var rbRight: RadioButton
    private lateinit var viewPager: NoScrollViewPager
    private lateinit var tvTitle: TextView
    private lateinit var clEmpty: ConstraintLayout
    /**
     * -1 marks a medical count that was not supplied; refreshData turns it into 0 before using it.
     */
    private var medicalOrderCount = -1
    private var selfOrderCount = 0
    private var medicalOrderUrl: String? = null
    private var signNo: String? = null
    private var disposable: Disposable? = null
    private val presenter = CardPresenter()

    companion object {
        private const val ARG_MEDICAL_ORDER_COUNT = "medicalOrder"
        private const val ARG_SELF_ORDER_COUNT = "selfOrder"
        private const val ARG_SIGN_NO = "signNo"
        private const val ARG_MEDICAL_ORDER_URL = "medicalOrderCount"
        private val SELF_ORDER_URL = "${BuildConfig.PORTAL_HOST}order.html?status=undone"

        // With a non-null signNo, passing -1 as medicalOrderCount or a null medicalOrderUrl makes
        // the activity look both up itself.
        fun newIntent(activity: Activity, signNo: String?, selfOrder: Int, medicalOrderCount: Int, medicalOrderUrl: String?): Intent {
            val intent = Intent(activity, OrderActivity::class.java)
            intent.putExtra(ARG_SIGN_NO, signNo)
            intent.putExtra(ARG_SELF_ORDER_COUNT, selfOrder)
            intent.putExtra(ARG_MEDICAL_ORDER_COUNT, medicalOrderCount)
            intent.putExtra(ARG_MEDICAL_ORDER_URL, medicalOrderUrl)
            return intent
        }
    }

    override fun initLayout(): Int {
        return R.layout.activity_order
    }

    override fun getIntentData() {
        intent?.apply {
            selfOrderCount = getIntExtra(ARG_SELF_ORDER_COUNT, 0)
            // These defaults match the field defaults, so a missing extra leaves the medical count
            // at -1, meaning unknown.
            medicalOrderCount = getIntExtra(ARG_MEDICAL_ORDER_COUNT, -1)
            medicalOrderUrl = getStringExtra(ARG_MEDICAL_ORDER_URL)
            signNo = getStringExtra(ARG_SIGN_NO)
        }
    }


    override fun initViews() {
        radioGroup = findViewById(R.id.rdg_order)
        rbLeft = findViewById(R.id.rb_left)
        rbRight = findViewById(R.id.rb_right)
        viewPager = findViewById(R.id.view_pager_order)
        tvTitle = findViewById(R.id.tv_title_order)
        clEmpty = findViewById(R.id.cl_order_empty)
        // Without a sign number no medical lookup can be made, so the count is forced to 0. A
        // known count together with a URL renders directly, and any other case fetches them first.
        when {
            signNo == null -> {
                medicalOrderCount = 0
                refreshData()
            }
            medicalOrderCount != -1 && medicalOrderUrl != null -> refreshData()
            else -> {
                // Drops any earlier request so only one subscription writes the counts.
                disposable?.dispose()
                disposable = presenter.getCardSign("zheliyi")
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        DzsbkHelper.getOrderCount(this,
                            it.idCard, it.name, signNo
                        ) { count ->
                            medicalOrderCount = count
                            // A zero count renders without requesting a URL, so medicalOrderUrl
                            // keeps whatever value it had.
                            if (medicalOrderCount == 0) {
                                refreshData()
                            } else {
                                DzsbkHelper.getOrderUrl(this, it.idCard, it.name, signNo) { url ->
                                    medicalOrderUrl = url
                                    refreshData()
                                }
                            }
                        }
                    }, {
                        // On failure the medical count keeps its value; -1, when none was passed,
                        // counts as 0.
                        refreshData()
                        LogUtil.d(it.message)
                    })
            }
        }
    }

    internal fun refreshData() {
        // An unknown medical count of -1 is treated as 0, so it neither lowers the sum nor shows
        // in the medical tab.
        if (medicalOrderCount == -1) {
            medicalOrderCount = 0
        }
        // Example: medical 0 and self 0 show the empty view, while medical 3 and self 0 give tabs
        // titled 医保(3) and 自费.
        if (medicalOrderCount + selfOrderCount <= 0) {
            radioGroup.visibility = View.GONE
            tvTitle.visibility = View.VISIBLE
            viewPager.visibility = View.GONE
            clEmpty.visibility = View.VISIBLE
        } else {
            val title = listOf(
                "医保${if (medicalOrderCount == 0) "" else "($medicalOrderCount)"}",
                "自费${if (selfOrderCount == 0) "" else "($selfOrderCount)"}"
            )
            // The fragment order matches the title order and the radio buttons: index 0 is medical
            // and index 1 is self-paid.
            val fragment = listOf(
                OrderFragment.newInstance(medicalOrderCount, medicalOrderUrl),
                OrderFragment.newInstance(selfOrderCount, SELF_ORDER_URL)
            )
            // Each call builds a fresh adapter from the current counts and URLs.
            val adapter = MainAdapter(supportFragmentManager, fragment, title)
            viewPager.adapter = adapter
            viewPager.setNoScroll(true)
            radioGroup.visibility = View.VISIBLE
            rbLeft.text = title[0]
            rbRight.text = title[1]

            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                when (checkedId) {
                    R.id.rb_left -> viewPager.currentItem = 0
                    R.id.rb_right -> {
                        // Self-paid orders open as a web page; the left tab stays selected
                        if (selfOrderCount > 0) {
                            rbLeft.isChecked = true
                            rbRight.isChecked = false
                            OpenH5Util.openH5(this, SELF_ORDER_URL)
                            // Keeps the pager on page 0 to match the left button being checked
                            // again.
                            viewPager.currentItem = 0
                        } else
                            viewPager.currentItem = 1
                    }
                }
            }
            rbLeft.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked) button.typeface = Typeface.DEFAULT_BOLD else button.typeface = Typeface.DEFAULT
            }
            // The right button turns bold only when it can stay checked, that is, when there are
            // no self-paid orders. Otherwise the group listener above moves the check back to the
            // left button.
            rbRight.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked && selfOrderCount <= 0) button.typeface = Typeface.DEFAULT_BOLD else button.typeface = Typeface.DEFAULT
            }
            // Starting fonts are set directly because the listeners react only to later check
            // changes.
            rbLeft.typeface = Typeface.DEFAULT_BOLD
            rbRight.typeface = Typeface.DEFAULT
        }
    }

    private fun fakeData() {
        selfOrderCount = 10
        medicalOrderCount = 10
    }

    override fun addListeners() {
        findViewById<View>(R.id.cl_back).setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending card sign request so its result is not delivered after the activity is
        // destroyed.
        disposable?.dispose()
    }
}
