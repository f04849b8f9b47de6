/*
 * Holds mutable display options for one item: an image resource, a show-more flag, whether the
 * title is shown and whether it sits on the left; only the show-more default depends on stored
 * settings.
 */
package com.ali.zw.common.uikit.exhibition.bean;

import com.ali.zw.framework.utils.SharedPreferencesUtil;
import com.eldero.android.zhejiang.activity.R;

public class ExhibitionTypeStyleInfo {

  private int mImgResId = R.drawable.dtview_ic_arrow_right_blue;
  /**
   * Evaluated once per instance during construction, so it is true only if the stored CityTemplate
   * value was 4 at that moment; later changes to the preference leave existing objects unchanged.
   */
  private boolean mIsShowMore = checkTemplate();
  private boolean mIsShowTitle = true;
  private boolean mIsTitleLeft = true;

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

  public void setImgResId(int mImgResId) {
    this.mImgResId = mImgResId;
  }

  public void setShowMore(boolean mIsShowMore) {
    this.mIsShowMore = mIsShowMore;
  }

  public void setShowTitle(boolean mIsShowTitle) {
    this.mIsShowTitle = mIsShowTitle;
  }

  public void setTitleLeft(boolean mIsTitleLeft) {
    this.mIsTitleLeft = mIsTitleLeft;
  }

  private boolean checkTemplate() {
    return SharedPreferencesUtil.getInt("CityTemplate", 0) == 4;
  }
}
