/*
 * Lists every credential group from CardPresenter as a refreshable, pageable multi-type list with
 * 100 items per page. Each fetch cancels the one before it and remembers the page it asked for. A
 * non-empty result is turned into group beans and passed to onComplete under that page, while an
 * empty result or an error shows the empty picture and text. Fetches run on every resume, on
 * pull-to-refresh and on load-more, and credential clicks come back through
 * OnCredentialsClickObserver to open a mini app.
 */
package com.midanor.hzzwfw.card

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.midanor.dtbase.R
import com.midanor.dtdataengine.bean.ZJCardBannerInfo
import com.midanor.dtview.decoration.GeneralDecoration
import com.midanor.dtview.observer.OnCredentialsClickObserver
import com.midanor.hzzwfw.utils.MiniAppUtil
import com.midanor.zjzwfw.core.widget.PageSmartRefreshMultiTypeFragment

import io.reactivex.disposables.Disposable

import me.drakeet.multitype.MultiTypeAdapter

class AddCredentialsFragment : PageSmartRefreshMultiTypeFragment(), OnCredentialsClickObserver {
    companion object {
        @JvmStatic
        fun newInstance(): AddCredentialsFragment {
            return AddCredentialsFragment()
        }
    }

    private val presenter = CardPresenter()
    private var disposable: Disposable? = null
    /**
     * Holds the page of the fetch in flight and is read when the response arrives, so the result
     * is reported under the page that was asked for.
     */
    private var requestedPageNo = 1
    private lateinit var mTvEmpty: TextView
    private lateinit var mIvEmpty: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the value is in place before the first fetch in onResume.
        pageSize = 100
    }

    private fun fetchData(nextPageNo: Int, pageSize: Int) {
        // Dropping the old subscription means only the latest request's result reaches onResponse
        // or onEmpty.
        disposable?.dispose()
        requestedPageNo = nextPageNo
        disposable = presenter.getCardList(nextPageNo, pageSize).subscribe({
            // A null list, an empty list and any error all end in onEmpty.
            if (it?.isNotEmpty() == true) {
                onResponse(it.toMutableList())
            } else {
                onEmpty()
            }
        }, {
            onEmpty()
        })
    }

    override fun setupViewStubRes() {
        super.setupViewStubRes()

        emptyLayoutRes = R.layout.stub_list_no_content2
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mIvEmpty = view.findViewById(R.id.iv_empty)
        mTvEmpty = view.findViewById(R.id.tv_empty)
        // The empty picture comes from the app's resources, while the view ids come from the
        // imported dtbase R.
        Glide.with(requireContext()).load(com.eldero.android.zhejiang.activity.R.mipmap.ic_card_empty).into(mIvEmpty)

        rvContent.addItemDecoration(GeneralDecoration.Builder().build())
    }

    override fun onResume() {
        super.onResume()
        // Reloads page 1 each time the fragment comes back to the foreground, not only the first
        // time.
        fetchData(1, pageSize)
    }

    override fun registerBinders(multiTypeAdapter: MultiTypeAdapter) {
        val binder = CredentialsGroupBinder()
        // The fragment observes the group binder, so taps on items reach onItemClick.
        binder.onItemClick.addObserver(this)
        multiTypeAdapter.register(CredentialsGroupBean::class.java, binder)
    }

    override fun onRefreshData() {
        fetchData(1, pageSize)
    }

    override fun onLoadMoreData() {
        // nextPageNo comes from the base class, and fetchData copies it into requestedPageNo when
        // the request starts.
        fetchData(nextPageNo, pageSize)
    }

    /**
     * Each card group becomes one group item holding a wrapper for every map in its card list. The
     * result is reported as the page that was requested, so page 1 replaces earlier content and later pages append to it.
     */
    private fun onResponse(data: MutableList<ZJCardBannerInfo.DataBean.CardBagVOListBean>) {
        if (data.isEmpty()) {
            this@AddCredentialsFragment.onEmpty()
            return
        }
        mIvEmpty.visibility = View.GONE
        mTvEmpty.visibility = View.GONE
        val list = arrayListOf<CredentialsGroupBean>()
        for (it in data) {
            val tmpList = arrayListOf<CredentialsBean>()
            for (it1 in it.cardComList) {
                val datum = CredentialsBean()
                datum.map = it1
                tmpList.add(datum)
            }
            list.add(CredentialsGroupBean(it.groupName, tmpList))
        }

        if (list.isEmpty()) {
            this@AddCredentialsFragment.onEmpty()
            return
        }
        this@AddCredentialsFragment.onComplete(requestedPageNo, list)
    }

    /**
     * Reports an empty page under nextPageNo and shows the empty picture and its text; the next
     * non-empty response hides them again.
     */
    private fun onEmpty() {
        this@AddCredentialsFragment.onComplete(nextPageNo, emptyList())
        mIvEmpty.visibility = View.VISIBLE
        mTvEmpty.visibility = View.VISIBLE
        mTvEmpty.text = "暂无证件"
    }

    override fun onItemClick(cardComList: Map<String, String>) {
        MiniAppUtil.openCardMiniApp(requireActivity(), cardComList)
    }

    /**
     * Nothing happens on this click in this screen.
     */
    override fun onMoreCredentialsClick(miniAppUrl: String) {

    }

    override fun onAddCredentialsClick() {

    }

    override fun onDetach() {
        super.onDetach()
        // Disposing the pending request stops its callbacks from running after the fragment has
        // left its activity.
        disposable?.dispose()
    }
}
