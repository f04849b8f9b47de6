/*
 * Binds one slot of an exhibition's service list onto a row made of a LinearLayout and two
 * TextViews, for view holders that reuse their rows. The public entry picks the service at index
 * target, or clears the row when the list is too short. Binding starts an asynchronous Glide
 * bitmap load for the background, fills both texts and installs a click listener. latestLoads is
 * shared by both private overloads and records the newest load per row, so a late result from an
 * earlier bind can't overwrite the current one.
 */
package com.midanor.dtview.utils

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.LinearLayout
import android.widget.TextView

import java.util.WeakHashMap

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.midanor.dtbase.utils.ColorFilterUtil
import com.midanor.dtbase.utils.GotoUtil
import com.midanor.dtdataengine.bean.ExhibitionBean
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.dtview.base.BaseExhibitionViewHolder
import com.midanor.dtview.observer.OnStyle2ClickObserver
import com.midanor.dtview.observer.OnStyle3ClickObserver
import com.midanor.dtview.observer.OnStyle4ClickObserver
import com.midanor.dtview.observer.OnStyle5ClickObserver
import com.midanor.dtview.observer.OnStyle6ClickObserver

object  ServiceItemClickUtil {
    /**
     * Maps each row to a token for the load most recently started on it; weak keys let rows that
     * are gone drop out. Clearing a row removes its entry, so any load still pending finds no
     * match and is ignored.
     */
    private val latestLoads = WeakHashMap<LinearLayout, Any>()

    /**
     * target is a zero-based index: with two services, target 1 binds the second and target 2
     * clears the row. direction is passed unchanged to the click observers.
     */
    @JvmStatic
    fun applyServiceItem(holder: BaseExhibitionViewHolder<ExhibitionBean>, bean: ExhibitionBean, target: Int, linearLayout: LinearLayout, textView: TextView, tvIntro: TextView, direction: Int) {
        if (bean.exhibitionService.size > target) {
            val serviceBean = bean.exhibitionService[target]
            val exhibitionName = bean.exhibitionName
            applyServiceItem(holder, serviceBean, exhibitionName, linearLayout, textView, tvIntro, direction)
        } else {
            applyServiceItem(linearLayout, textView, tvIntro)
        }
    }

    private fun applyServiceItem(holder: BaseExhibitionViewHolder<ExhibitionBean>, bean: ExhibitionServiceBean, exhibitionName: String, item: LinearLayout, tvWorkName: TextView, tvLevel: TextView, direction: Int) {
        // A fresh object per bind, compared by identity, is what tells one load from another on
        // the same row.
        val load = Any()
        val loadTarget = object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // Returns early if the row has since been rebound or cleared, because the
                        // stored token is then a different object or absent.
                        if (latestLoads[item] !== load) return
                        val drawable = BitmapDrawable(null, resource)
                        item.background = drawable
                        ColorFilterUtil.setViewColorFilter(item, bean.status)
                    }
                }
        // The token is stored before the load starts, so a result arriving at any time is checked
        // against this bind.
        latestLoads[item] = load
        Glide.with(holder.mContext)
                .asBitmap()
                .load(bean.serviceImg)
                .into(loadTarget)

        // The texts change at once, while the old background stays until the new image arrives.
        tvWorkName.text = bean.serviceName
        tvLevel.text = bean.intro

        // Observers are looked up when the click happens, not at bind time, so ones registered on
        // the holder later still take effect.
        item.setOnClickListener {
            val onStyle2ClickObserver = (holder.getObserver(OnStyle2ClickObserver::class.java) as OnStyle2ClickObserver?)
            val onStyle3ClickObserver = (holder.getObserver(OnStyle3ClickObserver::class.java) as OnStyle3ClickObserver?)
            val onStyle4ClickObserver = (holder.getObserver(OnStyle4ClickObserver::class.java) as OnStyle4ClickObserver?)
            val onStyle5ClickObserver = (holder.getObserver(OnStyle5ClickObserver::class.java) as OnStyle5ClickObserver?)
            val onStyle6ClickObserver = (holder.getObserver(OnStyle6ClickObserver::class.java) as OnStyle6ClickObserver?)
            // Only one observer receives the click, with style 2 taking precedence down to style
            // 6.
            if (onStyle2ClickObserver != null) {
                onStyle2ClickObserver.onExhibitionItemClick(holder.mContext, bean, exhibitionName, direction)
            } else if (onStyle3ClickObserver != null) {
                onStyle3ClickObserver.onExhibitionItemClick(holder.mContext, bean, exhibitionName, direction)
            } else if (onStyle4ClickObserver != null) {
                onStyle4ClickObserver.onExhibitionItemClick(holder.mContext, bean, exhibitionName, direction)
            } else if (onStyle5ClickObserver != null) {
                onStyle5ClickObserver.onExhibitionItemClick(holder.mContext, bean, exhibitionName, direction)
            } else if (onStyle6ClickObserver != null) {
                onStyle6ClickObserver.onExhibitionItemClick(holder.mContext, bean, exhibitionName, direction)
            } else {
                // With no observer registered, GotoUtil gets the same context, service and
                // exhibition name, but not direction.
                GotoUtil.applicationTurnTo(holder.mContext, bean, exhibitionName)
            }
        }
    }

    /**
     * Clears a row that has no service: forgets its pending load, removes the background and
     * texts, and marks it not clickable.
     */
    private fun applyServiceItem(item: LinearLayout, tvWorkName: TextView, tvLevel: TextView) {
        latestLoads.remove(item)
        item.background = null
        item.isClickable = false
        tvWorkName.text = ""
        tvLevel.text = ""
    }
}
