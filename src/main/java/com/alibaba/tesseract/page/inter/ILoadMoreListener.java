package com.alibaba.tesseract.page.inter;

/**
 * Lets a page take over load-more; returning false keeps the built-in loading.
 */
public interface ILoadMoreListener {
    /**
     * 自定义loadMore
     * @return true 表示使用用户自定义加载更多方法,false 使用tesseract默认的加载更多方式
     */
    boolean onLoadMore();
}
