/*
 * Provides a region-scoped search screen: the user types a keyword, presses the keyboard's search
 * key, and the results fill a list of SearchWorkBean rows. The region comes from the fragment
 * arguments or the app default, and can be changed through an area picker whose result clears the
 * list and the search box. Each new search disposes the previous subscription, and the last one is
 * disposed when the view is destroyed. Tapping a row calls onSearchWorkClick, which opens a detail
 * screen for that name in the current region.
 */
package com.midanor.zhengwuwang.fragment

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

import com.midanor.dtbase.R
import com.midanor.dtview.decoration.GeneralDecoration
import com.midanor.zhengwuwang.activity.SearchResultDetailActivity
import com.midanor.zhengwuwang.activity.SelectAreaActivity
import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.RegionUtil
import com.ali.zw.framework.tools.LogUtil
import com.midanor.zjzwfw.core.widget.SmartRefreshMultiTypeFragment
import com.midanor.zjzwfw.feature.microservice.filter.WorkFilterPresenter
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver

import io.reactivex.disposables.Disposable

import me.drakeet.multitype.MultiTypeAdapter

class SearchWorkFragment : SmartRefreshMultiTypeFragment(), OnSearchWorkClickObserver {
    lateinit var etSearch: EditText
    lateinit var tvCancel: TextView
    lateinit var tvCity: TextView
    lateinit var ivClear: ImageView
    lateinit var tvEmpty: TextView
    val presenter = WorkFilterPresenter()
    /**
     * Rewritten on every text change, focus change and search action, so it holds the box's
     * current text.
     */
    private var searchKey = ""

    /**
     * Defaults taken at construction; onCreate overwrites them from the arguments and
     * onActivityResult from the area picker.
     */
    var regionCode = RegionUtil.getAppRegionCode()
    /**
     * The suffix 本级 is stripped at every point where a region name is stored: here, in onCreate
     * and after an area is picked.
     */
    var regionName = RegionUtil.getAppRegionCounty().removeSuffix("本级")

    /**
     * 注册ViewBinder
     *
     * @param multiTypeAdapter
     */
    override fun registerBinders(multiTypeAdapter: MultiTypeAdapter) {
        // Registers this fragment as an observer of the binder's item clicks before the binder is
        // mapped to SearchWorkBean.
        val binder = SearchWorkViewBinder()
        binder.onItemClick.addObserver(this)
        multiTypeAdapter.register(SearchWorkBean::class.java, binder)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments (not built through getInstance) the field defaults stand; getString
        // falls back to the default when a key is missing or its value is null.
        arguments?.let {
            regionCode = it.getString("code", RegionUtil.getAppRegionCode())
            regionName = it.getString("name", RegionUtil.getAppRegionCounty()).removeSuffix("本级")
        }
        LogUtil.d("regionCode = $regionCode , regionName = $regionName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        etSearch = view.findViewById(R.id.et_search)
        tvCancel = view.findViewById(R.id.tv_cancel)
        tvCity = view.findViewById(R.id.tv_city)
        ivClear = view.findViewById(com.eldero.android.zhejiang.activity.R.id.iv_clear)
        tvEmpty = view.findViewById(R.id.tv_empty)

        tvEmpty.text = "暂无搜索结果"
        // Refresh and load-more are both turned off, so the empty onRefreshData and onLoadMoreData
        // never fire; data arrives only through search.
        getPrlContent().setEnableRefresh(false)
        getPrlContent().setEnableLoadMore(false)
        etSearch.hint = "请搜索您需要的事项或服务"
        tvCancel.setOnClickListener {
            activity?.finish()
        }
        // Must come after tvCity is looked up above, since setCityName writes to it.
        setCityName(regionName)

        // Clearing the text triggers afterTextChanged, which hides this icon again.
        ivClear.setOnClickListener {
            etSearch.text.clear()
        }

        rvContent.addItemDecoration(GeneralDecoration.Builder().build())


        // Only IME_ACTION_SEARCH starts a search; returning false leaves the action unconsumed, so
        // the editor's default handling still runs.
        etSearch.setOnEditorActionListener { v, actionId, event ->

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // 隐藏键盘
                val imm = v.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm.isActive) {
                    imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
                }
                searchKey = etSearch.text.toString()
                search(regionCode, searchKey, 1)
            }
            false
        }

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Shows the clear icon only while the box holds text.
            override fun afterTextChanged(s: Editable) {
                searchKey = etSearch.text.toString()
                if (searchKey.isNotEmpty()) {
                    ivClear.visibility = View.VISIBLE
                } else {
                    ivClear.visibility = View.GONE
                }
            }
        })
        // Unlike the watcher, this also checks focus: losing focus hides the clear icon even when
        // text remains.
        etSearch.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            searchKey = etSearch.text.toString()
            if (hasFocus && searchKey.isNotEmpty()) {
                ivClear.visibility = View.VISIBLE
            } else {
                ivClear.visibility = View.GONE
            }
        }

        tvCity.setOnClickListener {
            //跳转选择城市页面
            startActivityForResult(SelectAreaActivity.intentFor(context, 0), 11)
        }
    }

    /**
     * Names longer than three characters are cut to their first two plus "...": a four-character
     * name ABCD shows as AB..., while a three-character name shows whole.
     */
    private fun setCityName(regionName: String) {
        tvCity.text = if (regionName.length > 3) {
            "${regionName.substring(0, 2)}..."
        } else {
            regionName
        }
    }

    override fun setupViewStubRes() {
        super.setupViewStubRes()
        setActionBarLayoutRes(com.eldero.android.zhejiang.activity.R.layout.include_search_header)
    }

    override fun onRefreshData() {

    }

    override fun onLoadMoreData() {

    }


    companion object {
        @JvmStatic
        fun getInstance(areaCode: String, areaName: String): SearchWorkFragment {
            val result = SearchWorkFragment()
            val bundle = Bundle()
            bundle.putString("code", areaCode)
            bundle.putString("name", areaName)
            result.arguments = bundle
            return result
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtil.d("onActivityResult")
        // Needs an OK result with both extras present; otherwise the region, list and search box
        // stay as they were.
        if (resultCode == Activity.RESULT_OK && data != null) {
            val code = data.getStringExtra("code")
            val name = data.getStringExtra("name")
            if (code == null || name == null) return
            LogUtil.d("code = $code , name = $name")
            // Old results are cleared before the region switches, so rows from the previous region
            // don't linger; no new search runs until the user searches again.
            applyListDataChanged(emptyList())
            regionCode = code
            regionName = name.removeSuffix("本级")
            setCityName(regionName)
            // Clearing the box also hides the clear icon through the text watcher.
            etSearch.setText("")
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    /**
     * The latest search subscription; replaced on each search and disposed in onDestroyView.
     */
    var disposable: Disposable? = null
    fun search(regionCode: String, key: String?, pageNo: Int) {
        // A null key returns without disposing the earlier subscription; an empty key still
        // searches.
        if (key == null) return
        // Disposing first keeps a slower earlier response from overwriting the results of a newer
        // search.
        disposable?.dispose()
        disposable = presenter.searchWork(regionCode, key, 1, 20).subscribe({ list ->
            if (list.isEmpty()) {
                tvEmpty.visibility = View.VISIBLE
                rvContent.visibility = View.GONE
            } else {
                tvEmpty.visibility = View.GONE
                rvContent.visibility = View.VISIBLE
            }
            applyListDataChanged(list)
        }, {
            // On error, only a toast with the message from ExceptionResolver is shown; the list
            // and visibility stay unchanged.
            Tools.showToast(ExceptionResolver.msgFor(it))
        })
    }

    override fun onSearchWorkClick(name: String) {
        // Uses regionCode as it is at click time, so the most recently picked region applies.
        startActivity(SearchResultDetailActivity.intentFor(activity, name, "work", regionCode, 3, "01,02,03,04"))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending response from touching views after they are destroyed.
        disposable?.dispose()
    }


}
