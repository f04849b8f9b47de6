/*
 * Ties the camera's lifetime to the preview surface: the camera is opened and the preview started
 * when the surface is created, and the camera is released when the surface is destroyed. It keeps
 * the settings chosen at setup and passes them to CameraUtil's static helpers.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.camera;

import android.view.SurfaceHolder;

final class PreviewSurfaceCallback implements SurfaceHolder.Callback {
    private CameraUtil cameraUtil;
    private boolean frontCamera;
    private CameraPreviewView previewView;
    private int rotation;

    PreviewSurfaceCallback(CameraUtil util, boolean useFrontCamera, CameraPreviewView view, int displayRotation) {
        this.cameraUtil = util;
        this.frontCamera = useFrontCamera;
        this.previewView = view;
        this.rotation = displayRotation;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // open the camera on the new surface, then start the preview on it
        CameraUtil.openCamera(this.cameraUtil, holder, this.frontCamera);
        // Must run after openCamera; it uses CameraUtil's previewSize field as it stands at this
        // moment.
        CameraUtil.startPreview(this.cameraUtil, this.previewView, this.cameraUtil.previewSize, this.rotation);
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        this.cameraUtil.releaseCamera();
    }
}
