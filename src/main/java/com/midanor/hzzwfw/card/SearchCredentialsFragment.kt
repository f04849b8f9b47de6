/*
 * Shows credential search results in the base class's refreshable multi-type list, with
 * pull-refresh and load-more turned off. Its rows come only from search, which queries the
 * presenter and hands the result to onComplete as page 1. A failed search hands over an empty list
 * instead. Each row is bound by AddCredentialsViewBinder, and a row click opens the card mini app
 * with that row's map.
 */
package com.midanor.hzzwfw.card

import android.os.Bundle
import android.view.View
import com.midanor.dtview.decoration.GeneralDecoration
import com.midanor.dtview.observer.OnCredentialsClickObserver
import com.midanor.hzzwfw.utils.MiniAppUtil
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.core.widget.PageSmartRefreshMultiTypeFragment
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import io.reactivex.disposables.Disposable
import me.drakeet.multitype.MultiTypeAdapter

class SearchCredentialsFragment : PageSmartRefreshMultiTypeFragment() {
    private val presenter = CardPresenter()

    private var disposable: Disposable? = null

    override fun registerBinders(multiTypeAdapter: MultiTypeAdapter) {
        val addCredentialsViewBinder =
            AddCredentialsViewBinder()
        // Only item clicks do anything; the more and add callbacks are left empty.
        addCredentialsViewBinder.onItemClick.addObserver(object : OnCredentialsClickObserver {
            override fun onItemClick(cardComList: Map<String, String>) {
                MiniAppUtil.openCardMiniApp(requireActivity(), cardComList)
            }

            override fun onMoreCredentialsClick(miniAppUrl: String) {
            }

            override fun onAddCredentialsClick() {
            }
        })
        multiTypeAdapter.register(
            CredentialsBean::class.java,
            addCredentialsViewBinder
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pageSize = Int.MAX_VALUE
        rvContent.addItemDecoration(GeneralDecoration.Builder().build())
        // Refresh and load-more are turned off here, so the empty onRefreshData and onLoadMoreData
        // below are not expected to run.
        prlContent.setEnableRefresh(false)
        prlContent.setEnableLoadMore(false)
    }

    override fun onRefreshData() {

    }

    override fun onLoadMoreData() {

    }

    fun search(cardName: String) {
        // Disposes the previous query, so only the latest search's result reaches the list.
        disposable?.dispose()
        disposable = presenter.searchCardList(cardName)
            .subscribe({ list ->
                prlContent.setEnableRefresh(false)
                prlContent.setEnableLoadMore(false)
                // An empty result shows a toast and is still handed to onComplete as page 1.
                if (list.isEmpty()) {
                    Tools.showToast("暂无搜索结果")
                }
                onComplete(1, list)

            }, { e ->
                prlContent.setEnableRefresh(false)
                prlContent.setEnableLoadMore(false)
                // On error, an empty list is handed over as page 1 and ExceptionResolver supplies
                // the toast text.
                onComplete(1, listOf<Any>())
                Tools.showToast(ExceptionResolver.msgFor(e))
            })
    }

    /**
     * Disposed on detach, so a search result arriving later is not delivered to this fragment.
     */
    override fun onDetach() {
        super.onDetach()
        disposable?.dispose()
    }
}
