/*
 * Shows one credential entry, held as a string map in CredentialsBean, as an icon and a name, and
 * reports taps on it. setData must run before onClick, because onClick reads the lateinit map that
 * setData stores. The icon comes from the "bigIcon" URL through Glide, or from an empty
 * GradientDrawable when that value is empty.
 */
package com.midanor.hzzwfw.card

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper
import com.midanor.dtview.observer.OnCredentialsClickObserver
import com.midanor.zjzwfw.core.analysis.DataAnalysisManager
import com.eldero.android.zhejiang.activity.R

import android.graphics.drawable.GradientDrawable

class AddCredentialsViewHolder(itemView: View) : BaseViewHolderWrapper<CredentialsBean>(itemView) {
    private val imageView: ImageView
    private val tvEvidence: TextView
    /**
     * Set only in setData, so a tap on an unbound holder throws
     * UninitializedPropertyAccessException.
     */
    lateinit var data: Map<String, String>

    init {
        imageView = itemView.findViewById(R.id.iv_credentials_add)
        tvEvidence = itemView.findViewById(R.id.tv_credentials_add)
    }

    override fun setData(t: CredentialsBean) {
        super.setData(t)
        data = t.map
        if (!TextUtils.isEmpty(data["bigIcon"])) {
            Glide.with(mContext).load(data["bigIcon"]).into(imageView)
        } else {
            // Loading an empty drawable replaces the icon a recycled holder showed for an earlier
            // item.
            Glide.with(mContext).load(GradientDrawable()).into(imageView)
        }
        tvEvidence.text = data["cardName"]
    }

    override fun onClick(v: View) {
        // The observer lookup is nullable, so with no observer registered the tap is only logged.
        getObserver(OnCredentialsClickObserver::class.java)?.onItemClick(data)
        DataAnalysisManager.logCustomEvent("_myCardInAllCardsClick") {
            putString("_itemId", data["cardCode"])
            putString("_itemName", data["cardName"])
            // True only when userOwn is exactly "0"; a missing key gives false.
            putBoolean("_booleanValue", "0" == data["userOwn"])
        }
    }

}
