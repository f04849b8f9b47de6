/*
 * Binds one credential card's string map to a list row and reports taps on it. setData copies the
 * bean's map into data, fills the text views, builds a rounded card background from an optional
 * color and loads or clears the icon. onClick reads the same map, so it depends on setData having
 * run first for this holder.
 */
package com.midanor.hzzwfw.card

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper
import com.ali.zw.framework.tools.Tools
import com.midanor.dtnews.R
import com.midanor.dtview.observer.OnCredentialsClickObserver
import com.midanor.zjzwfw.core.analysis.DataAnalysisManager

class ShowCredentialsViewHolder(itemView: View) : BaseViewHolderWrapper<CredentialsBean>(itemView) {

    /**
     * Being lateinit, reading it before the first setData throws, which includes a click on an
     * unbound row.
     */
    lateinit var data: Map<String, String>

    var mTvName: TextView = itemView.findViewById(R.id.tv_name)
    private val mTvDetail: TextView = itemView.findViewById(R.id.tv_detail)
    private val mTvStatus: TextView = itemView.findViewById(R.id.tv_status)
    private val mIvIcon: ImageView = itemView.findViewById(R.id.iv_icon)
    private val mLlCard: LinearLayout = itemView.findViewById(R.id.ll_card)
    private val mTvDepartment: TextView = itemView.findViewById(R.id.tv_department)

    override fun setData(t: CredentialsBean) {
        super.setData(t)
        data = t.map
        mTvName.text = data["cardName"]
        mTvDetail.text = data["describes"]
        mTvDepartment.text = data["department"]
        // Relation and ownership are separate flags: with relation "1" and userOwn "0" the label
        // is shown and reads "已关联"; with relation "0" it is hidden whatever userOwn holds.
        mTvStatus.visibility = if ("0" == data["relation"]) View.GONE else View.VISIBLE
        mTvStatus.text = if ("0" == data["userOwn"]) "已关联" else "未关联"
        //shape
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.cornerRadius = Tools.dp2px(10f)
        // Only null or empty colors are skipped; any other string goes to Color.parseColor, which
        // throws if it cannot parse it. With no color the card gets no fill.
        if (!TextUtils.isEmpty(data["bgColor"])) {
            drawable.setColor(Color.parseColor(data["bgColor"]))
        }
        mLlCard.background = drawable

        val requestOptions = RequestOptions().skipMemoryCache(false).dontAnimate()
        // With an empty icon any earlier load is cleared, so a recycled holder does not keep the previous
        // item's image.
        if (!TextUtils.isEmpty(data["icon"])) Glide.with(mContext).load(data["icon"]).apply(requestOptions).into(mIvIcon)
        else Glide.with(mContext).clear(mIvIcon)
    }

    override fun onClick(v: View) {
        // With no observer registered the tap still logs the event below.
        getObserver(OnCredentialsClickObserver::class.java)?.onItemClick(data)
        DataAnalysisManager.logCustomEvent("_myCardInAllCardsClick") {
            putString("_itemId", data["cardCode"])
            putString("_itemName", data["cardName"])
            // True for the same userOwn value that makes the label read "已关联".
            putBoolean("_booleanValue", "0" == data["userOwn"])
        }
    }
}
