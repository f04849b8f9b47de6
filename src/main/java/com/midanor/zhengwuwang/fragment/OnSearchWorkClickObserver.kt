package com.midanor.zhengwuwang.fragment

import com.midanor.binder.click.OnItemClickObserver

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
