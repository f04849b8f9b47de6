package com.melvinix.securecore.bean;

/**
 * Holds a single mutable retry count.
 */
public class PLong {
	public int RetryTime =0;

	/**
	 * @return the retryTime
	 */
	public int getRetryTime() {
		return RetryTime;
	}
	/**
	 * @param retryTime the retryTime to set
	 */
	public void setRetryTime(int retryTime) {
		RetryTime = retryTime;
	}
}
