/*
 * Shows an ExhibitionServiceBean's image in a tile and opens the bean's target when the tile is
 * tapped. setData loads the image into the view found at construction. onClick briefly rewrites
 * the bean's url, passes the bean to GotoUtil.applicationTurnTo, and then puts the stored url
 * back.
 */
package com.alibaba.zjzwfw.holder

import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.midanor.binder.holder.BaseViewHolderWrapper
import com.midanor.dtbase.utils.GotoUtil
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.ali.zw.biz.account.helper.AccountHelper
import com.midanor.zhengwuwang.base.WhiteListData
import com.eldero.android.zhejiang.activity.R

class SpecialZoneHolder(itemView: View) : BaseViewHolderWrapper<ExhibitionServiceBean>(itemView) {

    /**
     * Set once in init and force-unwrapped in setData, so the item layout must contain
     * iv_featured_area.
     */
    private var ivFeaturedArea:ImageView ?= null

    init {
        ivFeaturedArea = itemView.findViewById(R.id.iv_featured_area)
    }

    override fun setData(t: ExhibitionServiceBean) {
        super.setData(t)
        // Every image gets a corner radius of 6 and a 300 by 300 override size.
        val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(6))
        requestOptions.override(300, 300)
        Glide.with(mContext)
                .load(t.serviceImg)
                .apply(requestOptions)
                .into(ivFeaturedArea!!)
    }

    override fun onClick(v: View) {
        super.onClick(v)

        // Pass the current access token on to a target page on a white-listed host
        val originalUrl = mT?.url
        // With no bean, nothing is rewritten and GotoUtil still receives null.
        if (mT != null) {
            val builder = Uri.parse(mT!!.url).buildUpon()
            if (WhiteListData.checkUrlMayGetToken(originalUrl)) builder.appendQueryParameter("token", AccountHelper.accessToken)
            mT!!.url = builder.toString()
        }
        GotoUtil.applicationTurnTo(mContext, mT, "")
        // Restoring the url matters because appendQueryParameter adds rather than replaces.
        // Without it, each tap would stack one more token parameter on the stored url.
        mT?.url = originalUrl
    }
}
