package com.ali.zw.biz.account.model.legal

/**
 * 法人单位信息detailJson中返回体
 * 名称	类型	是否必填	说明	备注
 * uuid	String	是	用户唯一标识
 * userid	String	是	账号ID
 * username	String	是	登录名称
 * orgType	Int	是	组织类别	0：企业
 * realLevel	Int	是	审核标识	0/1/2
 * nbxh	String	是	内部序号	组织机构唯一标识
 * appConEntName	String	是	法人单位名称
 * appConEntType	Object	是	法人单位类型	11：机关法人21：事业单位法人22：社会团体法人23：民办非企业单位（法人）24：基金会法人25：宗教活动场所法人42：农民专业合作社法人71：企业
 * appConRegNo	String	是	法人单位注册号
 * appConEntUniCode	String	是	证件号码/统一社会信用代码
 * appConRegOrg	Object	是	成立日期
 * appConLoc	String	是	法人单位住所地址
 * appConMgrScope	String	是	法人相关机构业务经营范围
 * xzqh	String	是	行政区划码
 * credit	String	否	信用评级
 * email	String	否	邮箱地址	法人相关机构邮箱地址
 * uniscid	String	是	统一社会信用代码
 * agentPhone	String	是	注册人手机号
 * agentName	String	是	注册人姓名
 * agentCard	String	是	注册人证件号码	可做默认法定代表人的值
 */
class LegalInfoBean(
    val uuid: String,
    val userid: String,
    val username: String,
    val orgType: Int,
    val realLevel: Int,
    val nbxh: String,
    val appConEntName: String,
    val appConEntType: Any,
    val appConRegNo: String,
    val appConEntUniCode: String,
    val appConRegOrg: Any,
    val appConLoc: String,
    val appConMgrScope: String,
    val xzqh: String,
    val credit: String?,
    val email: String?,
    val uniscid: String,
    val agentPhone: String,
    val agentName: String,
    val agentCard: String
)
