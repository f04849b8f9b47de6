/*
 * Stand-in for the closed SenseID silent-liveness SDK (com.sensetime.senseid.sdk.liveness.silent):
 * the camera helper on the platform Camera API. It opens the front or back camera on the preview
 * surface (PreviewSurfaceCallback), previews at the wanted size and hands every frame to the
 * listener; open or preview failures reach the listener's onError.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.camera;

import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

public class CameraUtil {
    Size previewSize;
    private Camera camera;
    private int cameraOrientation;
    private boolean usingFront;
    private volatile OnCameraListener listener;

    public void setPreviewView(CameraPreviewView view, boolean useFrontCamera, Size previewSize, Size pictureSize, int displayRotation) {
        this.previewSize = previewSize;
        this.usingFront = useFrontCamera;
        view.getHolder().addCallback(new PreviewSurfaceCallback(this, useFrontCamera, view, displayRotation));
    }

    public void setOnCameraListener(OnCameraListener listener) {
        this.listener = listener;
    }

    static void openCamera(CameraUtil util, SurfaceHolder holder, boolean front) {
        int wanted = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == wanted) {
                    util.camera = Camera.open(id);
                    util.cameraOrientation = info.orientation;
                    util.usingFront = front;
                    break;
                }
            }
            if (util.camera == null) {
                util.fail(CameraError.OPEN_CAMERA);
                return;
            }
            util.camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            util.releaseCamera();
            util.fail(CameraError.OPEN_CAMERA);
        }
    }

    static void startPreview(final CameraUtil util, CameraPreviewView view, final Size size, int displayRotation) {
        if (util.camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = util.camera.getParameters();
            parameters.setPreviewSize(size.getWidth(), size.getHeight());
            util.camera.setParameters(parameters);
            int degrees = displayRotation * 90;
            if (displayRotation == Surface.ROTATION_0) {
                degrees = 0;
            }
            int display = util.usingFront ? (360 - (util.cameraOrientation + degrees) % 360) % 360
                    : (util.cameraOrientation - degrees + 360) % 360;
            util.camera.setDisplayOrientation(display);
            util.camera.setPreviewCallback((data, camera) -> {
                OnCameraListener l = util.listener;
                if (l != null) {
                    l.onCameraDataFetched(data, size);
                }
            });
            util.camera.startPreview();
        } catch (RuntimeException e) {
            util.releaseCamera();
            util.fail(CameraError.PREVIEW);
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public int getCameraOrientation() {
        return cameraOrientation;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public boolean isUsingFrontCamera() {
        return usingFront;
    }

    private void fail(CameraError error) {
        OnCameraListener l = listener;
        if (l != null) {
            l.onError(error);
        }
    }
}
