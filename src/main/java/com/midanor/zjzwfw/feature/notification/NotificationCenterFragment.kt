/*
 * Hosts a three-tab notification screen. A radio group of tabs drives a view pager holding a
 * system message page, a today's focus page and a regional announcement page. Arguments read in
 * onCreate decide whether the back button shows and which tab opens first. findViews binds the
 * views that initView then fills and wires. Choosing the message tab needs a token: without one,
 * the previous tab is restored and a login screen is started. onActivityResult then either
 * re-selects the message tab or restores the previous tab again.
 */
package com.midanor.zjzwfw.feature.notification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.midanor.zhengwuwang.base.BaseFragment
import com.ali.zw.framework.widget.NoScrollViewPager
import com.midanor.zjzwfw.AccountUtil
import com.ali.zw.framework.tools.RegionUtil
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.alibaba.zjzwfw.messageCenter.todayFocus.TodayConcernFragment
import com.midanor.zjzwfw.feature.account.LoginActivity
import com.eldero.android.zhejiang.activity.R

class NotificationCenterFragment : BaseFragment() {

    private var showUp: Boolean = false
    /**
     * Tab to open first, one of the TAB_ constants; it stays 0, which is TAB_MESSAGE, when no
     * arguments are set.
     */
    private var locatePosition = 0

    private lateinit var radioGroup: RadioGroup
    private lateinit var rbtn1: RadioButton
    private lateinit var rbtn2: RadioButton
    private lateinit var rbtn3: RadioButton
    private lateinit var viewPager: NoScrollViewPager

    // Index of the last checked child view inside the radio group
    private var mLastPosition: Int = 0

    private var mDialog: LoadingDialogImp? = null

    override fun findViews() {
        val rlBack = findViewById(com.midanor.dtbase.R.id.rl_back)
        rlBack.visibility = if (showUp) View.VISIBLE else View.GONE
        rlBack.setOnClickListener { activity?.onBackPressed() }

        val tvTitle = findViewById(com.midanor.dtbase.R.id.tv_title) as TextView
        tvTitle.text = "消息中心"

        radioGroup = findViewById(R.id.tab) as RadioGroup
        radioGroup.setBackgroundColor(Color.WHITE)

        rbtn1 = findViewById(R.id.rbtn1) as RadioButton
        rbtn2 = findViewById(R.id.rbtn2) as RadioButton
        rbtn3 = findViewById(R.id.rbtn3) as RadioButton

        viewPager = findViewById(com.midanor.dtbase.R.id.container) as NoScrollViewPager
    }

    override fun addListeners() {
    }

    override fun initView() {
        viewPager.adapter = PagerAdapter(childFragmentManager, listOf(
                SystemMessageFragment.newInstance(),
                TodayConcernFragment.newInstance(),
                NotificationAnnouncementFragment.newInstance(RegionUtil.getAppRegionCode())
        ))

        rbtn1.text = "消息"
        rbtn2.text = "今日关注"
        rbtn3.text = "公告"

        // Checked before the listener below is attached, so this initial selection skips the login
        // check.
        rbtn1.isChecked = true

        viewPager.setNoScroll(true)
        // With three pages, a limit of 2 keeps every page alive whichever tab is shown.
        viewPager.offscreenPageLimit = 2

        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbtn1 -> {
                    if (AccountUtil.getTokenOrEmpty().isEmpty()) {
                        (radioGroup.getChildAt(mLastPosition) as RadioButton).isChecked = true
                        startActivityForResult(LoginActivity.intentFor(context), REQUEST_CODE_LOGIN)
                    } else {
                        mLastPosition = 0
                        viewPager.currentItem = 0 /*继续显示消息*/
                    }
                }
                R.id.rbtn2 -> {
                    mLastPosition = 2
                    viewPager.currentItem = 1 /*继续显示今日关注*/
                }
                R.id.rbtn3 -> {
                    mLastPosition = 4
                    viewPager.currentItem = 2 /*继续显示公告*/
                }
            }
        }

        // This runs after the listener is attached, so the requested tab goes through the same
        // routing, including the login check for TAB_MESSAGE when this page is on screen.
        if (locatePosition == TAB_MESSAGE && userVisibleHint) radioGroup.clearCheck()
        // Checking a button that is already checked fires no change event, which is why the
        // message tab is cleared first above. clearCheck itself reports id -1, which matches no
        // branch of the listener.
        setLocatePosition(locatePosition)
    }

    override fun initLayout() = R.layout.fragment_notification_center

    /**
     * Only the three TAB_ constants select a tab; any other value leaves the current selection as
     * it is. Each change goes through the radio group listener, so the message tab still needs a
     * token.
     */
    fun setLocatePosition(position: Int) {
        when (position) {
            TAB_MESSAGE -> {
                rbtn1.isChecked = true
            }
            TAB_NEWS -> {
                rbtn2.isChecked = true
            }
            TAB_ANNOUNCE -> {
                rbtn3.isChecked = true
            }
        }
    }

    override fun isTrackPage() = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                // The message button is unchecked at this point, because the previous tab was
                // restored before login. Checking it therefore reaches the listener, which tests
                // the token again before showing page 0.
                setLocatePosition(TAB_MESSAGE)
            } else {
                (radioGroup.getChildAt(mLastPosition) as RadioButton).isChecked = true
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = LoadingDialogImp(context)
    }

    companion object {

        private const val ARG_SHOW_UP = "showUp"
        private const val ARG_POSITION = "position"

        private const val REQUEST_CODE_LOGIN = 111


        const val TAB_MESSAGE = 0
        const val TAB_NEWS = 1
        const val TAB_ANNOUNCE = 2

        /**
         * position is required and showUp defaults to false; both are read back from the arguments
         * in onCreate.
         */
        @JvmStatic fun newInstance(showUp: Boolean = false, position: Int) = NotificationCenterFragment().apply {
            this.arguments = Bundle().apply {
                this.putBoolean(ARG_SHOW_UP, showUp)
                this.putInt(ARG_POSITION, position)
            }
        }
    }

    class PagerAdapter(fm: FragmentManager, private val pages: List<Fragment>) : FragmentPagerAdapter(fm) {

        /**
         * Returns the instances built in initView, so each position maps to the same fragment
         * object for the adapter's lifetime.
         */
        override fun getItem(position: Int) = pages[position]

        override fun getCount() = pages.size

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // findViews reads showUp and initView reads locatePosition, so both must be set here
        // before the views are built.
        arguments?.apply {
            showUp = getBoolean(ARG_SHOW_UP)
            locatePosition = getInt(ARG_POSITION)
        }
    }
}
