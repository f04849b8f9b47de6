/*
 * Row holder that wraps its content in a divider, a header and a footer, each taken from its own
 * layout. The two-argument constructor records isGroup and then runs initView, which finds the
 * three containers and fills them. The header kind depends on the stored CityTemplate setting and
 * on isGroup. On each bind the holder's click observers are handed to the header, and a footer tap
 * notifies any ExhibitionHeaderClickObserver.
 */
package com.midanor.dtview.base

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.midanor.dtbase.utils.SharedPreferencesUtil
import com.midanor.dtbase.utils.Tools
import com.midanor.dtview.R
import com.midanor.dtview.observer.ExhibitionHeaderClickObserver
import com.midanor.dtview.utils.ItemStyleUtil
import com.ali.zw.framework.tools.LogUtil
import com.ali.zw.common.uikit.exhibition.base.BaseThreeViewHolder
import com.ali.zw.common.uikit.exhibition.base.ExhibitionHeader
import com.ali.zw.common.uikit.exhibition.base.GeneralExhibitionHeader
import com.ali.zw.common.uikit.exhibition.base.GroupExhibitionHeader
import com.ali.zw.common.uikit.exhibition.base.HomeCExhibitionHeader

/**
 * 包装（divider + 自定义item头部 + 自定义内容 + footer） view holder
 */
open class BaseExhibitionViewHolder<T> : BaseThreeViewHolder<T> {

    private lateinit var llDivider: LinearLayout
    private lateinit var llHeader: LinearLayout
    lateinit var exhibitionHeader: ExhibitionHeader
    private lateinit var llFooter: LinearLayout
    var isGroup = false
    /**
     * These setters touch views that are only bound in initView, so assigning a flag before then
     * throws UninitializedPropertyAccessException.
     */
    var showHeader = true
        set(value) {
            setHeaderVisible(value)
            field = value
        }
    /**
     * This is evaluated at construction while isGroup is still false, so it starts true;
     * setFooterView sets it to false for groups.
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
        LogUtil.d("init , isGroup : $isGroup")
        // isGroup must be stored before initView, because setHeaderView and setFooterView branch
        // on it.
        this.isGroup = isGroup
        initView(itemView)
    }

    override fun setupLayoutResId() {
        layoutResourceDivider = R.layout.dtview_divider
        layoutResourceHeader = R.layout.dtview_item_header
        layoutResourceFooter = R.layout.dtview_footer
    }

    override fun setData(t: T) {
        super.setData(t)

        // Passes this holder's observer list to the header's click registry on every bind, so
        // header clicks reach the same observers.
        exhibitionHeader.onItemClick.dispatchObserver(onItemClick.observerList)
    }

    override fun initView(itemView: View) {
        LogUtil.d("initView")
        llDivider = itemView.findViewById(R.id.ll_divider)
        llHeader = itemView.findViewById(R.id.ll_header_content)
        llFooter = itemView.findViewById(R.id.ll_footer)

        // The containers are found first because each setup step below writes into them.
        setHeaderView()
        setFooterView()
        setDividerView()
    }

    // 设置title
    private fun setHeaderView() {
        LogUtil.d("isGroup : $isGroup , cityTemplate : ${SharedPreferencesUtil.getInt("CityTemplate", 0)}")
        // Template values 1 to 6 pick a group or general header according to isGroup. Any other
        // value, including the default 0 when the setting is unset, picks HomeCExhibitionHeader.
        when (SharedPreferencesUtil.getInt("CityTemplate", 0)) {
            1, 2, 3, 4, 5, 6 ->
                exhibitionHeader = if (isGroup) GroupExhibitionHeader(mContext)
                else GeneralExhibitionHeader(mContext)
            else -> {
                exhibitionHeader = HomeCExhibitionHeader(mContext)
            }
        }
        addHeaderView(exhibitionHeader)
    }

    private fun setFooterView() {
        if (isGroup) {
            showFooter = false
        } else {
            llFooter.visibility = View.VISIBLE
            val footerView = ItemStyleUtil.getItemFooterView(mContext)
            addFooterView(footerView)
        }
        // The listener is attached even for groups, whose footer is hidden; itemView.tag is set to
        // 1 before the observer receives itemView.
        llFooter.setOnClickListener {
            itemView.tag = 1
            getObserver(ExhibitionHeaderClickObserver::class.java)?.onExhibitionHeaderClick(itemView)
        }
    }

    /**
     * The defaults give a visible #f2f2f2 band 10 dp high; Color.parseColor throws
     * IllegalArgumentException for a color string it cannot parse.
     */
    fun setDividerView(visible: Boolean = true, color: String = "#f2f2f2", height: Float = 10f) {
        if (visible) {
            llDivider.visibility = View.VISIBLE
            llDivider.setBackgroundColor(Color.parseColor(color))
            val layoutParams = llDivider.layoutParams
            layoutParams.height = Tools.dp2px(height)
            llDivider.layoutParams = layoutParams

        } else {
            llDivider.visibility = View.GONE
        }
    }

    fun addHeaderView(view: View) {
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = layoutParams
        // Clearing first keeps at most one header in the container, sized to fill its width.
        llHeader.removeAllViews()
        llHeader.addView(view)
    }

    fun addFooterView(view: View) {
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.layoutParams = layoutParams
        llFooter.removeAllViews()
        llFooter.addView(view)
    }

    /**
     * Returns the footer container, not the footer view added inside it.
     */
    fun getFooterView(): View = llFooter

    private fun setDivideVisible(value: Boolean) {
        llDivider.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun setHeaderVisible(value: Boolean) {
        // Toggles only the header view itself; its llHeader container keeps its visibility.
        exhibitionHeader.visibility = if (value) View.VISIBLE else View.GONE
    }

    private fun setFooterVisible(value: Boolean) {
        llFooter.visibility = if (value) View.VISIBLE else View.GONE
    }
}
