/*
 * Card header that inflates a big-font layout, shows a title and an optional "more" row, and sends
 * taps on that row to a title-click observer. The constructor inflates the layout and calls
 * initView, which stores the views in inherited fields and makes the layout the only child.
 * setData only updates those stored views, so it depends on initView having run.
 */
package com.alibaba.zjzwfw.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.midanor.dtbase.utils.SharedPreferencesUtil
import com.midanor.dtdataengine.bean.ExhibitionBean
import com.ali.zw.common.uikit.exhibition.base.ExhibitionHeader
import com.ali.zw.common.uikit.exhibition.observer.OnTitleClickObserver
import com.ali.zw.framework.tools.LogUtil
import com.eldero.android.zhejiang.activity.R

class BigFontHeader
(context: Context) : ExhibitionHeader(context) {

    // No code shown here reads or writes this.
    var exhibitionBean: ExhibitionBean? = null
    init {
        // Logs the stored CityTemplate value, which is 0 when unset. Nothing here depends on it.
        LogUtil.d("GeneralExhibitionHeader " + SharedPreferencesUtil.getInt("CityTemplate", 0))
        val contentView: View
        // attachToRoot is false because initView adds the view itself after clearing the children.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_common_card_header_big_font, this, false)

        initView(contentView)
    }

    override fun initView(contentView: View) {
        mTvMore = contentView.findViewById<TextView>(R.id.tv_more)
        mTvCenter = contentView.findViewById<TextView>(R.id.tv_center)
        mLlMore = contentView.findViewById<LinearLayout>(R.id.ll_more)
        // The observer is looked up on each click rather than cached, so one registered later
        // still gets clicks. With none registered, a click does nothing.
        mLlMore!!.setOnClickListener { v ->
            val observer = onItemClickRegistry.getObserver(OnTitleClickObserver::class.java)
            if (observer != null) {
                observer.onExhibitionTitleClick(v)
            }
        }

        // Clearing first keeps exactly one content child, even if initView runs more than once.
        removeAllViews()
        addView(contentView)
    }

    // color is ignored. When showMore is false the row is GONE and moreText is not used.
    override fun setData(name: String?, color: String?, showMore: Boolean, moreText: String?) {
        LogUtil.d("name = " + name)
        mTvCenter!!.text = name

        if (showMore) {
            mLlMore!!.visibility = VISIBLE
            mTvMore!!.text = moreText
        } else {
            mLlMore!!.visibility = GONE
        }
    }
}
