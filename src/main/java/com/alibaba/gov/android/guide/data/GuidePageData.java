/*
 * Plain public holders for guide data; GuideConfigParser fills only the indicator colors and each
 * item's imgUrl and drawableId.
 */
package com.alibaba.gov.android.guide.data;

import android.support.annotation.DrawableRes;

public class GuidePageData {

    public static class Indicator{
        public String selectedColorStr;
        public String unSelectedColor;
    }

    public static class GuideItemData{
        public Indicator indicator;
        public String link;
        public String imgUrl;
        @DrawableRes
        public int drawableId;
    }
    public Indicator indicator;
    public GuideItemData guideItem;
}
