// Stand-in for the RP liveness SDK's CameraSurfaceView (closed SDK, not served by any registry): the camera
// preview surface. It reports its surface's life to the listener; the SDK's camera preview is not part of
// this build, so no preview starts and no frames come.
package com.alibaba.security.biometrics.face.auth.widget;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public interface Listener {
        void surfaceCreated();

        void surfaceChanged();

        void surfaceDestroyed();

        void onStartPreviewed();

        void onPreviewFrame(byte[] data, Camera camera);

        void onSurfaceError(int code);
    }

    private Listener mListener;

    public CameraSurfaceView(Context context) {
        this(context, null);
    }

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setSurfaceViewListener(Listener listener) {
        mListener = listener;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mListener != null) {
            mListener.surfaceCreated();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (mListener != null) {
            mListener.surfaceChanged();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mListener != null) {
            mListener.surfaceDestroyed();
        }
    }
}
