/*
 * Lets the user search work items within a chosen region and open one. The region comes from
 * creation arguments or app defaults and can be changed through SelectAreaActivity. The keyboard
 * search action sends the query to WorkFilterPresenter, keeping only the latest subscription, and
 * its results fill the list or reveal the empty label. Row taps reach onSearchWorkClick through
 * the binder observer and open the detail screen.
 */
package com.ali.zw.biz.search.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.ali.zw.biz.rxdatasource.ExceptionResolver
import com.ali.zw.common.smartrefresh.SmartRefreshMultiTypeFragment
import com.ali.zw.common.uikit.exhibition.decoration.GeneralDecoration
import com.ali.zw.framework.tools.LogUtil
import com.ali.zw.framework.tools.RegionUtil
import com.ali.zw.framework.tools.Tools
import com.midanor.zhengwuwang.activity.SelectAreaActivity
import com.midanor.zjzwfw.feature.microservice.filter.WorkFilterPresenter
import com.eldero.android.zhejiang.activity.R

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import me.drakeet.multitype.MultiTypeAdapter

/**
 * 事项搜索
 */
class SearchWorkFragment : SmartRefreshMultiTypeFragment(), OnSearchWorkClickObserver {

    companion object {

        /**
         * Stores the region under the keys "code" and "name", which onCreate reads back.
         */
        @JvmStatic
        fun getInstance(areaCode: String, areaName: String): SearchWorkFragment {
            val instance = SearchWorkFragment()
            val bundle = Bundle()
            bundle.putString("code", areaCode)
            bundle.putString("name", areaName)
            instance.arguments = bundle
            return instance
        }
    }

    lateinit var etSearch: EditText

    lateinit var tvCity: TextView

    lateinit var ivClear: ImageView

    lateinit var tvCancel: TextView

    lateinit var tvEmpty: TextView

    // 搜索 code
    var regionCode: String = RegionUtil.getAppRegionCode()

    // 搜索 name
    var regionName: String = RegionUtil.getAppRegionCounty().removeSuffix("本级")

    private var searchKey: String = ""

    var disposable: Disposable? = null

    val presenter = WorkFilterPresenter()

    override fun registerBinders(multiTypeAdapter: MultiTypeAdapter) {
        val viewBinder = SearchWorkViewBinder()
        // Subscribing here lets row taps from the binder call onSearchWorkClick on this fragment.
        viewBinder.onItemClick.addObserver(this)
        multiTypeAdapter.register(SearchWorkBean::class.java, viewBinder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing keys fall back to the app region, and the suffix 本级 is trimmed from the name
            // in both paths.
            regionCode = it.getString("code", RegionUtil.getAppRegionCode())
            regionName = it.getString("name", RegionUtil.getAppRegionCounty()).removeSuffix("本级")
        }
        LogUtil.d("regionCode = $regionCode , regionName = $regionName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        etSearch = view.findViewById(R.id.et_search)
        tvCancel = view.findViewById(com.ali.zw.jupiter.R.id.tv_cancel)
        tvCity = view.findViewById(R.id.tv_city)
        ivClear = view.findViewById(R.id.iv_clear)
        tvEmpty = view.findViewById(R.id.tv_empty)
        tvEmpty.text = "暂无搜索结果"
        // Pull-to-refresh and load-more are switched off, so the list changes only through search
        // and region selection.
        prlContent.setEnableRefresh(false)
        prlContent.setEnableLoadMore(false)
        etSearch.hint = "请搜索您需要的事项或服务"
        tvCancel.setOnClickListener {
            activity?.finish()
        }
        setCityName(regionName)
        ivClear.setOnClickListener {
            etSearch.text.clear()
        }
        rvContent.addItemDecoration(GeneralDecoration.Builder().build())
        // Only the search action runs a query; returning false reports the action as unhandled, so
        // the editor's default handling still runs.
        etSearch.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    // Hides the soft keyboard only while the input method is active, then reads
                    // the text and requests the first page.
                    val inputMethodManager = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    if (inputMethodManager.isActive) {
                        inputMethodManager.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                    }
                    searchKey = etSearch.text.toString()
                    search(regionCode, searchKey, 1)
                }
            }
            return@setOnEditorActionListener false
        }
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Shows the clear icon whenever there is text, regardless of focus.
            override fun afterTextChanged(s: Editable) {
                searchKey = etSearch.text.toString()
                if (searchKey.isNotEmpty()) {
                    ivClear.visibility = View.VISIBLE
                } else {
                    ivClear.visibility = View.GONE
                }
            }
        })
        etSearch.setOnFocusChangeListener { _, hasFocus ->
            searchKey = etSearch.text.toString()
            // On focus change the icon needs both focus and text, so leaving the field hides it.
            if (hasFocus && searchKey.isNotEmpty()) {
                ivClear.visibility = View.VISIBLE
            } else {
                ivClear.visibility = View.GONE
            }
        }
        tvCity.setOnClickListener {
            // The picker's result arrives in onActivityResult, which reads its "code" and "name"
            // extras.
            startActivityForResult(SelectAreaActivity.intentFor(context, 0), 11)
        }
    }

    private fun setCityName(cityName: String) {
        // Names longer than three characters become their first two plus "...": a four-character
        // name shows two characters and the ellipsis, a three-character one stays whole.
        tvCity.text = if (cityName.length > 3) {
            cityName.substring(0, 2) + "..."
        } else {
            cityName
        }
    }

    override fun setupViewStubRes() {
        super.setupViewStubRes()
        setActionBarLayoutRes(R.layout.include_search_header)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.d("onActivityResult")
        if (resultCode == Activity.RESULT_OK && data != null) {
            val code = data.getStringExtra("code")
            val name = data.getStringExtra("name")
            // A result missing either extra leaves the current region and list untouched.
            if (code == null || name == null) {
                return
            }
            LogUtil.d("code = $code , name = $name")
            // The list is emptied before the region switches; resetting the text hides the clear
            // icon through the watcher, and no search runs until the user submits again.
            applyListDataChanged(emptyList())
            regionCode = code
            regionName = name.removeSuffix("本级")
            setCityName(regionName)
            etSearch.setText("")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRefreshData() {
    }

    override fun onLoadMoreData() {
    }

    fun search(regionCode: String, key: String?, pageNo: Int) {
        if (key == null) {
            return
        }
        // Disposing the previous subscription means only the newest query's response can update
        // the list.
        disposable?.dispose()
        disposable = presenter.searchWork(regionCode, key, 1, 20)
                .subscribe(Consumer {
                    // An empty result hides the list and shows the empty label; any other result
                    // reverses that before the list is replaced.
                    if (it.isEmpty()) {
                        tvEmpty.visibility = View.VISIBLE
                        rvContent.visibility = View.GONE
                    } else {
                        tvEmpty.visibility = View.GONE
                        rvContent.visibility = View.VISIBLE
                    }
                    applyListDataChanged(it)
                }, Consumer {
                    // Errors become a user message through ExceptionResolver, shown as a toast,
                    // and the list stays as is.
                    Tools.showToast(ExceptionResolver.msgFor(it))
                })
    }

    override fun onSearchWorkClick(name: String) {
        // Opens the detail screen for the tapped name in the currently selected region.
        startActivity(SearchResultDetailActivity.intentFor(
                activity,
                name,
                "work",
                regionCode,
                3,
                "01,02,03,04,05"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any pending search so its callback cannot touch views that no longer exist.
        disposable?.dispose()
    }
}
