package com.midanor.dtview.holder.base

import android.view.View
import com.j2c.enhance.SoLoad371662184

/**
 * Click listener created by ExhibitionTitle.updateView()
 */
internal class UpdateViewClickListener(val title: ExhibitionTitle) : View.OnClickListener {
    external override fun onClick(view: View)

    companion object {
        // Loads the native library backing the external members
        init {
            SoLoad371662184.loadJ2CSo("com.eldero.android.zhejiang.activity_alijtca_plus", UpdateViewClickListener::class.java)
        }
    }
}
