package com.ali.zw.common.uikit.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * One page of a UniversalBanner: makes its view once, then binds the data of a position.
 */
public interface BannerHolder<T> {

    View createView(Context context);

    void updateView(Context context, int position, T data);
}
