/*
 * Callback for a click on a service inside an exhibition list; it receives the service, which may
 * be null, both positions, and the exhibition's type and name.
 */
package com.midanor.dtview.holder.base.observer

import android.view.View
import com.midanor.dtdataengine.bean.ExhibitionServiceBean
import com.midanor.dtview.holder.base.OnItemClickObserver

interface OnExhibitionItemClickObserver : OnItemClickObserver {
    fun onClick(view: View , serviceBean: ExhibitionServiceBean? , parentPosition: Int,
                itemPosition: Int , exhibitionType: Int, exhibitionName: String)
}
