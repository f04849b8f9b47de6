/*
 * Default title bar that picks its layout from the stored city template, binds the title views,
 * shows the "more" area according to a default style and forwards its clicks to a registered
 * title-click observer. setData then fills in the name, icon, optional intro and title color.
 * exhibitionBean must be set before setData, since the icon and intro are read from it.
 */
package com.ali.zw.common.uikit.exhibition.base

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import com.ali.zw.common.uikit.exhibition.bean.ExhibitionTypeStyleInfo
import com.ali.zw.common.uikit.exhibition.observer.OnTitleClickObserver
import com.ali.zw.framework.tools.LogUtil
import com.ali.zw.framework.utils.ColorFilterUtil
import com.ali.zw.framework.utils.SharedPreferencesUtil
import com.bumptech.glide.Glide
import com.midanor.dtdataengine.bean.ExhibitionBean
import com.eldero.android.zhejiang.activity.R

/**
 * @Description : 标题,默认模板布局
 */

class GeneralExhibitionHeader(context: Context) : ExhibitionHeader(context) {
    var exhibitionBean: ExhibitionBean? = null

    init {
        LogUtil.d("GeneralExhibitionHeader " + SharedPreferencesUtil.getInt("CityTemplate", 0))
        // A stored value of 4 selects the alternate title layout; any other value, including the
        // default 0 when nothing is stored, uses the standard one.
        val layoutTitleId = when (SharedPreferencesUtil.getInt("CityTemplate", 0)) {
            4 -> R.layout.dtview_exhibition_item_title4
            else -> R.layout.dtview_exhibition_item_title
        }
        // Inflated without attaching, so initView can bind it and then add it as the sole child
        // after removing any earlier ones.
        val view = LayoutInflater.from(context).inflate(layoutTitleId, this, false)
        initView(view)
    }


    override fun initView(contentView: View) {
        mTvIntro = contentView.findViewById(R.id.tv_intro)
        mIvIcon = contentView.findViewById(R.id.iv_service)
        mTvMore = contentView.findViewById(R.id.tv_more)
        mTvCenter = contentView.findViewById(R.id.tv_center)
        mIvMore = contentView.findViewById(R.id.iv_more)
        mLlMore = contentView.findViewById(R.id.ll_more)
        setHeaderStyle()
        removeAllViews()
        addView(contentView)
    }

    override fun setData(name: String?, color: String?, showMore: Boolean, moreText: String?) {
        LogUtil.d("name = $name")
        mTvCenter.text = name
        ColorFilterUtil.greyImage(mIvIcon)
        Glide.with(context).load(exhibitionBean?.exhibitionImg).into(mIvIcon)
        // The intro line is shown only for the YIZHENG code and is removed from the layout
        // otherwise.
        if (exhibitionBean?.code == "YIZHENG") {
            mTvIntro.text = exhibitionBean?.intro
            mTvIntro.visibility = View.VISIBLE
        } else {
            mTvIntro.visibility = View.GONE
        }
        // A color that does not parse is logged and the current text color is kept.
        if (color != null) {
            try {
                mTvCenter.setTextColor(Color.parseColor(color))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setHeaderStyle(styleInfo: ExhibitionTypeStyleInfo = ExhibitionTypeStyleInfo()) {
        val imgResId = styleInfo.imgResId
        val isShowMore = styleInfo.isShowMore

        mTvMore.setTextColor(Color.parseColor("#1492ff"))

        // INVISIBLE rather than GONE keeps the space of the more area, so the title stays in the
        // same place whether or not that area is shown.
        mLlMore.visibility = if (isShowMore) View.VISIBLE else View.INVISIBLE
        if (isShowMore) {
            mIvMore.setImageResource(imgResId)

            mLlMore.setOnClickListener {
                // The tag is set to 1 before the view is passed to the observer; with no
                // OnTitleClickObserver registered, the click does nothing further.
                it.tag = 1
                val registry = onItemClickRegistry.getObserver(OnTitleClickObserver::class.java)
                registry?.onExhibitionTitleClick(it)
            }
        }
    }


}
