/*
 * Base for screens that share a loading dialog and a fixed setup order: onCreate sets the layout,
 * creates the dialog, then runs the findViews, getIntentData, initViews and addListeners hooks in
 * turn.
 */
package com.midanor.zjzwfw.account.ui

import android.app.Dialog
import android.os.Bundle

import com.midanor.zjzwfw.core.util.AppDialogs
import com.mpaas.MPaaSBaseActivity

/**
 * Activity基类
 */
abstract class BaseActivity : MPaaSBaseActivity() {

    /**
     * Loading加载框
     */
    private lateinit var mLoadingDialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before findViews so that subclass findViewById calls can find the inflated
        // views.
        setContentView(initLayout())
        mLoadingDialog = AppDialogs.loading(this)

        findViews()
        getIntentData()
        initViews()
        addListeners()
    }

    /**
     * 显示Loading框
     */
    protected fun showDialog() {
        // This needs onCreate to have run first, or the uninitialized lateinit field throws.
        mLoadingDialog.show()
    }

    /**
     * 隐藏Loading框
     */
    protected fun dismissDialog() {
        mLoadingDialog.dismiss()
    }

    /**
     * 初始化布局
     */
    abstract fun initLayout(): Int

    /**
     * 绑定控件Id
     */
    open fun findViews() {
    }

    /**
     * 获取Intent数据
     */
    open fun getIntentData() {
    }

    /**
     * 初始化数据
     */
    open fun initViews() {
    }

    /**
     * 绑定监听器
     */
    open fun addListeners() {
    }

}
