/*
 * Base activity that sets the layout from initLayout and then calls findViews, getIntentData,
 * initViews and addListeners, always in that order. It also owns one loading dialog that
 * subclasses show and hide.
 */
package com.ali.zw.biz.account.ui

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.View

import com.ali.zw.framework.tools.AppDialogs

abstract class BaseActivity : FragmentActivity() {
    private lateinit var mLoadingDialog: Dialog

    abstract fun initLayout(): Int

    open fun findViews() {}

    open fun getIntentData() {}

    open fun initViews() {}

    open fun addListeners() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(initLayout())

        // The dialog is created before the hooks run, so the hooks can call showDialog. Calling it
        // before onCreate would fail because the lateinit field is not yet set.
        mLoadingDialog = AppDialogs.loading(this)

        findViews()
        getIntentData()
        initViews()
        addListeners()
    }

    protected fun showDialog() {
        mLoadingDialog.show()
    }

    protected fun dismissDialog() {
        mLoadingDialog.dismiss()
    }

    fun <T : View> findViewByIdWithAutoCast(id: Int): T {
        // The cast is unchecked. If the view's real type differs from T, the error shows up where
        // the caller uses the result, not here.
        return super.findViewById(id) as T
    }
}
