/*
 * Lets the user pick an area level by level, with one tab per level above a list of that level's
 * entries. Selecting a tab loads the children of the code stored in that tab's AreaBean through
 * the presenter, and getArea fills the list. A tap in the list comes back through onSelectArea,
 * which updates the level beans, rebuilds the tabs and selects the next tab, and that starts the
 * next load. At the third level, or when a level has no entries, the callback receives
 * comma-joined names and codes and the window closes.
 */
package com.midanor.zjzwfw.feature.microservice.widget

import android.content.Context
import android.support.design.widget.TabLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.animation.Animation

import com.midanor.zhengwuwang.utils.Tools
import com.midanor.zjzwfw.feature.microservice.filter.OnSelectAreaObserver
import com.midanor.zjzwfw.feature.microservice.filter.SelectAreaBinder
import com.midanor.zjzwfw.feature.microservice.filter.WorkFilterPresenter
import com.midanor.zjzwfw.rxdatasource.ExceptionResolver
import com.ali.zw.biz.rxdatasource.model.AreaBean
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo
import com.eldero.android.zhejiang.activity.R

import io.reactivex.disposables.Disposable

import me.drakeet.multitype.MultiTypeAdapter

import razerdp.basepopup.BasePopupWindow

class SelectAreaPopupWindow(context: Context, val parentCode: String, private val callback: (String, String) -> Unit) : BasePopupWindow(context), OnSelectAreaObserver {


    /**
     * Holds the pending area request; getArea replaces it on every load, and onDismiss disposes
     * it.
     */
    var disposable: Disposable? = null

    var tabLayout: TabLayout = findViewById(R.id.tab_layout_select_area)
    var rvSelectArea: RecyclerView = findViewById(R.id.rv_select_area)
    var multiTypeAdapter = MultiTypeAdapter()

    val presenter = WorkFilterPresenter(ChoreRepo.getInstance())
    /**
     * Which level is being browsed: 0, 1 or 2. Both getArea and onSelectArea branch on it.
     */
    var currentPosition = 0
    /**
     * For each level bean, uniqueCode is the code whose children that tab lists (the item picked
     * one level up), name is the tab text, and id is the list index picked at that level, with -1
     * for none.
     */
    var cityAreaBean: AreaBean = AreaBean("330000", "请选择")
    var disAreaBean: AreaBean = AreaBean("", "")
    var townAreaBean: AreaBean = AreaBean("", "")

    init {
        // Touching outside does not close the window, so the close icon or a completed selection
        // are the only ways shown here.
        isAllowDismissWhenTouchOutside = false
        findViewById<View>(R.id.iv_select_area_close).setOnClickListener {
            dismiss()
        }
        multiTypeAdapter.register(AreaBean::class.java, SelectAreaBinder().apply { this.onItemClick.addObserver(this@SelectAreaPopupWindow) })
        rvSelectArea.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rvSelectArea.adapter = multiTypeAdapter
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                val areaBean = tab?.tag as AreaBean
                currentPosition = tab!!.position
                getArea(areaBean.uniqueCode)
            }
        })
        // The listener is already attached, so adding the first tab to the empty layout selects it
        // and starts the first load.
        setTabLayout(cityAreaBean)

    }

    private fun getArea(parentCode: String) {
        // Drops an earlier pending load, for example the one set off by rebuilding the tabs, so
        // its late result cannot overwrite this level's list.
        disposable?.dispose()
        rvSelectArea.visibility = View.GONE
        disposable = presenter.getAreaInfo(parentCode).subscribe({
            val position = when (currentPosition) {
                0 -> cityAreaBean.id
                1 -> disAreaBean.id
                else -> townAreaBean.id
            }
            // leave out the entries standing for the parent level itself
            val list = it.filterNot { bean -> bean.name.contains("本级") }
            // Example: a stored index of 5 with only 3 entries, or -1 after a new parent was
            // picked, leaves no entry marked.
            if (list.size > position && position != -1) {
                list[position].select = true
            }
            multiTypeAdapter.items = list
            // no deeper level left: report the selection made so far
            if (multiTypeAdapter.items.size == 0) {
                // The names stop at the district, while the codes also include townAreaBean's
                // code, which is the district picked.
                val areaName = "浙江省," + cityAreaBean.name + "," + disAreaBean.name
                val areaCode = cityAreaBean.uniqueCode + "," + disAreaBean.uniqueCode + "," + townAreaBean.uniqueCode
                callback(areaName, areaCode)
                dismiss()
            } else {
                if (position != -1) {
                    rvSelectArea.smoothScrollToPosition(position)
                } else {
                    rvSelectArea.smoothScrollToPosition(0)
                }
                multiTypeAdapter.notifyDataSetChanged()
                rvSelectArea.visibility = View.VISIBLE
            }
        }, { Tools.showToast(ExceptionResolver.msgFor(it)) })
    }

    override fun onSelectArea(bean: AreaBean, position: Int) {
        // Each step saves the pick into the current level's bean, then moves the picked code down
        // into the next level's bean so that the next tab loads its children.
        when (currentPosition) {
            0 -> {
                cityAreaBean.name = bean.name
                cityAreaBean.id = position
                disAreaBean.id = -1
                disAreaBean.name = "请选择"
                disAreaBean.uniqueCode = bean.uniqueCode
                // Rebuilding the tabs selects the first tab, and selecting tab 1 then loads the
                // districts. getArea disposes the first of those two loads.
                setTabLayout(cityAreaBean, disAreaBean)
                currentPosition = 1
                tabLayout.getTabAt(currentPosition)?.select()
            }
            1 -> {
                disAreaBean.name = bean.name
                disAreaBean.id = position
                townAreaBean.name = "请选择"
                townAreaBean.uniqueCode = bean.uniqueCode
                setTabLayout(cityAreaBean, disAreaBean, townAreaBean)
                currentPosition = 2
                tabLayout.getTabAt(currentPosition)?.select()
            }
            2 -> {
                val name = "浙江省," + cityAreaBean.name + "," + disAreaBean.name + "," + bean.name
                // The first code is cityAreaBean's own code, and each later code is one level
                // deeper. The town's code comes last, taken straight from the tapped bean.
                val code = cityAreaBean.uniqueCode + "," + disAreaBean.uniqueCode + "," + townAreaBean.uniqueCode + "," + bean.uniqueCode
                callback(name, code)
                dismiss()
            }
        }
    }


    private fun setTabLayout(vararg areaBean: AreaBean) {
        // Rebuilding from scratch removes tabs for levels below the one just picked.
        tabLayout.removeAllTabs()
        areaBean.forEach {
            val tab = tabLayout.newTab()
            tab.text = it.name
            tab.tag = it
            tabLayout.addTab(tab)
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return getTranslateVerticalAnimation(1F, 0F, 400)
    }

    override fun onCreateDismissAnimation(): Animation {
        return getTranslateVerticalAnimation(0F, 1F, 400)
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.popup_window_select_area)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops a late response from changing the list or firing the callback after the window has
        // closed.
        disposable?.dispose()
    }
}
