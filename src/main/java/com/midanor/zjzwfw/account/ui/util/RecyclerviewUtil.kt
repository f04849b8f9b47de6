/*
 * Builds a divider decoration, vertical by default, using acct_divider unless another drawable is
 * passed. If getDrawable returns null, the decoration keeps its default divider.
 */
package com.midanor.zjzwfw.account.ui.util

import android.content.Context
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DividerItemDecoration
import com.midanor.zjzwfw.account.R

fun createDividerItemDecoration(context: Context,
                                @DrawableRes res: Int = R.drawable.acct_divider,
                                orientation: Int = DividerItemDecoration.VERTICAL): DividerItemDecoration {
	return DividerItemDecoration(context, orientation).apply {
		ContextCompat.getDrawable(context, res)?.let { setDrawable(it) }
	}
}
