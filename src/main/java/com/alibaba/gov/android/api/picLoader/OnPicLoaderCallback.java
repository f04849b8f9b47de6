package com.alibaba.gov.android.api.picLoader;

import android.graphics.drawable.BitmapDrawable;

/**
 * Result of a picture request made with a callback.
 */
public interface OnPicLoaderCallback {
    void onSuccess(BitmapDrawable bitmapDrawable);

    void onFail(Exception exception);
}
