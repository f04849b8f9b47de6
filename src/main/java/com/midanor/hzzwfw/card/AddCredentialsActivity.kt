/*
 * Screen for adding credentials: a title bar with a back button, a search area that opens
 * SearchCredentialsActivity, and two tabs over a NoScrollViewPager. The tabs hold the common
 * credentials fragment and the full list fragment. BaseActivity drives the screen through
 * initLayout, getIntentData, initViews and addListeners, and only initLayout and initViews do work
 * here.
 */
package com.midanor.hzzwfw.card

import android.app.Activity
import android.content.Intent
import android.support.constraint.ConstraintLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.widget.RelativeLayout
import android.widget.TextView

import com.ali.zw.biz.main.MainAdapter
import com.midanor.zhengwuwang.base.BaseActivity
import com.ali.zw.framework.widget.NoScrollViewPager
import com.ali.zw.framework.tools.TabLayoutUtil
import com.eldero.android.zhejiang.activity.R

class AddCredentialsActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun newIntent(activity: Activity): Intent {
            return Intent(activity, AddCredentialsActivity::class.java)
        }
    }

    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: NoScrollViewPager
    private lateinit var clSearch: ConstraintLayout

    override fun initLayout(): Int {
        return R.layout.activity_add_credentials
    }

    override fun getIntentData() {
        // nothing to do
    }

    override fun initViews() {
        // The title and back views use ids from the dtbase module's resources, not this app's R.
        val tvTitle = findViewById<TextView>(com.midanor.dtbase.R.id.tv_title)
        tvTitle.text = "添加证件"
        findViewById<RelativeLayout>(com.midanor.dtbase.R.id.rl_back).setOnClickListener {
            finish()
        }

        tabLayout = findViewById(R.id.tab_layout_credentials)
        viewPager = findViewById(R.id.vp_credentials)
        clSearch = findViewById(R.id.cl_search)
        clSearch.setOnClickListener {
            startActivity(Intent(this, SearchCredentialsActivity::class.java))
        }

        val fragments = arrayListOf<Fragment>()
        val titles = arrayListOf<String>()

        fragments.add(CommonCredentialsFragment())
        // Titles are paired with fragments by position, so both lists must keep the same order.
        fragments.add(AddCredentialsFragment.newInstance())

        titles.add("常用")
        titles.add("全部证件")

        val adapter = MainAdapter(supportFragmentManager, fragments, titles)
        viewPager.adapter = adapter

        tabLayout.setupWithViewPager(viewPager)
        // Posted so that it runs after the current work on the main thread, by which time
        // setupWithViewPager has created the tabs that TabLayoutUtil.reflex acts on.
        tabLayout.post { TabLayoutUtil.reflex(tabLayout) }
    }

    override fun addListeners() {
        // nothing to do
    }
}
