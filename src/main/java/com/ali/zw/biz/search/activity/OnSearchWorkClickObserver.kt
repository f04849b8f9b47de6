/*
 * Callback for list rows that report the name of a tapped work item.
 */
package com.ali.zw.biz.search.activity

import com.ali.zw.common.uikit.binder.click.OnItemClickObserver

interface OnSearchWorkClickObserver : OnItemClickObserver {

    fun onSearchWorkClick(name: String)

}
