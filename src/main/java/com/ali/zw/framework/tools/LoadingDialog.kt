/*
 * Shows a loading dialog whose progress image runs core_anim_progress while it is visible and
 * stops the animation on dismiss.
 */
package com.ali.zw.framework.tools

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.ImageView

import com.eldero.android.zhejiang.activity.R

internal class LoadingDialog(context: Context, themeResId: Int = R.style.AppDialog_Loading) : Dialog(context, themeResId) {
	private lateinit var ivProgress: ImageView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setContentView(R.layout.core_dialog_loading)

		ivProgress = findViewById(R.id.iv_progress)
	}

	override fun show() {
		super.show()
		// super.show() runs onCreate on the first show, so ivProgress is set by now; the animation
		// is reloaded on every show.
		ivProgress.startAnimation(AnimationUtils.loadAnimation(context, R.anim.core_anim_progress))
	}

	override fun dismiss() {
		super.dismiss()
		ivProgress.clearAnimation()
	}
}
