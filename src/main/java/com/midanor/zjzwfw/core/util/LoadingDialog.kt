/*
 * Dialog that shows a spinning progress image. onCreate inflates the layout and finds the image,
 * show starts the animation, and dismiss clears it.
 */
package com.midanor.zjzwfw.core.util

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.animation.AnimationUtils
import android.widget.ImageView
import com.midanor.zjzwfw.core.R

internal class LoadingDialog(
    context: Context,
    themeResId: Int = R.style.AppDialog_Loading
) : Dialog(context, themeResId) {

  /**
   * Set in onCreate, which Dialog runs during the first show, so startAnimation must come after
   * super.show().
   */
  private lateinit var ivProgress: ImageView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.core_dialog_loading)

    ivProgress = findViewById(R.id.iv_progress)
  }

  override fun show() {
    super.show()
    ivProgress.startAnimation(
        AnimationUtils.loadAnimation(context, R.anim.core_anim_progress)
    )
  }

  override fun dismiss() {
    super.dismiss()
    // Clearing the animation after dismiss lets a reused dialog start it fresh on its next show.
    ivProgress.clearAnimation()
  }
}
