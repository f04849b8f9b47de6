/*
 * Builds an item view from up to four optional ViewStubs: divider, header, content and footer. The
 * subclass picks a layout for each in setupLayoutResId, the constructor inflates every stub whose
 * layout is non-zero, and initView then runs on the fully inflated view.
 */
package com.ali.zw.common.uikit.exhibition.base

import android.view.View
import android.view.ViewStub

import com.ali.zw.common.uikit.binder.holder.BaseViewHolderWrapper
import com.eldero.android.zhejiang.activity.R

/**
 * @Description : 内置了分割线，头，内容，尾
 */

abstract class BaseThreeViewHolder<T>(itemView: View) : BaseViewHolderWrapper<T>(itemView) {

    var layoutResourceDivider: Int = 0
    var layoutResourceHeader: Int = 0
    var layoutResourceContent: Int = 0
    var layoutResourceFooter: Int = 0

    companion object {
        private const val NO_ID = 0
    }

    init {
        // setupLayoutResId runs inside the base constructor, before the subclass's own property
        // initializers, so it should only assign these four fields.
        setupLayoutResId()
        if (layoutResourceDivider != NO_ID) {
            // The item layout must contain the matching stub id for every non-zero resource, or
            // this lookup yields null and the inflate fails.
            val divider = itemView.findViewById<ViewStub>(R.id.vs_divider)
            divider.layoutResource = layoutResourceDivider
            divider.inflate()
        }
        if (layoutResourceHeader != NO_ID) {
            val header = itemView.findViewById<ViewStub>(R.id.vs_header)
            header.layoutResource = layoutResourceHeader
            header.inflate()
        }
        if (layoutResourceContent != NO_ID) {
            val content = itemView.findViewById<ViewStub>(R.id.vs_content)
            content.layoutResource = layoutResourceContent
            content.inflate()
        }
        if (layoutResourceFooter != NO_ID) {
            val footer = itemView.findViewById<ViewStub>(R.id.vs_footer)
            footer.layoutResource = layoutResourceFooter
            footer.inflate()
        }
        initView(itemView)
    }

    abstract fun setupLayoutResId()

    abstract fun initView(itemView: View)
}
