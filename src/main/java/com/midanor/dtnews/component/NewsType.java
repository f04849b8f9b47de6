package com.midanor.dtnews.component;

/**
 * The enum News type.
 */
public enum NewsType {
    /**
     * News text news type 0.
     */
    NEWS_TEXT("文本", 0),
    /**
     * News big img news type 1.
     */
    NEWS_BIG_IMG("大图", 1),
    /**
     * News multi img type 2.
     */
    NEWS_MULTI_IMG("多图", 2),
    /**
     * News small img news type 3.
     */
    NEWS_SMALL_IMG("小图", 3);

    /**
     * Display label only; getIndex exposes the numeric code, not this label.
     */
    private String type;
    /**
     * Numeric code for the layout kind, running 0 to 3 in declaration order.
     */
    private int index;

    NewsType(String type, int index) {
        this.type = type;
        this.index = index;
    }

    /**
     * Gets index.
     *
     * @return the index
     */
    public int getIndex() {
        return index;
    }
}
