/*
 * Holds how a section header is styled: title shown and on the left, a blue right-arrow image, and
 * a "show more" flag that the constructor reads from stored preferences. Setters can overwrite any
 * of these after construction.
 */
package com.midanor.dtview.bean;

import com.midanor.dtbase.utils.SharedPreferencesUtil;
import com.midanor.dtview.R;

public class ExhibitionTypeStyleInfo {

    private boolean mIsShowMore;
    private boolean mIsShowTitle;
    private boolean mIsTitleLeft;
    private int mImgResId;

    public ExhibitionTypeStyleInfo() {
        mImgResId = R.drawable.dtview_ic_arrow_right_blue;
        // The preference is read once, here; later changes to it don't reach an existing object.
        mIsShowMore = checkTemplate();
        mIsShowTitle = true;
        mIsTitleLeft = true;
    }

    public int getImgResId() {
        return mImgResId;
    }

    public boolean isShowMore() {
        return mIsShowMore;
    }

    public boolean isShowTitle() {
        return mIsShowTitle;
    }

    public boolean isTitleLeft() {
        return mIsTitleLeft;
    }

    public void setImgResId(int imgResId) {
        mImgResId = imgResId;
    }

    public void setShowMore(boolean showMore) {
        mIsShowMore = showMore;
    }

    public void setShowTitle(boolean showTitle) {
        mIsShowTitle = showTitle;
    }

    public void setTitleLeft(boolean titleLeft) {
        mIsTitleLeft = titleLeft;
    }

    private boolean checkTemplate() {
        // True only when the stored "CityTemplate" value is 4; a missing value reads as 0 and
        // gives false.
        int type = SharedPreferencesUtil.getInt("CityTemplate", 0);
        return type == 4;
    }
}
