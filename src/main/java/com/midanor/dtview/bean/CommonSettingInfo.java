/*
 * Holds display settings for a row with an image and a text on each side. Defaults are applied at
 * construction: left image hidden; left text, right image and right text shown; both texts empty;
 * both color ids 0; both text sizes 12 dp converted to pixels. Setters overwrite single values,
 * and nothing validates them.
 */
package com.midanor.dtview.bean;

import com.midanor.dtbase.utils.Tools;

public class CommonSettingInfo {

    /**
     * Resource ids default to 0 and are stored exactly as given.
     */
    private int ivLeftResId;
    private int ivRightResId;
    /**
     * Only isLeftImgShow starts false; the other three visibility flags start true.
     */
    private boolean isLeftImgShow;
    private boolean isLeftTextShow = true;
    private boolean isRightImgShow = true;
    private boolean isRightTextShow = true;
    /**
     * Defaults are empty strings rather than null, though the setters accept null.
     */
    private String tvLeft = "";
    private String tvRight = "";
    /**
     * The color ids stay 0 unless set.
     */
    private int tvLeftColorId;
    private int tvRightColorId;
    /**
     * dp2px runs once for each new object, so the default is fixed in pixels at that moment;
     * values passed to the setters are stored as given, with no dp conversion.
     */
    private float tvLeftTextSize = Tools.dp2px(12);
    private float tvRightTextSize = Tools.dp2px(12);

    public float getTvLeftTextSize() {
        return tvLeftTextSize;
    }

    public void setTvLeftTextSize(float tvLeftTextSize) {
        this.tvLeftTextSize = tvLeftTextSize;
    }

    public float getTvRightTextSize() {
        return tvRightTextSize;
    }

    public void setTvRightTextSize(float tvRightTextSize) {
        this.tvRightTextSize = tvRightTextSize;
    }

    public int getIvLeftResId() {
        return ivLeftResId;
    }

    public void setIvLeftResId(int ivLeftResId) {
        this.ivLeftResId = ivLeftResId;
    }

    public int getIvRightResId() {
        return ivRightResId;
    }

    public void setIvRightResId(int ivRightResId) {
        this.ivRightResId = ivRightResId;
    }

    public boolean isLeftImgShow() {
        return isLeftImgShow;
    }

    public void setLeftImgShow(boolean leftImgShow) {
        isLeftImgShow = leftImgShow;
    }

    public boolean isLeftTextShow() {
        return isLeftTextShow;
    }

    public void setLeftTextShow(boolean leftTextShow) {
        isLeftTextShow = leftTextShow;
    }

    public boolean isRightImgShow() {
        return isRightImgShow;
    }

    public void setRightImgShow(boolean rightImgShow) {
        isRightImgShow = rightImgShow;
    }

    public boolean isRightTextShow() {
        return isRightTextShow;
    }

    public void setRightTextShow(boolean rightTextShow) {
        isRightTextShow = rightTextShow;
    }

    public String getTvLeft() {
        return tvLeft;
    }

    public void setTvLeft(String tvLeft) {
        this.tvLeft = tvLeft;
    }

    public String getTvRight() {
        return tvRight;
    }

    public void setTvRight(String tvRight) {
        this.tvRight = tvRight;
    }

    public int getTvLeftColorId() {
        return tvLeftColorId;
    }

    public void setTvLeftColorId(int tvLeftColorId) {
        this.tvLeftColorId = tvLeftColorId;
    }

    public int getTvRightColorId() {
        return tvRightColorId;
    }

    public void setTvRightColorId(int tvRightColorId) {
        this.tvRightColorId = tvRightColorId;
    }
}
