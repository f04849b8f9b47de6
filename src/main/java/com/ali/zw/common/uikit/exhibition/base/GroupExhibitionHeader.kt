/*
 * Title bar for a grouped block. It picks the same template-based layout as the general header and
 * binds the same views, but applies no more-area style or click handling, so that area keeps what
 * the layout defines. setData sets the name, greys the icon, loads exhibitionImg when it is set
 * and applies a title color that parses.
 */
package com.ali.zw.common.uikit.exhibition.base

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import com.ali.zw.framework.tools.LogUtil
import com.ali.zw.framework.utils.ColorFilterUtil
import com.ali.zw.framework.utils.SharedPreferencesUtil
import com.bumptech.glide.Glide
import com.eldero.android.zhejiang.activity.R

/**
 * @Description : 分组模块布局
 */

class GroupExhibitionHeader(context: Context) : ExhibitionHeader(context) {
    var exhibitionImg: String? = null

    init {
        LogUtil.d("GroupExhibitionHeader " + SharedPreferencesUtil.getInt("CityTemplate", 0))
        val layoutTitleId = when (SharedPreferencesUtil.getInt("CityTemplate", 0)) {
            4 -> R.layout.dtview_exhibition_item_title4
            else -> R.layout.dtview_exhibition_item_title
        }
        val view = LayoutInflater.from(context).inflate(layoutTitleId, this, false)
        initView(view)
    }


    override fun initView(contentView: View) {
        mTvMore = contentView.findViewById(R.id.tv_more)
        mIvMore = contentView.findViewById(R.id.iv_more)
        mTvCenter = contentView.findViewById(R.id.tv_center)
        mTvIntro = contentView.findViewById(R.id.tv_intro)
        mLlMore = contentView.findViewById(R.id.ll_more)
        mIvIcon = contentView.findViewById(R.id.iv_service)
        removeAllViews()
        addView(contentView)
    }

    override fun setData(name: String?, color: String?, showMore: Boolean, moreText: String?) {
        LogUtil.d("name = $name")
        mTvCenter.text = name
        ColorFilterUtil.greyImage(mIvIcon)
        // exhibitionImg must be assigned before setData; when it is null no load starts and the
        // icon keeps its current image.
        if (exhibitionImg != null) {
            Glide.with(context).load(exhibitionImg).into(mIvIcon)
        }
        if (color != null) {
            try {
                mTvCenter.setTextColor(Color.parseColor(color))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
