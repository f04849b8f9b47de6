// Stand-in for the RP liveness SDK's FaceCheckUtil (closed SDK, not served by any registry).
package com.alibaba.security.biometrics.face.auth.model;

import android.graphics.Rect;

public class FaceCheckUtil {
    /**
     * Whether the face lies inside the image less the margins, each a fraction of the image's width
     * (left, right) or height (top, bottom).
     */
    public static boolean checkFaceRegion(Rect face, int imageWidth, int imageHeight, float marginLeft,
                                          float marginTop, float marginRight, float marginBottom) {
        if (face == null || imageWidth <= 0 || imageHeight <= 0) {
            return false;
        }
        return face.left >= imageWidth * marginLeft && face.right <= imageWidth * (1 - marginRight)
                && face.top >= imageHeight * marginTop && face.bottom <= imageHeight * (1 - marginBottom);
    }
}
