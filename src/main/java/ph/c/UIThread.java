package ph.c;

/**
 * 携带数据和对象的线程
 *
 * @param <T>
 *            数据类型
 * @param <K>
 *            对象类型
 */
public class UIThread<T, K> extends Thread {
	/**
	 * Fields are plain and not volatile, so set them before start() for the new thread to see
	 * them.
	 */
	private T data;
	private K object;

	public UIThread() {

	}

	public UIThread(T data, K object) {
		this.data = data;
		this.object = object;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	/**
	 * @return K
	 */
	public K getObject() {
		return object;
	}

	/**
	 * @param object
	 *            传入的数据
	 */
	public void setObject(K object) {
		this.object = object;
	}

	@Override
	public void run() {

		// Runs only a Runnable given to Thread; these constructors give none, so subclasses must
		// override.
		super.run();
	}

}
