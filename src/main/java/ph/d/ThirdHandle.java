package ph.d;

/**
 * Callback that passes the client signing result back to the developer.
 */
public interface ThirdHandle {
	/**
	 * 取客户端签名方法结束，回写开发者
	 * 
	 * @param data
	 */
	void thirdEnd(String data);
}
