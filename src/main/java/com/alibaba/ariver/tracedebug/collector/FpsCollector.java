/*
 * Measures the frame rate with a Choreographer frame callback that re-posts itself on every frame
 * once enable() has posted it on the main thread. Each callback counts frames since the start of a
 * window. When more than mInterval milliseconds have passed, it turns that count into frames per
 * second and stores it in mCurrentFps, which getLiteProcessFps() returns. disable() resets the
 * window and removes the callback on the main thread, which ends the chain.
 */
package com.alibaba.ariver.tracedebug.collector;

import android.os.Build;
import android.view.Choreographer;

import com.alibaba.ariver.kernel.common.utils.ExecutorUtils;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

import java.util.concurrent.TimeUnit;

public class FpsCollector {
	private static final String TAG = "AriverTraceDebug:" + FpsCollector.class.getSimpleName();

	private long        mFrameStartTime  = 0;
	private int           mFramesRendered  = 0;
    /**
     * Written by doFrame on the main thread and read through getLiteProcessFps by other callers,
     * hence volatile; it reads 60 until the first window completes.
     */
    private volatile int  mCurrentFps      = 60;
    /**
     * Window length in milliseconds; a reading is produced only once a window exceeds this span.
     */
    private int			    mInterval = 200;
	Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
		@Override
		public void doFrame(long frameTimeNanos) {
			long frameEndTime = TimeUnit.NANOSECONDS.toMillis(frameTimeNanos);
			// A zero start means no window is open yet, as right after construction or disable(),
			// so the first frame only opens the window and is not counted.
			if (mFrameStartTime > 0) {
				long timeSpan = frameEndTime - mFrameStartTime;
				mFramesRendered++;
				if (timeSpan > mInterval) {
					// The product is taken in int before widening; for example, 13 frames over 210
					// ms gives 13000 / 210 = 61.9, which the cast below truncates to 61.
					double fps = (((double) (mFramesRendered * 1000)) / timeSpan);
					mCurrentFps = (int) fps;
					mFrameStartTime = frameEndTime;
					mFramesRendered = 0;
				}
			} else {
				mFrameStartTime = frameEndTime;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				try {
					// Each posted callback fires only once, so re-posting here keeps the
					// measurement running until disable() removes it.
					Choreographer.getInstance().postFrameCallback(this);
				} catch (Throwable e) {
					RVLogger.e(TAG, e.toString());
				}
			}
		}
	};

    public int getLiteProcessFps() {
        return mCurrentFps;
    }

	public void enable() {
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    try {
                        Choreographer.getInstance().postFrameCallback(frameCallback);
                    } catch (Throwable e) {
                        RVLogger.e(TAG, e.toString());
                    }
                }
            }
        });
	}

	public void disable() {
        ExecutorUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                mFrameStartTime = 0;
                mFramesRendered = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    try {
                        Choreographer.getInstance().removeFrameCallback(frameCallback);
                    } catch (Throwable e) {
                        RVLogger.e(TAG, e);
                    }
                }
            }
        });

	}
}
