/*
 * Shows a WorkGuideFragment in R.id.container, chosen by the userType query parameter of the
 * intent's data URI.
 */
package com.midanor.zjzwfw.feature.microservice.navigation

import com.midanor.zhengwuwang.base.BaseActivity
import com.eldero.android.zhejiang.activity.R

class WorkGuideActivity : BaseActivity() {
    private var mUserType = "Person"
    override fun initLayout(): Int {
        return R.layout.activity_work_guide
    }

    override fun getIntentData() {
        mUserType = intent.data?.getQueryParameter("userType") ?: "Person"
    }

    override fun initViews() {
        // Maps Person to 0, LegalPerson to 1 and Market to 2; any other value gives 0, as does a
        // missing URI or parameter.
        val index = when (mUserType) {
            "Person" -> 0
            "LegalPerson" -> 1
            "Market" -> 2
            else -> 0
        }
        supportFragmentManager.beginTransaction().replace(R.id.container, WorkGuideFragment.newInstance(index,true)).commit()
    }

    override fun addListeners() {
    }
}
