// Stand-in for the closed face SDK's eye locator types (com.dravelin.facedetectv1small.EyeLocate, native,
// no registry serves it): the eye point the liveness wrapper fills.
package com.dravelin.facedetectv1small;

public class EyeLocate {

    public static class THIDEyePointF {
        public float x;
        public float y;
    }
}
