package com.eldero.android.zhejiang.application.model.entity;

import a.does.not.Exists0;

import android.os.Build;

import com.ali.fixHelper;

import java.io.Serializable;

/**
 * Detail of one completed payment: the amounts, dates, bank and account data, all as raw Strings.
 * No value is parsed or checked in this class.
 */
public class UserPayYijiaokuanXQEntity implements Serializable{


/*	•NOTICENO 缴款文号
	•CHANNELNO 缴款流水号
	•PAYMONEY 本次缴款金额
	•WAYNAME 缴款途径
	•BITYCODE 开户银行编号
	•CERTIFICATENO 缴款单据号
	•PAYDATE 缴款日期
	•PAYNO 税票号码
	•PAYER 付款单位
	•REGICODE 注册号（企业码）
	•ACCOUNTBANK 开户银行
	•EXPIREDPAYDATE 滞纳金缴纳截止日期
	•ENTERNAME 企业（缴款人）名称
	•CHECKCODE 校验码
	•ACCOUNTNAME 账户名称
	•ACCOUNT 缴款人账号
	*/
 
	private static final long serialVersionUID = 1L;
	private String NOTICENO;//缴款文号
	private String CHANNELNO;//缴款流水号
	/**
	 * The amount is a String. Format and precision are whatever the source supplied, so parse it
	 * before any arithmetic.
	 */
	private String PAYMONEY;// 本次缴款金额
	private String WAYNAME;//缴款途径
	private String BITYCODE;//开户银行编号
	private String CERTIFICATENO;//缴款单据号
	private String PAYDATE;// 缴款日期
	private String PAYNO;//税票号码
	private String PAYER;// 付款单位
	private String REGICODE;//注册号（企业码）
	private String ACCOUNTBANK;// 开户银行
	/**
	 * A date kept as text. Comparing it with PAYDATE needs parsing first, since string order may
	 * not be date order.
	 */
	private String EXPIREDPAYDATE;// 滞纳金缴纳截止日期
	private String ENTERNAME;//企业（缴款人）名称
	private String CHECKCODE;// 校验码
	private String ACCOUNTNAME;// 账户名称
	/**
	 * ACCOUNT and ACCOUNTNAME are plain Strings. Serialization writes them as they are.
	 */
	private String ACCOUNT;//缴款人账号
	
	// native method bodies are bound by fixHelper
	static {
		// Binds the native bodies of all the accessors below when the class loads. Calling one
		// before that throws UnsatisfiedLinkError.
		fixHelper.fixfunc(new int[]{11064, 11065, 11066, 11067, 11068, 11069, 11070, 11071, 11072, 11073, 11074, 11075,
				11076, 11077, 11078, 11079, 11080, 11081, 11082, 11083, 11084, 11085, 11086, 11087, 11088, 11089, 11090,
				11091, 11092, 11093, 11094, 11095, 11096});
		if (Build.VERSION.SDK_INT <= 0) {
			Exists0.class.toString();
		}
	}
	
	public UserPayYijiaokuanXQEntity() {
		
	}

	public native String getNOTICENO();

	public native void setNOTICENO(String nOTICENO);

	public native String getCHANNELNO();

	public native void setCHANNELNO(String cHANNELNO);

	public native String getPAYMONEY();

	public native void setPAYMONEY(String pAYMONEY);

	public native String getWAYNAME();

	public native void setWAYNAME(String wAYNAME);

	public native String getBITYCODE();

	public native void setBITYCODE(String bITYCODE);

	public native String getCERTIFICATENO();

	public native void setCERTIFICATENO(String cERTIFICATENO);

	public native String getPAYDATE();

	public native void setPAYDATE(String pAYDATE);

	public native String getPAYNO();

	public native void setPAYNO(String pAYNO);

	public native String getPAYER();

	public native void setPAYER(String pAYER);

	public native String getREGICODE();

	public native void setREGICODE(String rEGICODE);

	public native String getACCOUNTBANK();

	public native void setACCOUNTBANK(String aCCOUNTBANK);

	public native String getEXPIREDPAYDATE();

	public native void setEXPIREDPAYDATE(String eXPIREDPAYDATE);

	public native String getENTERNAME();

	public native void setENTERNAME(String eNTERNAME);

	public native String getCHECKCODE();

	public native void setCHECKCODE(String cHECKCODE);

	public native String getACCOUNTNAME();

	public native void setACCOUNTNAME(String aCCOUNTNAME);

	public native String getACCOUNT();

	public native void setACCOUNT(String aCCOUNT);

	
	
}
