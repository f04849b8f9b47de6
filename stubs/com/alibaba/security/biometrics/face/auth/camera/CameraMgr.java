// Stand-in for the RP liveness SDK's CameraMgr (closed SDK, not served by any registry): the camera the
// liveness screens preview. No camera is opened in this build, so there is no preview size (0 x 0).
package com.alibaba.security.biometrics.face.auth.camera;

public class CameraMgr {
    private static final CameraMgr INSTANCE = new CameraMgr();

    private int previewWidth;
    private int previewHeight;

    public static CameraMgr getInstance() {
        return INSTANCE;
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }
}
