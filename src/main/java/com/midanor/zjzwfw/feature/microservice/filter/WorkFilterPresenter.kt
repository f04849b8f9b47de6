/*
 * Wraps ChoreRepo and SearchRepo queries for a work-item filter screen, delivering each Single's
 * result on the Android main thread. Methods that take a forPerson flag send it to the repo as "1"
 * when true and "2" when false. getWorkList chooses a topic or department query, then flattens
 * each item and its sub-items into one list. searchRepo is a shared singleton used only by
 * searchWork; every other method goes through repo.
 */
package com.midanor.zjzwfw.feature.microservice.filter

import com.ali.zw.biz.rxdatasource.model.AreaBean
import com.ali.zw.biz.rxdatasource.model.LocationBean
import com.ali.zw.biz.rxdatasource.model.WorkCategoryBean
import com.ali.zw.biz.rxdatasource.model.work.DepartmentBean
import com.ali.zw.biz.rxdatasource.model.work.TopicBean
import com.ali.zw.biz.rxdatasource.model.work.WorkBean
import com.ali.zw.biz.rxdatasource.module.chore.ChoreRepo
import com.ali.zw.biz.rxdatasource.module.search.SearchRepo
import com.ali.zw.biz.search.activity.SearchWorkBean
import com.ali.zw.framework.tools.RegionUtil

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class WorkFilterPresenter {

    /**
     * Set only by the one-argument constructor; after the no-argument constructor, any repo-backed
     * call throws UninitializedPropertyAccessException.
     */
    private lateinit var repo: ChoreRepo

    constructor()

    constructor(repo : ChoreRepo) {
        this.repo = repo
    }

    private val searchRepo = SearchRepo.getInstance()

    /**
     * 获取部门列表
     */
    fun getDepartmentList(cityCode: String, forPerson: Boolean) : Single<List<DepartmentBean>> {
        return repo.getDepartments(if (forPerson) "1" else "2", cityCode)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取主题列表
     */
    fun getTopicList(cityCode: String, forPerson: Boolean) : Single<List<TopicBean>> {
        return repo.getTopics(if (forPerson) "1" else "2", cityCode)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 浙里热点
     */
    fun getHotSpotList(): Single<List<WorkCategoryBean>> {
        return repo.getHotSpots(RegionUtil.getAppRegionCode(), true)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取事项列表
     */
    fun getWorkList(forPerson: Boolean, cityCode: String, topicId: String?, departmentCode: String?, pageNo: Int, pageSize: Int) : Single<Pair<Int, List<WorkBean>>> {
        // topicId wins when both filters are given; when both are null, the department query runs
        // with a null departmentCode.
        var obs : Single<List<WorkBean>> = if (topicId != null) {
            getWorkListByTopic(forPerson, cityCode, topicId, pageNo, pageSize)
        } else if (departmentCode != null) {
            getWorkListByDepartment(forPerson, cityCode, departmentCode, pageNo, pageSize)
        } else {
            getWorkListByDepartment(forPerson, cityCode, departmentCode, pageNo, pageSize)
        }
        // The first value counts the top-level items before flattening, e.g. 3 items where one
        // contributes 2 sub-works yields Pair(3, a list of 5).
        return obs.map { list ->
            Pair(list.size, flatList(list))
        }
    }

    fun searchWork(regionCode : String, key : String, pageNo: Int, pageSize: Int) : Single<List<SearchWorkBean>> {
        return searchRepo.searchWork(regionCode, key, pageNo, pageSize)
                .observeOn(AndroidSchedulers.mainThread()).map {
                    val arrayList = arrayListOf<SearchWorkBean>()
                    // A null suggest list yields an empty result rather than an error.
                    it.suggest?.forEach { word ->
                        arrayList.add(SearchWorkBean(word))
                    }
                    arrayList
                }
    }

    /**
     * 平铺列表
     */
    private fun flatList(origin: List<WorkBean>) : List<WorkBean> {
        var list = arrayListOf<WorkBean>()
        // Mutates level on the original beans, so the input list's items are changed as well as
        // returned.
        origin.forEach {
            it.level = 1
            list.add(it)
            // Every entry of subStructBasicInfoDTOList is marked level 2 whether or not it is
            // appended below.
            it.subStructBasicInfoDTOList?.forEach { sub ->
                sub.level = 2
            }
            // Sub-works follow directly after their parent, keeping parent/child order in the flat
            // list.
            if (it.canHasSubItem() && it.getSubWork().isNotEmpty()) {
                list.addAll(it.getSubWork())
            }
        }
        // Returns a read-only copy of the working ArrayList.
        return list.toList()
    }

    private fun getWorkListByTopic(forPerson: Boolean, cityCode: String, topicId: String, pageNo: Int, pageSize: Int): Single<List<WorkBean>> {
        // Only page.list is kept; any other paging fields from the response are dropped here.
        return repo.filterWorkItemsByTopic(if (forPerson) "1" else "2", cityCode, topicId, pageNo, pageSize)
                .map { page -> page.list }
                .observeOn(AndroidSchedulers.mainThread())
    }

    private fun getWorkListByDepartment(forPerson: Boolean, cityCode: String, departmentCode: String?, pageNo: Int, pageSize: Int): Single<List<WorkBean>> {
        return repo.filterWorkItemsByDepartment(if (forPerson) "1" else "2", cityCode, departmentCode, pageNo, pageSize)
                .map { page -> page.list }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取第三方跳转url
     */
    fun getLinkUrl(qlInnerCode: String, departmentName: String): Single<String> {
        return repo.getLinkUrl(qlInnerCode, departmentName)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 热点二级分类
     */
    fun getWorkCategories(spotId: String) : Single<WorkCategoryBean> {
        // Uses the app-wide region code rather than a caller-supplied city code, like
        // getHotSpotList.
        return repo.getWorkCategoryInHotSpot(RegionUtil.getAppRegionCode(), true, spotId)
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 逆地址解析
     */
    fun getLocation(lat: String, lon: String) : Single<LocationBean>{
        // The repo receives longitude first, the reverse of this method's parameter order, e.g.
        // lat "30.2", lon "120.1" becomes "120.1,30.2".
        return repo.getLocation("$lon,$lat")
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 地址区域
     */
    fun getAreaInfo(parentCode: String): Single<List<AreaBean>> {
        return repo.getAreaInfo(parentCode)
                .observeOn(AndroidSchedulers.mainThread())
    }
}
