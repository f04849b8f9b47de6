package com.midanor.dtview.adapter

import com.midanor.binder.adapter.DiffCallback
import com.midanor.dtdataengine.bean.MessageInfoBean

/**
 * Home messages count as the same row when they have the same title and creation time.
 */
class MessageInfoDiffCallBack : DiffCallback<MessageInfoBean>() {
    override fun areItemsTheSame(oldItem: MessageInfoBean, newItem: MessageInfoBean): Boolean {
        return oldItem.title == newItem.title && oldItem.createAt == newItem.createAt
    }
}
