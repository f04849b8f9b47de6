package com.ali.zw.common.uikit.banner.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The page's content moves at half the page's speed as it scrolls out.
 */
public class ParallaxTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position > -1 && position < 1) {
            page.setTranslationX(-position * page.getWidth() / 2f);
        } else {
            page.setTranslationX(0);
        }
    }
}
