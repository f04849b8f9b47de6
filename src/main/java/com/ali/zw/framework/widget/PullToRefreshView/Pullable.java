package com.ali.zw.framework.widget.PullToRefreshView;

/**
 * 具有上拉或下拉功能的view
 */
public interface Pullable {

    /**
     * 判断view是否可以上拉
     */
    boolean canPullUp();

    /**
     * 判断view是否可以下拉
     */
    boolean canPullDown();
}
