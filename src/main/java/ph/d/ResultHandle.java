package ph.d;

/**
 * Callback for the end of the h5 flow and for closing its container.
 */
public interface ResultHandle {
	/**
	 * h5结束，返回回执信息
	 * 
	 * @param data
	 */
	void end(String data);

	/**
	 * 关闭加载容器
	 * 
	 * @param url
	 */
	void closeontainer(String url);

}
