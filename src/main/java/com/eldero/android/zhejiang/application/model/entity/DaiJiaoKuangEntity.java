/*
 * Serializable holder of string fields for one payment record, described by the field notes below,
 * plus a list of string maps. Every field is reached only through native getters and setters.
 */
package com.eldero.android.zhejiang.application.model.entity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class DaiJiaoKuangEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	private String PAYER;//付款相对人
	/**
	 * Amounts are kept as Strings, so no arithmetic or rounding happens in this class. Callers
	 * that sum or compare them must parse first, and a non-numeric value fails at that point, not
	 * here.
	 */
	private String amount;//环保费
	private String money;//每月征收票据
	private String date;//缴费日期
	private String condition;//缴费状态
	private String allmoney;//总金额
	private String jiaokuangid;//缴款id
	private String CHITCODE;//缴款编号
	private String BELONGCHITCODE;//缴款书编号
	/*
	 * 缴款单位相关
	 */
	/**
	 * 征收机关行政区划
	 */
	private String xingzhengquhua;
	/**
	 * 征收单位编码
	 */
	private String zhishoudanweibianma;
	/**
	 * 征收单位名称
	 */
	private String zhishoudanweiname;
	/**
	 * 征收项目
	 */
	private String zhishouproject;
	/**
	 * 计量单位
	 */
	private String jiliangdanwei;

	/**
	 * Like the other fields, these start null, since the class has only an empty constructor.
	 */
	private String fujiainfo;
	/**
	 * A String rather than a boolean, so callers test it by string comparison and must allow for
	 * null.
	 */
	private String isKaiPiao;
	/**
	 * Each map holds string keys and values. ArrayList, HashMap and String are all Serializable,
	 * so the whole list travels with the entity when it is serialized.
	 */
	private ArrayList<HashMap<String, String>> listmap;

	static {
		fixHelper.fixfunc(new int[]{6749, 6750, 6751, 6752, 6753, 6754, 6755, 6756, 6757, 6758, 6759, 6760, 6761, 6762,
				6763, 6764, 6765, 6766, 6767, 6768, 6769, 6770, 6771, 6772, 6773, 6774, 6775, 6776, 6777, 6778, 6779,
				6780, 6781, 6782, 6783});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}

	public DaiJiaoKuangEntity(){}

	public native String getFujiainfo();

	public native void setFujiainfo(String fujiainfo);

	public native String getIsKaiPiao();

	public native void setIsKaiPiao(String isKaiPiao);

	public native String getZhishoudanweiname();

	public native void setZhishoudanweiname(String zhishoudanweiname);

	public native String getZhishouproject();

	public native void setZhishouproject(String zhishouproject);

	public native String getZhishoudanweibianma();

	public native void setZhishoudanweibianma(String zhishoudanweibianma);

	public native String getXingzhengquhua();

	public native void setXingzhengquhua(String xingzhengquhua);

	public native String getPAYER();

	public native void setPAYER(String pAYER);

	public native String getAmount();

	public native void setAmount(String amount);

	public native String getMoney();

	public native void setMoney(String money);

	public native String getDate();

	public native void setDate(String date);

	public native String getCondition();

	public native void setCondition(String condition);

	public native String getAllmoney();

	public native void setAllmoney(String allmoney);

	public native String getJiaokuangid();

	public native void setJiaokuangid(String jiaokuangid);

	public native String getCHITCODE();

	public native void setCHITCODE(String cHITCODE);

	public native String getBELONGCHITCODE();

	public native void setBELONGCHITCODE(String bELONGCHITCODE);

	public native String getJiliangdanwei();

	public native void setJiliangdanwei(String jiliangdanwei);

	public native ArrayList<HashMap<String, String>> getListmap();

	public native void setListmap(ArrayList<HashMap<String, String>> listmap);
}
