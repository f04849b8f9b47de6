/*
 * View holder for an exhibition card with three LinearLayout slots found in the item view: header,
 * divider and footer. The two-argument constructor stores isGroup and then calls initView, which
 * picks the header from the CityTemplate preference, fills the footer and shows the divider. The
 * show* setters change slot visibility, so they work only after initView has run. setData passes
 * this holder's click observers on to the header.
 */
package com.ali.zw.common.uikit.exhibition.base

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.ali.zw.common.uikit.exhibition.observer.ExhibitionHeaderClickObserver
import com.ali.zw.common.uikit.exhibition.utils.ItemStyleUtil
import com.ali.zw.framework.tools.LogUtil
import com.ali.zw.framework.utils.SharedPreferencesUtil
import com.ali.zw.framework.utils.Tools
import com.eldero.android.zhejiang.activity.R

open class BaseExhibitionViewHolder<T> : BaseThreeViewHolder<T> {

    private lateinit var llHeader: LinearLayout
    private lateinit var llFooter: LinearLayout
    private lateinit var llDivider: LinearLayout
    lateinit var exhibitionHeader: ExhibitionHeader
    var showHeader = true
        set(value) {
            setHeaderVisible(value)
            field = value
        }
    var isGroup = false
    /**
     * Evaluated once at construction, before the constructor assigns isGroup, so it starts true;
     * the initializer does not run the setter.
     */
    var showFooter = !isGroup
        set(value) {
            setFooterVisible(value)
            field = value
        }

    var showDivider = true
        set(value) {
            setDivideVisible(value)
            field = value
        }

    constructor(itemView: View) : super(itemView)

    constructor(itemView: View, isGroup: Boolean) : this(itemView) {
        LogUtil.d("init , isGroup : " + isGroup)
        this.isGroup = isGroup
        initView(itemView)
    }

    override fun setupLayoutResId() {
        layoutResourceDivider = R.layout.dtview_divider
        layoutResourceHeader = R.layout.dtview_item_header
        layoutResourceFooter = R.layout.dtview_footer
    }

    private fun setHeaderView() {
        LogUtil.d("isGroup : " + isGroup + " , cityTemplate : " + SharedPreferencesUtil.getInt("CityTemplate", 0))
        // Templates 1 to 6 get a group or general header depending on isGroup. Any other value,
        // including the default 0, gets HomeCExhibitionHeader.
        exhibitionHeader = when (SharedPreferencesUtil.getInt("CityTemplate", 0)) {
            1, 2, 3, 4, 5, 6 -> {
                if (isGroup) GroupExhibitionHeader(mContext)
                else GeneralExhibitionHeader(mContext)
            }
            else -> HomeCExhibitionHeader(mContext)
        }
        addHeaderView(exhibitionHeader)
    }

    private fun setFooterView() {
        if (isGroup) {
            // For groups the footer is hidden through the setter, but the click listener below is
            // still attached.
            showFooter = false
        } else {
            llFooter.visibility = View.VISIBLE
            addFooterView(ItemStyleUtil.getItemFooterView(mContext))
        }
        llFooter.setOnClickListener {
            // The item view is tagged 1 before the observer is called, and the observer receives
            // the item view, not the footer.
            itemView.tag = 1
            val observer = getObserver(ExhibitionHeaderClickObserver::class.java)
            observer?.onExhibitionHeaderClick(itemView)
        }
    }

    override fun setData(t: T) {
        super.setData(t)
        // Copies this holder's observer list into the header so that header clicks reach the same
        // observers. exhibitionHeader must already have been built by initView.
        exhibitionHeader.onItemClick.dispatchObserver(onItemClick.observerList)
    }

    override fun initView(itemView: View) {
        LogUtil.d("initView")
        llDivider = itemView.findViewById(R.id.ll_divider)
        llHeader = itemView.findViewById(R.id.ll_header_content)
        llFooter = itemView.findViewById(R.id.ll_footer)
        // The slot views must be found before these calls, since all three use them.
        setHeaderView()
        setFooterView()
        setDividerView()
    }

    /**
     * 设置分隔线
     */
    fun setDividerView(visible: Boolean = true, color: String = "#f2f2f2", height: Float = 10f) {
        if (visible) {
            llDivider.visibility = View.VISIBLE
            // Color.parseColor throws IllegalArgumentException on an unparsable string. With the
            // defaults, the strip is #f2f2f2 and 10dp tall, converted to pixels by Tools.dp2px.
            llDivider.setBackgroundColor(Color.parseColor(color))
            val params = llDivider.layoutParams
            params.height = Tools.dp2px(height)
            llDivider.layoutParams = params
        } else {
            llDivider.visibility = View.GONE
        }
    }

    fun addHeaderView(view: View) {
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.layoutParams = params
        // Clearing first means a second call replaces the header rather than stacking another one.
        llHeader.removeAllViews()
        llHeader.addView(view)
    }

    fun addFooterView(view: View) {
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        view.layoutParams = params
        llFooter.removeAllViews()
        llFooter.addView(view)
    }

    /**
     * Returns the footer container, not the view added into it.
     */
    fun getFooterView(): View {
        return llFooter
    }

    private fun setDivideVisible(value: Boolean) {
        llDivider.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun setHeaderVisible(value: Boolean) {
        exhibitionHeader.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun setFooterVisible(value: Boolean) {
        llFooter.visibility = if (value) View.VISIBLE else View.GONE
    }

}
