package com.ali.zw.common.uikit.banner.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Gallery look: the centre page at full size, its neighbours shrunk to 85% height.
 */
public class GalleryTransformer2 implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = position < -1 || position > 1
                ? MIN_SCALE
                : Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleY(scale);
    }
}
