package com.alibaba.tesseract.page.inter;

/**
 * Lets a page take over refresh; returning false keeps the built-in refresh.
 */
public interface IRefreshListener {
    /**
     * 自定义刷新数据
      * @return true 表示使用用户自定义刷新方法,false 使用tesseract默认的刷新方式
     */
    boolean onRefresh();
}
