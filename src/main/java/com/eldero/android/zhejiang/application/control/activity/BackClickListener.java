/*
 * Closes the given HotApplyMoreActivity by calling finish on it whenever the view it is attached
 * to is clicked.
 */
package com.eldero.android.zhejiang.application.control.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final HotApplyMoreActivity activity;

    BackClickListener(HotApplyMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
