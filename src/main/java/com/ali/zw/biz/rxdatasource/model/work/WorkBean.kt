package com.ali.zw.biz.rxdatasource.model.work

import com.google.gson.annotations.SerializedName

/**
 * 政务服务事项行
 *
 * level: 1-2-3-，3是细项 1是主项 2是子项
 *
 * @param workId 事项编码
 * @param title 事项名称
 * @param department 所属部门
 * @param subStructBasicInfoDTOList 子项dto
 * @param basicInfoDTOList 细项dto, 根据level 选取
 * @param itemId 事项su id
 *
 */
class WorkBean(
    @SerializedName("localInnerCode")
    val workId:String,
    @SerializedName("matName")
    val title:String,
    val subStructBasicInfoDTOList:MutableList<WorkBean>?, //只有主项有
    private val basicInfoDTOList:MutableList<WorkBean>?, //只有有子项才有
    var url:String?,//用于查看，自行拼接
    @SerializedName("leadDept")
    val department:String,
    @SerializedName("jurisCode")
    val regionCode:String,
    val itemId:String) {

   var showSubWorks = false
    var level = 3

    /**
     * Level 2 returns basicInfoDTOList and level 1 returns subStructBasicInfoDTOList; either
     * throws if that list is null. Level 3 and any other value give an empty list.
     */
    fun getSubWork():List<WorkBean>{
        return when(level){
            2->{
                 basicInfoDTOList!!
            }
            1->{
                 subStructBasicInfoDTOList!!
            }
            else->emptyList()
        }

    }

    /**
     * True for any level other than 3, not only levels 1 and 2.
     */
    fun canHasSubItem() = level!=3
}
