/*
 * Binds one ExhibitionServiceBean into an item that shows a title and a tag. Both TextViews are
 * looked up once, when the holder is built. setData and onClick run natively and can read
 * exhibitionName.
 */
package com.midanor.dtview.holder

import android.view.View
import android.widget.TextView
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.dtview.R
import com.midanor.dtview.holder.base.BaseExhibitionItemViewHolder
import com.j2c.enhance.SoLoad371662184

class Style20ViewHolder(itemView: View, private val exhibitionName: String) : BaseExhibitionItemViewHolder(itemView) {
    /**
     * The layout must contain both ids as TextViews, otherwise the cast throws while the holder is
     * being built.
     */
    private val tvTitle: TextView = itemView.findViewById<View>(R.id.tv_recommend_title) as TextView
    private val tvTag: TextView = itemView.findViewById<View>(R.id.tv_recommend_tag) as TextView
    external override fun setData(t: ExhibitionServiceBean)

    external override fun onClick(v: View)

    companion object {
        // Loads the native library backing the external members
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", Style20ViewHolder::class.java)
        }
    }
}
