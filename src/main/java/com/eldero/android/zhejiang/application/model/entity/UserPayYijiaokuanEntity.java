/*
 * Serializable record of nine strings for one payment: identifying numbers, payer and enterprise
 * names, date, total amount, bill state and the payer's ID number. Every field is reached only
 * through a native getter and setter pair, and serialVersionUID is fixed at 1, so serialized
 * copies stay readable while the field set stays compatible. Amounts and dates are kept as text.
 */
package com.eldero.android.zhejiang.application.model.entity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

public class UserPayYijiaokuanEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	/*
	 * 
	 * •NOTICENO 缴款文号（唯一标识缴款文书）
•ENTERCODE 税范符统
•PAYER 付款单位
•PAYDATE 缴款日期
•TOTALMONEY 合计金额
•ENTERNAME 企业名称
•BILLSTATE 单据状态
•PAYLISTNO 缴款清单编号（唯一标识每次缴款）
•PAYERSFZ 缴款人身份证号
	 * 
	 * */
private String NOTICENO;
private String ENTERCODE ;
private String PAYER;
/**
 * PAYDATE is plain text; no date format is checked in this class.
 */
private String PAYDATE;
/**
 * TOTALMONEY is a string, so it must be parsed before any arithmetic or numeric comparison.
 */
private String TOTALMONEY;
private String ENTERNAME;
/**
 * BILLSTATE is stored as text and is not checked against any fixed set of values here.
 */
private String BILLSTATE;
private String PAYLISTNO;
private String PAYERSFZ;
	// native method bodies are bound by fixHelper
	static {
		fixHelper.fixfunc(new int[]{5930, 5931, 5932, 5933, 5934, 5935, 5936, 5937, 5938, 5939, 5940, 5941, 5942, 5943,
				5944, 5945, 5946, 5947, 5948});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	/**
	 * All nine fields start as null.
	 */
	public UserPayYijiaokuanEntity() {
		
	}
	public native String getNOTICENO();

	public native void setNOTICENO(String nOTICENO);

	public native String getENTERCODE();

	public native void setENTERCODE(String eNTERCODE);

	public native String getPAYER();

	public native void setPAYER(String pAYER);

	public native String getPAYDATE();

	public native void setPAYDATE(String pAYDATE);

	public native String getTOTALMONEY();

	public native void setTOTALMONEY(String tOTALMONEY);

	public native String getENTERNAME();

	public native void setENTERNAME(String eNTERNAME);

	public native String getBILLSTATE();

	public native void setBILLSTATE(String bILLSTATE);

	public native String getPAYLISTNO();

	public native void setPAYLISTNO(String pAYLISTNO);

	public native String getPAYERSFZ();

	public native void setPAYERSFZ(String pAYERSFZ);
	
}
