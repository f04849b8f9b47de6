/*
 * Shows a refreshable list of common credential cards fetched from CardPresenter, and opens the
 * card mini app when an item is tapped. Data is requested on every resume and every
 * pull-to-refresh, and each request disposes the one before it, so only the latest result reaches
 * the list. A non-empty result is handed to onComplete as page 1 and hides the empty-state views.
 * An empty result or an error shows those views with a fixed message instead. The whole list comes
 * in one request, so load-more does nothing.
 */
package com.midanor.hzzwfw.card

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.midanor.dtbase.R
import com.midanor.dtview.decoration.GeneralDecoration
import com.midanor.dtview.observer.OnCredentialsClickObserver
import com.midanor.hzzwfw.utils.MiniAppUtil
import com.midanor.zjzwfw.core.widget.PageSmartRefreshMultiTypeFragment
import io.reactivex.disposables.Disposable
import me.drakeet.multitype.MultiTypeAdapter

class CommonCredentialsFragment : PageSmartRefreshMultiTypeFragment() {

    private val presenter = CardPresenter()

    /** 空布局 */
    private lateinit var mIvEmpty: ImageView
    private lateinit var mTvEmpty: TextView

    private var disposable: Disposable? = null


    /**
     * Only the item-click callback acts; the add and more callbacks are left empty, so those taps
     * do nothing here.
     */
    override fun registerBinders(multiTypeAdapter: MultiTypeAdapter) {
        multiTypeAdapter.run {
            register(CredentialsBean::class.java,
                    AddCredentialsViewBinder().also {
                        it.onItemClick.addObserver(object : OnCredentialsClickObserver {
                            override fun onAddCredentialsClick() {
                            }

                            override fun onItemClick(cardComList: Map<String, String>) {
                                MiniAppUtil.openCardMiniApp(requireActivity(), cardComList)
                            }

                            override fun onMoreCredentialsClick(miniAppUrl: String) {
                            }
                        })
                    })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvContent.addItemDecoration(GeneralDecoration.Builder().build())

        // Page size is set to the largest Int, which suits a list that arrives in a single request
        // and is never paged.
        pageSize = Int.MAX_VALUE

        mIvEmpty = view.findViewById(R.id.iv_empty)
        mTvEmpty = view.findViewById(R.id.tv_empty)
        mIvEmpty.setBackgroundResource(com.eldero.android.zhejiang.activity.R.mipmap.ic_card_empty)
    }

    override fun setupViewStubRes() {
        super.setupViewStubRes()
        emptyLayoutRes = R.layout.stub_list_no_content2
    }

    override fun onResume() {
        super.onResume()

        fetchData()
    }

    override fun onRefreshData() {
        fetchData()
    }

    override fun onLoadMoreData() {
        // No More Data
    }

    override fun onDetach() {
        super.onDetach()

        disposable?.dispose()
    }

    /** 加载数据  */
    private fun fetchData() {
        // Disposing first drops any request still running from an earlier resume or refresh, so
        // its result cannot overwrite the newer one.
        disposable?.dispose()
        disposable = presenter.getCommonCardList()
            .subscribe({
                if (it.isEmpty()) {
                    onEmpty()
                } else {
                    mIvEmpty.visibility = View.GONE
                    mTvEmpty.visibility = View.GONE
                    onComplete(1, it)
                }
            }, {
                onEmpty()

            })
    }

    private fun onEmpty() {
        // Unlike the non-empty path, which always passes 1, this passes nextPageNo as the page
        // number.
        onComplete(nextPageNo, emptyList())
        mIvEmpty.visibility = View.VISIBLE
        mTvEmpty.visibility = View.VISIBLE
        mTvEmpty.text = "暂无证件"
    }


}
