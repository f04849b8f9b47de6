/*
 * Plain data holder for title-bar styling, filled by fastjson from the "foundation" JSON object
 * that TitleBarConfig reads. Each property is matched to a JSON key by its getter and setter name,
 * so renaming one breaks that mapping, and any key missing from the JSON leaves its field null.
 * Colors, icons and title size are stored as raw strings with no parsing or checks. Each of the
 * five menu buttons, comment, subscribe, share, favorite and more, is its own nested MenuBean.
 */
package com.alibaba.gov.android.common.view.titleconfig;

public class TitleBarConfigBean {

    private String backgroundColor;
    private String backIcon;
    private String closeIcon;
    /**
     * No unit or format is fixed here; whoever reads this string must parse it.
     */
    private String titleSize;//字体大小
    private String titleColor;
    private MenuBean comment;
    private MenuBean subscribe;
    private MenuBean share;
    private MenuBean favorite;
    private MenuBean more;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getBackIcon() {
        return backIcon;
    }

    public void setBackIcon(String backIcon) {
        this.backIcon = backIcon;
    }

    public String getCloseIcon() {
        return closeIcon;
    }

    public void setCloseIcon(String closeIcon) {
        this.closeIcon = closeIcon;
    }

    public String getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(String titleSize) {
        this.titleSize = titleSize;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public MenuBean getComment() {
        return comment;
    }

    public void setComment(MenuBean comment) {
        this.comment = comment;
    }

    public MenuBean getSubscribe() {
        return subscribe;
    }

    public void setSubscribe(MenuBean subscribe) {
        this.subscribe = subscribe;
    }

    public MenuBean getShare() {
        return share;
    }

    public void setShare(MenuBean share) {
        this.share = share;
    }

    public MenuBean getFavorite() {
        return favorite;
    }

    public void setFavorite(MenuBean favorite) {
        this.favorite = favorite;
    }

    public MenuBean getMore() {
        return more;
    }

    public void setMore(MenuBean more) {
        this.more = more;
    }

    /**
     * One menu button with two alternative icon URLs. Declared static, so instances can be created
     * on their own, without an enclosing TitleBarConfigBean, as mapping nested JSON objects
     * requires.
     */
    public static class MenuBean {

        /**
         * Held as a string, so callers must compare it with "1" or "2" as text; null or any other
         * value gets no handling in this class.
         */
        private String type;// 为1时候表示使用第一张图片，为2时候使用第二张图片
        /**
         * Icon paired with type "1"; iconUrl2 is the one paired with type "2".
         */
        private String iconUrl1;
        private String iconUrl2;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getIconUrl1() {
            return iconUrl1;
        }

        public void setIconUrl1(String iconUrl1) {
            this.iconUrl1 = iconUrl1;
        }

        public String getIconUrl2() {
            return iconUrl2;
        }

        public void setIconUrl2(String iconUrl2) {
            this.iconUrl2 = iconUrl2;
        }
    }
}
