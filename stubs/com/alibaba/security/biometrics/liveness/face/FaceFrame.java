// Stand-in for the RP liveness SDK's FaceFrame (closed SDK, not served by any registry): one camera frame as
// a detector saw it. The detector's own frame class fills in the image, the face and detectInfo; extras
// (K_RESULT, K_ERRORCODE) ride in exts.
package com.alibaba.security.biometrics.liveness.face;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

public abstract class FaceFrame {
    protected DetectInfo detectInfo;
    protected Bundle exts;

    public DetectInfo getDetectInfo() {
        return detectInfo;
    }

    public Bundle getExts() {
        return exts;
    }

    public abstract byte[] getImageData();

    public abstract RectF getFacePos();

    public abstract Rect getFaceSize();

    public abstract int facesDetected();

    public boolean hasFace() {
        return facesDetected() > 0;
    }

    public abstract float getFaceQuality();

    public abstract byte[] getCroppedFaceImageData();

    public abstract byte[] getCroppedFaceImageData(int maxWidthOrHeight);

    public abstract byte[] getCroppedFaceImageData(Rect faceRect);

    public abstract byte[] getCroppedFaceImageData(int maxWidthOrHeight, Rect faceRect);

    public abstract int getImageWidth();

    public abstract int getImageHeight();
}
