/*
 * Serializable record of fourteen strings for one payment slip: enterprise and payer, total and
 * item amounts, item name, unit, count and standard, the notice and payment-list numbers, two item
 * codes, a calculation start date and a maximum surcharge. Every value, including money and dates,
 * is kept as text and reached only through native getter and setter pairs. serialVersionUID is
 * fixed at 1, so serialized copies stay readable while the field set remains compatible.
 */
package com.eldero.android.zhejiang.application.model.entity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class UserPayZhifudanEntity implements Serializable{
	
	private static final long serialVersionUID = 1L;

	/*
	 * 	•ENTERNAME 企业名称
		•PAYER 付款方
		•TOTALMONEY 合计金额
		•CHITNAME 项目名称
		•METRICUNIT 计量单位
		•CHCOUNT 处罚次数 
		•CHARGESTANDARD "项目标准
		•CHMONEY 
		•NOTICENO 缴款文号
		•BELONGCHITCODE 所属项目编号
		•CHITCODE 项目编号
		•STARTCALCDATE 开始计算日期
		•MAXPAYMENT 最大加收金额
		•PAYLISTNO 缴款编号*/
	 private String ENTERNAME;//企业名称
	 private String PAYER;// 付款单位
	 /**
	  * Stored separately from CHMONEY; nothing in this class checks that the item amounts agree
	  * with the total.
	  */
	 private String TOTALMONEY;//合计金额
	 private String CHITNAME;//项目名称
	 private String METRICUNIT;//计量单位
	 /**
	  * CHCOUNT is text, so it must be parsed before use as a count, for example when multiplied by
	  * CHARGESTANDARD.
	  */
	 private String CHCOUNT;//处罚次数
	 private String CHARGESTANDARD;//项目标准
	 private String CHMONEY;//金额
	 private String NOTICENO;//缴款文号
	 /**
	  * BELONGCHITCODE and CHITCODE are independent strings; this class keeps no link between a
	  * code and the code it belongs to.
	  */
	 private String BELONGCHITCODE;//所属项目编号
	 private String CHITCODE;// 项目编号
	 private String STARTCALCDATE;// 开始计算日期
	 /**
	  * Like the other amounts, MAXPAYMENT is text and must be parsed before it can cap any
	  * computed surcharge.
	  */
	 private String MAXPAYMENT;// 最大加收金额
	 private String PAYLISTNO;// 缴款编号
	 
	 // native method bodies are bound by fixHelper
	 static {
		fixHelper.fixfunc(new int[]{9399, 9400, 9401, 9402, 9403, 9404, 9405, 9406, 9407, 9408, 9409, 9410, 9411, 9412,
				9413, 9414, 9415, 9416, 9417, 9418, 9419, 9420, 9421, 9422, 9423, 9424, 9425, 9426, 9427});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	 
	 /**
	  * All fourteen fields start as null.
	  */
	 public UserPayZhifudanEntity() {
		
	}

	public native String getENTERNAME();

	public native void setENTERNAME(String eNTERNAME);

	public native String getPAYER();

	public native void setPAYER(String pAYER);

	public native String getTOTALMONEY();

	public native void setTOTALMONEY(String tOTALMONEY);

	public native String getCHITNAME();

	public native void setCHITNAME(String cHITNAME);

	public native String getMETRICUNIT();

	public native void setMETRICUNIT(String mETRICUNIT);

	public native String getCHCOUNT();

	public native void setCHCOUNT(String cHCOUNT);

	public native String getCHARGESTANDARD();

	public native void setCHARGESTANDARD(String cHARGESTANDARD);

	public native String getCHMONEY();

	public native void setCHMONEY(String cHMONEY);

	public native String getNOTICENO();

	public native void setNOTICENO(String nOTICENO);

	public native String getBELONGCHITCODE();

	public native void setBELONGCHITCODE(String bELONGCHITCODE);

	public native String getCHITCODE();

	public native void setCHITCODE(String cHITCODE);

	public native String getSTARTCALCDATE();

	public native void setSTARTCALCDATE(String sTARTCALCDATE);

	public native String getMAXPAYMENT();

	public native void setMAXPAYMENT(String mAXPAYMENT);

	public native String getPAYLISTNO();

	public native void setPAYLISTNO(String pAYLISTNO);
	 
	 
	
	 
}
