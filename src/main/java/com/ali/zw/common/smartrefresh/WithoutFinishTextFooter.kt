/*
 * Loading footer that, on finish, stops and hides its progress indicator instead of running the
 * superclass finish handling.
 */
package com.ali.zw.common.smartrefresh

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

class WithoutFinishTextFooter : ClassicsFooter {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
        // With no more data, nothing is hidden and no delay is requested.
        if (mNoMoreData) return 0
        // Stop a drawable spinner, or else reset the view's rotation.
        if (mProgressDrawable != null) {
            mProgressDrawable.stop()
        } else {
            mProgressView.animate().rotation(0f).setDuration(300)
        }
        mProgressView.visibility = View.GONE
        // Delay before the footer closes.
        return mFinishDuration
    }
}
