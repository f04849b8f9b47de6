package com.midanor.dtview.holder.base

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.midanor.dtview.R
import com.j2c.enhance.SoLoad371662184

class ExhibitionTitle(context: Context) : LinearLayout(context), OnItemClickOwner {
    /**
     * These stay unset until updateView inflates the layout; reading one earlier throws.
     */
    lateinit var mIvMore: ImageView
    lateinit var mTvCenter: TextView
    lateinit var mLlMore: LinearLayout
    lateinit var mLlItemHeader: LinearLayout
    lateinit var mTvMore: TextView
    lateinit var mTvIntro: TextView
    /**
     * Default layout, used unless the home-C type is passed.
     */
    private var layoutId: Int = R.layout.dtview_exhibition_item_title
    private val onItemClickRegistry = OnItemClickRegistry(this)

    /**
     * The type may be null; a null type picks the same layout as any other type.
     */
    constructor(context: Context, type: Int?) : this(context) {
        layoutId = if (type != null && type == TYPE_HOME_C) {
            R.layout.dtview_exhibition_item_title_home_c
        } else {
            R.layout.dtview_exhibition_item_title
        }
        // Inflates the chosen layout, which is needed before the lateinit views can be read.
        updateView()
    }

    external private fun updateView()

    /**
     * 设置title和title颜色
     *
     * @param name
     * @param color
     */
    external fun setData(name: String?, color: String?)

    /**
     * 设置title、title颜色和是否显示更多
     *
     * @param name
     * @param color
     * @param showMore
     */
    external fun setData(name: String?, color: String?, showMore: Boolean)

    /**
     * 设置title、title颜色、是否显示更多和更多文字
     *
     * @param name
     * @param color
     * @param showMore
     * @param moreText
     */
    external fun setData(name: String?, color: String?, showMore: Boolean, moreText: String?)
    external override fun getOnItemClick(): OnItemClick

    companion object {
        // Loads the native library backing the external members
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", ExhibitionTitle::class.java)
        }

        const val TYPE_1 = 1
        const val TYPE_2 = 2
        const val TYPE_3 = 3
        const val TYPE_4 = 4
        /**
         * Compared against the type passed to the two-argument constructor.
         */
        const val TYPE_HOME_C = 7
    }
}
