/*
 * Helpers for banner images: drop province-level entries from a banner list, cut a screen-wide
 * strip out of a bitmap, and stretch a bitmap to a given size.
 */
package com.midanor.dtview.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.midanor.dtbase.utils.Tools;
import com.midanor.dtdataengine.bean.BannerInfo2;

import java.util.ArrayList;
import java.util.List;

public class BitmapUtil {


     private static final int PROVINCE_LEVEL = 1;// 省级banner

    //过滤省级banner
     public static List<BannerInfo2.DataBean.BannerContentListBean> filterProvinceBanner(BannerInfo2 bannerInfo) {
         List<BannerInfo2.DataBean.BannerContentListBean> bannerInfoList;
         if (bannerInfo.getData() != null && bannerInfo.getData().getBannerContentList() != null && bannerInfo.getData().getBannerContentList().size() > 0) {
             for (int j = 0; j < bannerInfo.getData().getBannerContentList().size(); j++) {
                 if (bannerInfo.getData().getBannerContentList().get(j).getProvinceLevel() == PROVINCE_LEVEL) { // 1表示省
                     bannerInfo.getData().getBannerContentList().remove(j);
                     // Stepping back after a removal keeps the element that shifted into slot j
                     // from being skipped; levels [1,1,2] become [1,2], then [2].
                     j--;
                 }
             }
             // The result is the same list held inside bannerInfo, edited in place; a null or
             // empty source yields a fresh empty list instead.
             bannerInfoList = bannerInfo.getData().getBannerContentList() ;
         } else {
             bannerInfoList = new ArrayList<>() ;
         }
        return bannerInfoList;
    }

    public static Bitmap cropBitmap(Context context, Bitmap original, int bannerCroPx, int x, int y) {
         // The strip is always screen-wide, and Bitmap.createBitmap throws if x plus that width,
         // or y plus bannerCroPx, runs past the original.
         return Bitmap.createBitmap(original, x, y, Tools.getScreenWidth(), bannerCroPx, null, false);
    }

    public static Bitmap scaleBitmap(Bitmap srcBitmap, int newWidth, int newHeight) {
        if (srcBitmap == null) {
            return null;
        }
        int height = srcBitmap.getHeight();
        int width = srcBitmap.getWidth();
        // The float cast avoids integer division: resizing 200x100 to 100x100 gives factors 0.5
        // and 1.0, not 0 and 1.
        float scaleWidth = (float) newWidth / width;
        float scaleHeight = (float) newHeight / height;
        // 缩放图片动作
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(srcBitmap, 0, 0, width, height, matrix,
                false);
    }


}
