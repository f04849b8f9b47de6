/*
 * Abstract title bar for an exhibition block. A subclass inflates a layout, binds the shared child
 * views in initView and fills them in setData; one click registry is kept so observers can receive
 * title clicks.
 */
package com.ali.zw.common.uikit.exhibition.base

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ali.zw.common.uikit.binder.click.OnItemClick
import com.ali.zw.common.uikit.binder.click.OnItemClickOwner
import com.ali.zw.common.uikit.binder.click.OnItemClickRegistry

/**
 * @Description : 标题View的绑定
 */

abstract class ExhibitionHeader(context: Context) : LinearLayout(context), OnItemClickOwner {

    val onItemClickRegistry = OnItemClickRegistry(this)

    /**
     * These are bound only in initView, and reading any of them before that throws.
     */
    lateinit var mTvIntro: TextView
    lateinit var mIvIcon: ImageView
    lateinit var mTvCenter: TextView
    lateinit var mTvMore: TextView
    lateinit var mLlMore: LinearLayout
    lateinit var mIvMore: ImageView


    abstract fun initView(contentView: View)

    abstract fun setData(name: String?, color: String?, showMore: Boolean = false, moreText: String? = null)


    override fun getOnItemClick(): OnItemClick {
        return onItemClickRegistry
    }
}
