package com.alipay.mobileapp.biz.rpc.dynamic.conf.vo;

import com.alipay.mobileapp.core.model.dynamic.conf.vo.AppDynamicConfTabVO;

import java.io.Serializable;
import java.util.List;

/**
 * tab动态配置信息返回参数
 * Title: AppDynamicConfRes.java
 */

public class AppDynamicConfRes implements Serializable{
	//结果状态标识
	public boolean success;
    //结果状态描述
	public String message;
	
	//tab配置信息
	public List<AppDynamicConfTabVO> appDynamicConfTabVOList;

}
