package ph.d;

/**
 * Callback for data written back by the h5 receiving thread.
 */
public interface BusinessHandle {

	/**
	 * h5接收线程回写数据监听
	 * 
	 * @param data
	 */
	void receive(String data);
}
