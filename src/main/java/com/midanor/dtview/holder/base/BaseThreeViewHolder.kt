/*
 * Splits an item into header, content and footer FrameLayouts, which are looked up in itemView
 * when the holder is built. Subclasses fill the content and footer through setContent and
 * setFooter. setHeader and setData run natively, and exhibitionTitle starts as null.
 */
package com.midanor.dtview.holder.base

import android.view.View
import android.widget.FrameLayout
import com.midanor.dtview.R
import com.j2c.enhance.SoLoad371662184

abstract class BaseThreeViewHolder<T>(itemView: View) : BaseViewHolderWrapper<T>(itemView) {
    /**
     * The item layout must contain the fl_footer, fl_header and fl_content ids.
     */
    val flFooter: FrameLayout = itemView.findViewById(R.id.fl_footer)
    private val flHeader: FrameLayout = itemView.findViewById(R.id.fl_header)
    val flContent: FrameLayout = itemView.findViewById(R.id.fl_content)
    var exhibitionTitle: ExhibitionTitle? = null
    abstract fun setContent()

    abstract fun setFooter()

    external fun setHeader(layoutType: Int)

    external override fun setData(t: T)

    companion object {
        // Loads the native library backing the external members
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", BaseThreeViewHolder::class.java)
        }
    }
}
