package com.midanor.dtview.adapter

import com.midanor.dtview.bean.NewsAndMsgInfo

import com.midanor.binder.adapter.DiffCallback

/**
 * Rows of the mixed news and message list count as the same when type, title and time match.
 */
class NewsDiffCallback : DiffCallback<NewsAndMsgInfo>() {
    override fun areItemsTheSame(oldItem: NewsAndMsgInfo, newItem: NewsAndMsgInfo): Boolean {
        return oldItem.type == newItem.type && oldItem.title == newItem.title && oldItem.createAt == newItem.createAt
    }
}
