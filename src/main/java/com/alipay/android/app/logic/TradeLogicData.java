/*
 * Mutable state of a single trade: its retry counter, uac state, trade number, Msp-Param header,
 * current request config, session id kept as resultStatus, completion and enabled flags, and user
 * name and URL. LogicMessageHandlerAdapter writes it from responses and reads it back when
 * building the next RequestConfig.
 */
package com.alipay.android.app.logic;

import com.alipay.android.app.trans.config.RequestConfig;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

/**
 * 记录每笔交易状态的管理类
 * 
 */
public class TradeLogicData {
	/**
	 * Only ever increases; scheduleRetry stops retrying once it reaches 3.
	 */
	private int retryCount = 0;
	/**
	 * Starts at 1 until a response sets it. Responses without a uac value set it to 0.
	 */
	private int uacState = 1;
	private String tradeNo = "";
	private Header[] headers;
	private RequestConfig requestConfig;
	/**
	 * The adapter stores the session id here, and sendTradeRequest copies it back with
	 * setSessionId.
	 */
	private String resultStatus = "";

	/**
	 * Becomes true only through markCompleted and is never reset.
	 */
	private boolean completed = false;
	private boolean stateChanged = false;
    private boolean enabled = true;
    
    private String uname = "";
    private String uurl = "";

	public final boolean isCompleted() {
		return completed;
	}

	public final void markCompleted() {
		completed = true;
	}

	public final int getRetryCount() {
		return retryCount;
	}

	public final void incrementRetryCount() {
		retryCount++;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public final void setUacState(int uacState) {
		this.uacState = uacState;
	}

	public final int getUacState() {
		return uacState;
	}

	public final String getResultStatus() {
		return resultStatus;
	}

	public final void setResultStatus(String resultStatus) {
		this.resultStatus = resultStatus;
	}

	/**
	 * Returns the internal array, which is null until setMspParam has been called.
	 */
	public final Header[] getHeaders() {
		return headers;
	}

	public final String getTradeNo() {
		return tradeNo;
	}

	public final void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}

	public final void setMspParam(String mspParam) {
		// Replaces every previous header with this single Msp-Param header.
		Header mspParamHeader = new BasicHeader("Msp-Param", mspParam);
		headers = new Header[] { mspParamHeader };
	}

	public final RequestConfig getRequestConfig() {
		return requestConfig;
	}

	public final void setRequestConfig(RequestConfig requestConfig) {
		this.requestConfig = requestConfig;
	}

	public final void setStateChanged(boolean stateChanged) {
		this.stateChanged = stateChanged;
	}

    public final void setUname(String name) {
        this.uname = name;
    }
    
    public final void setUurl(String uurl) {
        this.uurl=uurl;
    }

    public final String getUname() {
        return uname;
    }

    public final String getUurl() {
        return uurl;
    }

}
