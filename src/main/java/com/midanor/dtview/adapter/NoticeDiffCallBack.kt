package com.midanor.dtview.adapter

import com.midanor.binder.adapter.DiffCallback
import com.midanor.dtdataengine.bean.NoticeInfo

/**
 * Notices count as the same row when they have the same type, title and link.
 */
class NoticeDiffCallBack : DiffCallback<NoticeInfo.DataBean>() {
    override fun areItemsTheSame(oldItem: NoticeInfo.DataBean, newItem: NoticeInfo.DataBean): Boolean {
        return oldItem.type == newItem.type && oldItem.title == newItem.title && oldItem.url == newItem.url
    }
}
