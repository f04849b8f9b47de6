/*
 * Fixes the bound item type of the wrapper holder to ExhibitionServiceBean.
 */
package com.midanor.dtview.holder.base

import android.view.View
import com.midanor.dtdataengine.bean.ExhibitionServiceBean

open class BaseExhibitionItemViewHolder(itemView: View) : BaseViewHolderWrapper<ExhibitionServiceBean>(itemView)
