/*
 * Receives camera callbacks for one CameraActivity. It stores each frame in the activity's shared
 * preview buffer, and on a camera error it ends the activity with RESULT_CODE_CAMERA_ERROR.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.app;

import com.sensetime.senseid.sdk.liveness.silent.common.camera.CameraError;
import com.sensetime.senseid.sdk.liveness.silent.common.camera.OnCameraListener;
import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

/**
 * 相机回调监听
 *
 */
final class CameraActivityListener implements OnCameraListener {
    private CameraActivity act;

    CameraActivityListener(CameraActivity activity){
        this.act = activity;
    }

    @Override
    public final void onCameraDataFetched(byte[] data, Size size) {
        // 相机callback线程
        synchronized (act.frameLock) {
            if (data != null && data.length > 0) {
                if (act.previewBuffer == null) {
                    // Sized at 3/2 bytes per pixel, so 640x480 gives 460800 bytes; the size is
                    // read only on the first frame.
                    act.previewBuffer = new byte[size.getWidth() * size.getHeight() * 3 / 2];
                }

                // If the previous frame has not been taken yet, this frame is dropped rather than
                // overwriting it.
                if(!act.hasNewFrame){
                    System.arraycopy(data, 0, act.previewBuffer, 0, data.length);
                    act.hasNewFrame = true;
                }
            }
        }
    }

    @Override
    public final void onError(CameraError error) {
        act.setResult(CameraActivity.RESULT_CODE_CAMERA_ERROR);
        act.finish();
    }
}
