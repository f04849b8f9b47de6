/*
 * Shows three tabs (personal affairs, legal-entity affairs and a service market) in a pager that a
 * radio group drives. The creation arguments choose the starting tab and whether the back button
 * shows. onCreate reads those arguments, findViews binds the views, and initView builds the
 * adapter, wires the listeners and selects the starting tab. The page fragments are looked up in
 * the child fragment manager before new ones are made, and the market page is refreshed whenever
 * it becomes or stays current.
 */
package com.midanor.zjzwfw.feature.microservice.navigation

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup

import com.midanor.zhengwuwang.activity.SearchActivity
import com.midanor.zhengwuwang.base.BaseFragment
import com.midanor.zhengwuwang.fragment.ServiceFragment
import com.ali.zw.framework.widget.NoScrollViewPager
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.feature.LoadingDialogImp
import com.eldero.android.zhejiang.activity.R

class WorkGuideFragment : BaseFragment() {

    private var firstPosition = TAB_PERSON
    private var showBack = false

    private lateinit var viewPager: NoScrollViewPager
    private lateinit var radioGroup: RadioGroup
    private lateinit var rbtn1: RadioButton
    private lateinit var rbtn2: RadioButton
    private lateinit var rbtn3: RadioButton

    private var mDialog: LoadingDialogImp? = null
    /**
     * Reuses a page that the child fragment manager restored under the adapter's tag. Without
     * this, the adapter would hold new fragments that are not the ones on screen. Each lazy is
     * first resolved in initView.
     */
    private val mPersonWork by lazy { restoredPage(0) as? PersonalWorkIndexFragment ?: PersonalWorkIndexFragment.newInstance() }
    private val mLegalWork by lazy { restoredPage(1) as? LegalWorkIndexFragment ?: LegalWorkIndexFragment.newInstance() }
    private val mServiceMarket by lazy { restoredPage(2) as? ServiceFragment ?: ServiceFragment.newInstance(true, true) }

    /**
     * Rebuilds the tag that FragmentPagerAdapter gives its pages, which is
     * "android:switcher:<pager id>:<position>". The id must be the same container id that
     * findViews binds as the pager.
     */
    private fun restoredPage(position: Int): Fragment? =
        childFragmentManager.findFragmentByTag("android:switcher:${com.midanor.dtbase.R.id.container}:$position")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // getInt returns 0 (TAB_PERSON) when the key is absent.
            firstPosition = args.getInt(ARG_LOCATE_POSITION)
            showBack = args.getBoolean(ARG_SHOW_BACK, false)
        }
    }

    override fun initLayout(): Int {
        return R.layout.fragment_work_guide
    }

    override fun findViews() {
        findViewById(R.id.cl_search).setOnClickListener { startActivity(SearchActivity.intentFor(context, "01,02")) }
        findViewById(com.midanor.dtbase.R.id.tv_back).run {
            visibility = if (showBack) View.VISIBLE else View.GONE
            setOnClickListener { activity.finish() }
        }
        radioGroup = findViewById(R.id.radioGroup) as RadioGroup
        rbtn1 = findViewById(R.id.rbtn1) as RadioButton
        rbtn2 = findViewById(R.id.rbtn2) as RadioButton
        rbtn3 = findViewById(R.id.rbtn3) as RadioButton
        viewPager = findViewById(com.midanor.dtbase.R.id.container) as NoScrollViewPager
    }

    override fun addListeners() {

    }

    override fun initView() {
        // The list order fixes the pager index of each page: 0 personal, 1 legal, 2 market. The
        // radio listener and updateView both rely on this order.
        val fragments = listOf<Fragment>(mPersonWork, mLegalWork, mServiceMarket)
        val adapter = PagerAdapter(childFragmentManager, fragments)
        viewPager.adapter = adapter

        rbtn1.text = "个人办事"
        rbtn2.text = "法人办事"
        rbtn3.text = "服务超市"
        viewPager.setNoScroll(true)

        setRadioButtonsListener(rbtn1, rbtn2, rbtn3)
        // Maps each checked button to its pager index. An unknown id leaves the page unchanged.
        radioGroup.setOnCheckedChangeListener { _, checkedId ->
            when {
                (checkedId == R.id.rbtn1) -> {
                    viewPager.currentItem = 0
                }
                (checkedId == R.id.rbtn2) -> {
                    viewPager.currentItem = 1
                }
                (checkedId == R.id.rbtn3) -> {
                    viewPager.currentItem = 2
                    // Refreshes on every switch to the market tab, including the first selection
                    // when the screen starts on TAB_MARKET.
                    mServiceMarket.refreshAllData()
                }
            }
        }

        // Needs the group listener already set, because the selection reaches the pager only
        // through that listener.
        setLocatePage(firstPosition)
    }

    private fun setRadioButtonsListener(vararg rbtns: RadioButton) {
        rbtns.forEach {
            // Bolds whichever label is checked. This runs apart from the group listener that
            // switches pages.
            it.setOnCheckedChangeListener { button, isChecked ->
                button.setTypeface(if (isChecked) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            }
        }
    }

    /**
     * performClick on a radio button that is already checked does not uncheck it, so no change
     * event fires. For example, setLocatePage(2) while the market tab is showing does not refresh
     * it again. Values outside 0..2 do nothing.
     */
    fun setLocatePage(locatePosition: Int) {
        when (locatePosition) {
            TAB_PERSON -> rbtn1.performClick()
            TAB_LEGAL -> rbtn2.performClick()
            TAB_MARKET -> rbtn3.performClick()
        }
    }

    /**
     * isAdded guards against a call made when the fragment is not attached. Only index 2, the
     * market page, gets refreshed.
     */
    override fun updateView() {
        if (isAdded) {
            if (viewPager.currentItem == 2) {
                mServiceMarket.refreshAllData()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mDialog = LoadingDialogImp(context)
    }

    override fun isTrackPage() = true

    /**
     * FragmentPagerAdapter calls getItem only when no fragment is found under a position's tag, so
     * the list entries are used the first time each page is shown.
     */
    class PagerAdapter(fm: FragmentManager, private val pages: List<Fragment>) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return pages[position]
        }

        override fun getCount(): Int {
            return pages.size
        }
    }

    companion object {
        private const val ARG_LOCATE_POSITION = "locate position"
        private const val ARG_SHOW_BACK = "show back"
        const val TAB_PERSON = 0
        const val TAB_LEGAL = 1
        const val TAB_MARKET = 2

        @JvmStatic
        @JvmOverloads
        fun newInstance(locatePosition: Int = 0, showBack: Boolean = false): WorkGuideFragment {
            return WorkGuideFragment().also {
                it.arguments = Bundle().apply {
                    putBoolean(ARG_SHOW_BACK, showBack)
                    // Out-of-range positions fall back to TAB_PERSON with a warning. For example,
                    // newInstance(5) opens the personal tab.
                    if (locatePosition in 0..2) {
                        putInt(ARG_LOCATE_POSITION, locatePosition)
                    } else {
                        LogUtil.w("当前页面只有三个 tab， 请检查传参")
                        putInt(ARG_LOCATE_POSITION, TAB_PERSON)
                    }
                }
            }
        }
    }
}
