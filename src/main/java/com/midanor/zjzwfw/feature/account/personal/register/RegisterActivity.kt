/*
 * Hosts registration in one container, starting with the phone form and swapping to the phone or
 * card form when asked through either switch interface.
 */
package com.midanor.zjzwfw.feature.account.personal.register

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.midanor.zhengwuwang.base.ActivityBase
import com.ali.zw.biz.account.personal.register.RegisterByCardFragment

/**
 * Both interfaces declare the same method, so one override serves both.
 */
class RegisterActivity : ActivityBase(), RegisterWaySwitch, com.alibaba.zjzwfw.account.RegisterWaySwitch {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.eldero.android.zhejiang.activity.R.layout.activity_user_register)
        // On recreation the restored fragment is kept, and only a fresh start adds the phone form.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(com.midanor.dtbase.R.id.container, RegisterByPhoneFragment.newInstance())
            .commit()
    }

    override fun onSwitchRegisterWay(byPhone: Boolean) {
        // Without a back-stack entry, Back leaves the activity rather than restoring the previous
        // form.
        supportFragmentManager
            .beginTransaction()
            .replace(com.midanor.dtbase.R.id.container, if (byPhone)
                RegisterByPhoneFragment.newInstance()
            else RegisterByCardFragment.newInstance())
            .commit()
    }

    companion object{
        @JvmStatic
        fun intentFor(context: Context): Intent {
            return Intent(context, RegisterActivity::class.java)
        }
    }
}
