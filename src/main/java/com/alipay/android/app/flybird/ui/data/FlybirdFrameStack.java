package com.alipay.android.app.flybird.ui.data;

import com.alipay.android.app.exception.AppErrorException;
import com.alipay.android.app.statistic.StatisticManager;
import com.alipay.android.app.util.LogUtils;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 
 * Data source class to help flybird create windows.
 *
 */
public class FlybirdFrameStack {
    /**
     * Shared by all stacks: popped frames wait here until clearWin disposes them. Every access
     * synchronizes on the list itself.
     */
    private static List<FlybirdWindowFrame> list = new ArrayList<FlybirdWindowFrame>();
	/**
	 * The head of the deque is the top of the stack. toArray lists frames from top to bottom.
	 */
	private BlockingDeque<FlybirdWindowFrame> mDataStack;
	private ArrayList<FlybirdFrameChangeObserver> mObservers;
	
	public FlybirdFrameStack() {
		mDataStack = new LinkedBlockingDeque<FlybirdWindowFrame>();
		mObservers = new ArrayList<FlybirdFrameChangeObserver>();
	}
	
	/**
	 * add flybird datasource observer
	 * 
	 * @param o
	 */
	public void addDataSourceObserver(FlybirdFrameChangeObserver o) {
		if (o != null) {
			mObservers.add(o);
		}
	}
	/**
	 * remove flybird datasource observer
	 * 
	 * @param o
	 */
	public void removeDataSourceObserver(FlybirdFrameChangeObserver o) {
		mObservers.remove(o);
	}
	/**
	 * push a FlybirdWindowFrame into data stack.
	 * 
	 * @param dataItem
	 * @throws AppErrorException 
	 */
	public void pushFrame(FlybirdWindowFrame dataItem) throws AppErrorException {
		if (dataItem == null) {
			return;
		}
		mDataStack.push(dataItem);
		LogUtils.record(4, "phonecashiermsp#flybird", "FlybirdFrameStack.pushFrame", "frame count:" + mDataStack.size());
		// Observers are notified after the push, so the new frame is already on top when they see
		// it.
		notifyFrameChanged(dataItem);
	}
	
	/**
	 * peek Frame from DataStack, only return the frame, without removing it from the data stack.
	 * 
	 * @return
	 */
	public FlybirdWindowFrame peekFrame() {
		if (!mDataStack.isEmpty()) {
			return mDataStack.peek();
		} 
		return null;
	}
	
	/**
	 * Pops frames until a default window that is neither show-once nor keep-pre is on top.
	 * 
	 * @return
	 * @throws AppErrorException 
	 */
	public boolean popUntilWindowFrame() throws AppErrorException {
		// Non-default frames above the top default window are dropped first, and an empty result
		// ends here with true.
		boolean isCleared = clearToWindowFrame();
		if (isCleared) {
			return true;
		}
		// An end frame on top is left in place and not popped.
		if (mDataStack.isEmpty() || mDataStack.peek().isEnd()) {
			return true;
		}
		FlybirdWindowFrame data = null;
		while (true) {
			try {
				pop();
				if (mDataStack.isEmpty()) {
					return true;
				}
				data = mDataStack.peek();
				// Popping continues past show-once and keep-pre windows. Only a plain default
				// window stops it, and that window is re-notified as a back step.
				if (data.isDefaultWindow() && !data.isShowOneTime() && !data.isKeepPre()) {
					break;
				}
			} catch (EmptyStackException e) {
				StatisticManager.putException("ex", e.getClass().getName(), e);
				LogUtils.printExceptionStackTrace(e);
				break;
			}
		}
		changeValidatedFrame();
		return data == null;
	}
	
	/**
	 * get top window frame, but not pop frame from the receiver.
     * 
	 * @return
	 */
	public FlybirdWindowFrame getTopWindowFrame() {
		FlybirdWindowFrame windowFrame = null;
		if (mDataStack != null && !mDataStack.isEmpty()) {
	        // Index 0 is the top, so this finds the topmost default window.
	        FlybirdWindowFrame[] uiStacks = mDataStack.toArray(new FlybirdWindowFrame[0]);
			for (int i = 0; i < uiStacks.length; i++) {
				FlybirdWindowFrame frame = uiStacks[i];
				if (frame == null) {
					continue;
				}
				if (frame.isDefaultWindow()) {
					windowFrame = frame;
					break;
				}
			}
		}
		return windowFrame;
	}
	/**
	 * clear frame from receiver until meet the first window, the window and the rest frames in the receiver is not removed.
	 * 
	 * @return
	 */
	public boolean clearToWindowFrame() {
		while (true) {
			if (mDataStack.isEmpty()) {
				return true;
			}
			// Pops non-default frames until a default window is on top. Returns true only if the
			// stack emptied.
			boolean isDefault = mDataStack.peek().isDefaultWindow();
			if (!isDefault) {
				pop();
			}
			if (isDefault) {
				return mDataStack.isEmpty();
			}
		}
	}
	/**
	 * pop frames until the second default window from the top is reached.
	 * @throws AppErrorException 
	 */
	public boolean popTopWindowFrame() throws AppErrorException {
		if (mDataStack.isEmpty()) {
			return true;
		}
		//pop top two windows
		boolean isDefault = false;
		FlybirdWindowFrame topDialog = null;
		while (true) {
			try {
				if (mDataStack.isEmpty()) {
					break;
				}
				FlybirdWindowFrame tempPeek = mDataStack.peek();
				// The first default window met is popped along with everything above it. The
				// second one stops the loop and stays on the stack.
				if (tempPeek.isDefaultWindow()) {
					if (isDefault) {  //popup until when meet 2 top windows
						topDialog = tempPeek;
						break;
					} 
					isDefault = true;
				}
				pop();
			} catch (EmptyStackException e) {
				StatisticManager.putException("ex", e.getClass().getName(), e);
				LogUtils.printExceptionStackTrace(e);
				break;
			}
		}
		if (topDialog != null && topDialog.isDefaultWindow()) {
			changeValidatedFrame();
		}
		return mDataStack.isEmpty();
	}
	
	/**
	 * clear the DataStack attribute.
	 */
	public void clearDataStack() {
		// Popping one frame at a time queues every frame for disposal before the deque is cleared.
		while (pop() != null) {
			
		}
		mDataStack.clear();
	}

	protected void reset() {
		// Unlike clearDataStack, frames cleared here are not queued for disposal, so clearWin
		// never releases their views.
		mDataStack.clear();
	}

	private FlybirdWindowFrame pop() {
		if (mDataStack.isEmpty()) {
			return null;
		}
		FlybirdWindowFrame dataItem = mDataStack.pop();
		// Views are not released at pop time. Disposal waits until clearWin runs.
		addDisposeWin(dataItem);
		return dataItem;
	}
	
	private void changeValidatedFrame() throws AppErrorException {
		if (!mDataStack.isEmpty()) {
			FlybirdWindowFrame dataItem = mDataStack.peek();
			// The revealed frame is marked as reached by going back before observers see it.
			dataItem.setIsBack(true);
			notifyFrameChanged(dataItem);
		}
	}
	
	private void notifyFrameChanged(FlybirdWindowFrame dataItem) throws AppErrorException {
		for (FlybirdFrameChangeObserver o : mObservers) {
			o.onDataChange(this, dataItem, true);
		}
	}
	
	public FlybirdWindowFrame getCurrentDefaultWindow() {
		if (!mDataStack.isEmpty()) {
			FlybirdWindowFrame[] framesArray = mDataStack.toArray(new FlybirdWindowFrame[0]);
			// This walks from the last element, which is the bottom of the stack. It returns the
			// oldest type 1 frame, not the topmost one as getTopWindowFrame does.
			for (int index = framesArray.length - 1; index >= 0; index--) {
				FlybirdWindowFrame aFrame = framesArray[index];
				if (aFrame.getWindowType() == 1) {
					return aFrame;
				}
			}
		}
		return null;
	}

	public static void clearWin() {
		synchronized (list) {
			for (FlybirdWindowFrame window : list) {
				// dispose catches every Throwable, so one failing frame cannot stop the rest from
				// being released or the list from being cleared.
				window.dispose();
			}
			list.clear();
		}
	}
	
	public static void addDisposeWin(FlybirdWindowFrame window) {
		synchronized (list) {
			list.add(window);
		}
	}

}
