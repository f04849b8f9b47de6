/*
 * Compares ExhibitionServiceBean pairs for DiffUtil. areItemsTheSame decides whether two entries
 * are the same item, and DiffUtil calls areContentsTheSame only for pairs that pass that check.
 * Both comparisons run in native code.
 */
package com.midanor.dtview.adapter

import android.support.v7.util.DiffUtil
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.j2c.enhance.SoLoad371662184

internal class PlantDiffCallback : DiffUtil.ItemCallback<ExhibitionServiceBean>() {
    external override fun areItemsTheSame(oldItem: ExhibitionServiceBean, newItem: ExhibitionServiceBean): Boolean

    external override fun areContentsTheSame(oldItem: ExhibitionServiceBean, newItem: ExhibitionServiceBean): Boolean

    companion object {
        // Loads the native library backing the external members
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", PlantDiffCallback::class.java)
        }
    }
}
