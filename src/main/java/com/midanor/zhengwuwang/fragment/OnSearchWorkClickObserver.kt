package com.midanor.zhengwuwang.fragment

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver

/**
 * Item点击观察者
 */
interface OnSearchWorkClickObserver : OnItemClickObserver {
    /**
     * 透传点击事件到外界
     *
     */
    fun onSearchWorkClick(name: String)
}
