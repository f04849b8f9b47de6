/*
 * Stand-in for the closed SenseID silent-liveness SDK (com.sensetime.senseid.sdk.liveness.silent):
 * why the camera failed.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.camera;

public enum CameraError {
    OPEN_CAMERA,
    PREVIEW
}
