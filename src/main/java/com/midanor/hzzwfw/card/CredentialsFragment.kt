/*
 * Lists the credentials the user has linked, fetched from CardPresenter on each resume and
 * refresh, and opens the card mini app when one is tapped. The fragment is itself the click
 * observer for both item binders, and the type field of each CredentialsBean picks which binder
 * draws it. Each fetched map is wrapped in a CredentialsBean before it is shown. A null, empty or
 * failed result switches to the empty-state views instead. Each new fetch disposes the previous
 * subscription, and detaching disposes the last one.
 */
package com.midanor.hzzwfw.card

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.midanor.dtbase.R
import com.midanor.dtview.observer.OnCredentialsClickObserver
import com.midanor.hzzwfw.utils.MiniAppUtil
import com.ali.zw.framework.tools.Tools
import com.midanor.zjzwfw.core.widget.PageSmartRefreshMultiTypeFragment
import io.reactivex.disposables.Disposable
import me.drakeet.multitype.MultiTypeAdapter

class CredentialsFragment : PageSmartRefreshMultiTypeFragment(), OnCredentialsClickObserver {

    private val presenter = CardPresenter()


    /** 空布局 */
    private lateinit var mIvEmpty: ImageView
    private lateinit var mTvEmpty: TextView

    private var disposable: Disposable? = null


    override fun setupViewStubRes() {
        super.setupViewStubRes()
        emptyLayoutRes = R.layout.stub_list_no_content2
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mIvEmpty = view.findViewById(R.id.iv_empty)
        mTvEmpty = view.findViewById(R.id.tv_empty)
        Glide.with(requireContext()).load(com.eldero.android.zhejiang.activity.R.mipmap.ic_card_empty).into(mIvEmpty)
        // Padding is full on the left and right, half on top and none at the bottom, so a value of
        // 20 gives 20, 10, 20 and 0.
        val padding = Tools.dp2px(Tools.px2dp(20f)).toInt()
        rvContent.apply {
            setBackgroundColor(ContextCompat.getColor(context, com.eldero.android.zhejiang.activity.R.color.transparency))
            setPadding(padding, padding / 2, padding, 0)
        }
    }

    override fun onResume() {
        super.onResume()
        fetchData()
    }

    override fun registerBinders(multiTypeAdapter: MultiTypeAdapter) {

        val showCredentialsViewBinder = ShowCredentialsViewBinder()
        val addCredentialsViewBinder = AddCredentialsViewBinder()
        showCredentialsViewBinder.onItemClick.addObserver(this)
        addCredentialsViewBinder.onItemClick.addObserver(this)
        multiTypeAdapter.run {

            // One class is served by two binders: the linker returns AddCredentialsViewBinder for
            // type 1 and ShowCredentialsViewBinder for any other type.
            register(CredentialsBean::class.java)
                .to(
                    showCredentialsViewBinder,
                    addCredentialsViewBinder
                )
                .withClassLinker {
                    if (it.type == 1) {
                        AddCredentialsViewBinder::class.java
                    } else {
                        ShowCredentialsViewBinder::class.java
                    }
                }


        }
    }


    override fun onRefreshData() {
        fetchData()
    }

    override fun onLoadMoreData() {
    }

    /**
     * Every map becomes a CredentialsBean with type 2, so three fetched cards give three items,
     * all drawn by ShowCredentialsViewBinder.
     */
    private fun onResponse(cardList: MutableList<Map<String, String>>) {
        if (cardList.isEmpty()) {
            onEmpty()
        } else {
            mIvEmpty.visibility = View.GONE
            mTvEmpty.visibility = View.GONE
            val list = mutableListOf<CredentialsBean>()
            cardList.forEach {
                val data = CredentialsBean()
                data.map = it
                data.type = 2
                list.add(data)
            }

            if (list.size == 0) {
                onEmpty()
            } else {
                // The cast changes only the static element type; the list still holds
                // CredentialsBean items.
                onComplete(1, list as MutableList<Any>)
            }
        }
    }


    override fun onItemClick(cardComList: Map<String, String>) {
        MiniAppUtil.openCardMiniApp(requireActivity(), cardComList)
    }

    /**
     * Only item clicks are handled; the more and add callbacks do nothing.
     */
    override fun onMoreCredentialsClick(miniAppUrl: String) {

    }

    override fun onAddCredentialsClick() {

    }

    override fun onDetach() {
        super.onDetach()

        disposable?.dispose()
    }

    /** 加载数据  */
    private fun fetchData() {
        disposable?.dispose()
        disposable = presenter.fetchRelationCardList()
            .subscribe({
                // isNullOrEmpty also covers a null list, which goes to the empty state.
                if (it.isNullOrEmpty()) {
                    onEmpty()
                } else {
                    onResponse(it.toMutableList())
                }
            }, {
                onEmpty()

            })
    }

    /** 显示数据为空  */
    private fun onEmpty() {
        // Empty content is passed as the first page so the shown list is replaced.
        onComplete(1, emptyList())
        mIvEmpty.visibility = View.VISIBLE
        mTvEmpty.visibility = View.VISIBLE
        mTvEmpty.text = "暂无证件"
    }

    companion object {
        @JvmStatic
        fun newInstance() = CredentialsFragment()
    }
}
