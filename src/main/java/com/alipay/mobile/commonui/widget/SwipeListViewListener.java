package com.alipay.mobile.commonui.widget;

/**
 * Callbacks for swipeable list rows; position is the adapter position of the row.
 */
public interface SwipeListViewListener {

	/**
	 * Called when a view enter in moving mode
	 */
	public void onStartOpen(int position, int action, boolean right);

	/**
	 * Called when a view starts to close
	 */
	public void onStartClose(int position, boolean right);

	/**
	 * Called when the user choice an item
	 */
	public void onClickFrontView(int position);

	/**
	 * Called when the user choice an item
	 */
	public void onClickBackView(int position);

	/**
	 * Called when a view has been closed
	 */
	public void onClosed(int position, boolean fromRight);

	/**
	 * Called once the user moves an item list
	 */
	public void onListChanged();

	/**
	 * Called when the user moves an item on the X axis, can be used to change
	 * the alpha values of items to create a fade effect
	 */
	public void onMove(int position, float x);

	/**
	 * Called when the user opens item list
	 */
	public void onOpened(int position, boolean toRight);

	/**
	 * Called when it is about to dismiss the items.
	 */
	public void onDismiss(int[] reverseSortedPositions);

	/**
	 * Mode change
	 */
	public int onChangeSwipeMode(int position);

	/**
	 * CHOICE_CHANGED
	 */
	public void onChoiceChanged(int position, boolean selected);

	/**
	 * CHOICE_START
	 */
	public void onChoiceStarted();

	/**
	 * CHOICE_END
	 */
	public void onChoiceEnded();

	/**
	 * First list item
	 */
	public void onFirstListItem();

	/**
	 * Last list item
	 */
	public void onLastListItem();

}
