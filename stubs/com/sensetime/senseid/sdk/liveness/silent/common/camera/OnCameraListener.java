/*
 * Stand-in for the closed SenseID silent-liveness SDK (com.sensetime.senseid.sdk.liveness.silent):
 * what the camera reports: each preview frame (NV21) with its size, and failures.
 */
package com.sensetime.senseid.sdk.liveness.silent.common.camera;

import com.sensetime.senseid.sdk.liveness.silent.common.type.Size;

public interface OnCameraListener {
    void onCameraDataFetched(byte[] data, Size size);

    void onError(CameraError error);
}
