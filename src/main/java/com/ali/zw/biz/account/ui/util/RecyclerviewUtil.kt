/*
 * Builds a RecyclerView divider, vertical by default, drawn with the account divider drawable
 * unless another resource is passed.
 */
package com.ali.zw.biz.account.ui.util

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration

import com.eldero.android.zhejiang.activity.R

fun createDividerItemDecoration(
    context: Context,
    @DrawableRes res: Int = R.drawable.acct_divider,
    orientation: Int = DividerItemDecoration.VERTICAL
): DividerItemDecoration {
    return DividerItemDecoration(context, orientation).apply {
        // A null drawable skips setDrawable, leaving whatever the constructor set.
        ContextCompat.getDrawable(context, res)?.let {
            setDrawable(it)
        }
    }
}
