/*
 * Runs one background worker per instance that takes MspMessage objects off a queue and hands each
 * to the adapter's execute. postMessage adds to the queue under queueLock and then wakes the
 * worker through notifyLock. The worker waits only when the queue is empty, then drains it.
 * queueLock also guards pendingMessages: executed 2001/2003 messages are kept per trade and
 * replayed when a 1002 for that trade is posted. A 2006 or 2007 message purges the other queued
 * messages of its trade.
 */
package com.alipay.android.app.base.message;

import android.util.SparseArray;

import com.alipay.android.app.util.ExceptionUtils;
import com.alipay.android.app.util.LogUtils;

import java.util.Iterator;
import java.util.concurrent.LinkedBlockingQueue;

public class MessageHandleHelper {

	/**
	 * notifyLock is used only to park and wake the worker. queueLock guards both the queue and
	 * pendingMessages, so each check-and-change on them happens as one step.
	 */
	private Object notifyLock = new Object();
	private Object queueLock = new Object();
	private boolean running = true;

	private LinkedBlockingQueue<MspMessage> messageQueue = new LinkedBlockingQueue<MspMessage>();
	/**
	 * Keyed by tradeId; a later put for the same trade replaces the stored message.
	 */
	private SparseArray<MspMessage> pendingMessages = new SparseArray<MspMessage>();

	private MessageThread messageThread;
	private Object startLock = new Object();

	private IMessageHandlerAdapter handlerAdapter;

	/**
	 * The adapter must be non-null, since getClass on it names the thread.
	 */
	public MessageHandleHelper(IMessageHandlerAdapter adapter) {
		this.handlerAdapter = adapter;

		if (messageThread == null) {
			messageThread = new MessageThread();
			messageThread.setName(adapter.getClass().getSimpleName()
					+ "- thread");
			messageThread.start();

			// wait briefly until the message thread is running
			synchronized (startLock) {
				try {
					// The wait is capped at 500 ms, so the constructor returns even if the start
					// notification comes before this wait begins.
					startLock.wait(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public final void postMessage(MspMessage msg) {
		synchronized (queueLock) {
			// A 1002 message is never queued itself. For example, after a 2001 for trade 7 has
			// run, a 1002 with tradeId 7 re-queues that stored 2001; with nothing stored, the 1002
			// is dropped.
			if (msg.what == 1002) {
				MspMessage pendingMsg = pendingMessages.get(msg.tradeId);
				if (pendingMsg != null) {
					messageQueue.add(pendingMsg);
				}

			} else {
				messageQueue.add(msg);
			}
		}

		synchronized (notifyLock) {
			notifyLock.notifyAll();
		}
	}

	private boolean isQueueEmpty() {
		synchronized (queueLock) {
			return messageQueue.isEmpty();
		}
	}

	class MessageThread extends Thread {
		public void run() {
			synchronized (startLock) {
				startLock.notifyAll();
			}

			while (running) {

				synchronized (notifyLock) {
					try {
						// Wait only when the queue is empty, so a message posted while the worker
						// is busy draining the queue is handled without another wake-up.
						if (isQueueEmpty()) {
							notifyLock.wait();
						}
					} catch (InterruptedException e) {
						LogUtils.printExceptionStackTrace(e);
					}
				}

				if (running) {
					// Stays -1 until a message is polled, so a failure is reported against the
					// last polled trade.
					int tid = -1;
					try {
						if (handlerAdapter != null) {
							while (true) {

								if (isQueueEmpty()) {
									break;
								}

								MspMessage msg = null;

								synchronized (queueLock) {
									// Only this thread removes from the queue and it was just seen
									// non-empty, so poll returns a message here.
									msg = messageQueue.poll();
									tid = msg.tradeId;

									// drop the remaining queued messages of the same trade
									if (msg.what == 2006
											|| msg.what == 2007) {
										// Example: polling exit(t1) from [exit(t1), B(t2), C(t1)]
										// removes C and keeps B.
										Iterator<MspMessage> msgs = messageQueue
												.iterator();
										if (msgs != null) {
											while (msgs.hasNext()) {
												MspMessage tmp = msgs.next();
												if (tmp.tradeId == msg.tradeId) {
													messageQueue.remove(tmp);

													LogUtils.record(1,
															"phonecashiermsp",
															"MessageHandleHelper.handleExitMsg",
															MessageHandleHelper.this
																	.getClass()
																	.getName()
																	+ " handleExitMsg  "
																	+ tmp.toString());
												}
											}
										}

									}
								}

								if (msg != null) {
									// execute runs outside queueLock, so postMessage is not
									// blocked while a handler works.
									handlerAdapter.execute(msg);
									// 2001和2003的消息执行完后则插入pendingmsgs,以待不时之需
									if (msg.type != 13
											&& (msg.what == 2001 || msg.what == 2003)) {
										synchronized (queueLock) {
											pendingMessages.put(msg.tradeId, msg);
										}
									}
								}
							}
						}
					} catch (Throwable e) {
						// A Throwable ends this drain pass; messages left in the queue are taken
						// on the next loop without waiting, because the queue is not empty.
						try {
							LogUtils.printExceptionStackTrace(e);
							ExceptionUtils.handleException(tid, e);
						} catch (Throwable e2) {
							LogUtils.printExceptionStackTrace(e2);
						}
					}
				}
			}
		}
	}

}
