/*
 * Binds an ExhibitionServiceBean to a list item by loading its service image with rounded corners,
 * and on click opens the bean's target through GotoUtil. Before opening a whitelisted URL it
 * appends the account token, then puts the bean's original URL back.
 */
package com.ali.zw.biz.homepage.holder

import android.net.Uri
import android.view.View
import android.widget.ImageView

import com.ali.zw.biz.account.helper.AccountHelper
import com.midanor.zhengwuwang.base.WhiteListData
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper
import com.ali.zw.framework.utils.GotoUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.eldero.android.zhejiang.activity.R

class SpecialZoneHolder(itemView: View) : BaseViewHolderWrapper<ExhibitionServiceBean>(itemView) {

    private val ivFeaturedArea: ImageView = itemView.findViewById(R.id.iv_featured_area)

    override fun setData(t: ExhibitionServiceBean) {
        super.setData(t)
        // RoundedCorners takes its radius in pixels, and override(300, 300) makes Glide decode the
        // image at 300×300 whatever the view size.
        val requestOptions = RequestOptions.bitmapTransform(RoundedCorners(6))
                .override(300, 300)
        Glide.with(mContext).load(t.serviceImg).apply(requestOptions).into(ivFeaturedArea)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        mT?.let {
            val originalUrl = it.url
            val builder = Uri.parse(it.url).buildUpon()
            // The token is added only for URLs that WhiteListData accepts, so other pages open
            // without it.
            if (WhiteListData.checkUrlMayGetToken(originalUrl)) builder.appendQueryParameter("token", AccountHelper.accessToken)
            // GotoUtil reads the target from the bean, so the token-bearing URL has to be written
            // into it before the call.
            it.url = builder.toString()
            GotoUtil.applicationTurnTo(mContext, mT, "")
            // Restoring the URL keeps the token from staying in the bound item and piling up on
            // repeated clicks.
            it.url = originalUrl
            return
        }
        // This is reached only when mT is null.
        GotoUtil.applicationTurnTo(mContext, mT, "")
    }
}
