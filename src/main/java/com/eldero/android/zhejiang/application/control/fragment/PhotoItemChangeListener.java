/*
 * Page-change callback for the gallery adapter. It keeps the PhotoFragment it was built with and
 * receives the index of the newly shown page in onItemChange.
 */
package com.eldero.android.zhejiang.application.control.fragment;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;
import com.eldero.android.platform.thirdgit.photoView.galleryWidget.BasePagerAdapter;

class PhotoItemChangeListener implements BasePagerAdapter.OnItemChangeListener {

    PhotoFragment fragment;

    static {
        fixHelper.fixfunc(new int[]{9824, 9825});
        if (Build.VERSION.SDK_INT <= 0) {
            Exists0.class.toString();
        }
    }

    PhotoItemChangeListener(PhotoFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * currentPosition is the zero-based index of the page now current in the adapter.
     */
    @Override
    public native void onItemChange(int currentPosition);

}
