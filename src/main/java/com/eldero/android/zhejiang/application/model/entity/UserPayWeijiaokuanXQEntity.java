/*
 * Holds twelve strings describing one payment record, including amounts, a count, codes and a
 * billing date. Every value is kept as text, so any parsing, summing or date formatting is left to
 * the code that uses the record. The class is Serializable with serialVersionUID fixed at 1, and
 * each field is reached only through a native getter and setter pair that becomes usable once the
 * static block has run.
 */
package com.eldero.android.zhejiang.application.model.entity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class UserPayWeijiaokuanXQEntity implements Serializable{
/*
	*NOTICENO 缴款文号
	•TOTALMONEY 本次缴款金额
	•CHITNAME 项目名称
	•CHARGESTANDARD 项目标准
	•CHCOUNT 处罚次数
	•ENTERCODE 税范符统
	•REGICODE 注册号（企业码）
	•MAKEDATE 开票日期
	•PAYER 付款单位
	•ENTERNAME 企业名称
	•METRICUNIT 计量单位
	•CHMONEY 金额*/
	private static final long serialVersionUID = 1L;
	
	private String NOTICENO;
	/**
	 * TOTALMONEY and CHMONEY are text, so they must be parsed before comparing or adding; as
	 * strings, "10" sorts before "9".
	 */
	private String TOTALMONEY;
	private String CHITNAME;
	private String CHARGESTANDARD;
	/**
	 * CHCOUNT is text too, so it has to be parsed before it can be used as a number.
	 */
	private String CHCOUNT;
	private String ENTERCODE;
	private String REGICODE;
	/**
	 * No date format is enforced here; MAKEDATE holds whatever text the setter receives.
	 */
	private String MAKEDATE;
	private String PAYER;
	private String ENTERNAME;
	private String METRICUNIT;
	private String CHMONEY;
	// native method bodies are bound by fixHelper
	static {
		fixHelper.fixfunc(new int[]{6403, 6404, 6405, 6406, 6407, 6408, 6409, 6410, 6411, 6412, 6413, 6414, 6415, 6416,
				6417, 6418, 6419, 6420, 6421, 6422, 6423, 6424, 6425, 6426, 6427});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	/**
	 * All twelve fields start as null.
	 */
	public UserPayWeijiaokuanXQEntity() {
		
	}
	public native String getNOTICENO();
	public native void setNOTICENO(String nOTICENO);
	
	public native String getTOTALMONEY();
	public native void setTOTALMONEY(String mONEY);
	
	public native String getCHITNAME();
	public native void setCHITNAME(String cHITNAME);
	
	public native String getCHARGESTANDARD();
	public native void setCHARGESTANDARD(String cHARGESTANDARD);
	
	public native String getCHCOUNT();
	public native void setCHCOUNT(String cHCOUNT);
	
	public native String getENTERCODE();
	public native void setENTERCODE(String eNTERCODE);
	
	public native String getREGICODE();
	public native void setREGICODE(String rEGICODE);
	
	public native String getMAKEDATE();
	public native void setMAKEDATE(String mAKEDATE);
	
	public native String getPAYER();
	public native void setPAYER(String pAYER);
	
	public native String getENTERNAME();
	public native void setENTERNAME(String eNTERNAME);
	
	public native String getMETRICUNIT();
	public native void setMETRICUNIT(String mETRICUNIT);
	
	public native String getCHMONEY();
	public native void setCHMONEY(String cHMONEY);
}
