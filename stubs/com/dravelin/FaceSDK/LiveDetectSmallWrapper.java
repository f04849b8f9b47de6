// Stand-in for the closed face SDK's liveness wrapper (com.dravelin.FaceSDK.LiveDetectSmallWrapper, over a
// native engine no registry serves). There is no liveness engine here: the check is not passed. Each frame
// goes to the face detector, which finds no face, so the detector counts faceless frames and reports the
// failure. Only a test's own call to setPassedForTest may have each frame read as one live face.
package com.dravelin.FaceSDK;

import android.content.Context;
import android.graphics.Rect;

import com.dravelin.facedetectv1small.EyeLocate;
import com.dravelin.facedetectv1small.FaceDetect;
import com.dravelin.facedetectv1small.LiveDetect.THIDMovementLiveState;
import com.dravelin.facedetectv1small.LiveDetect.THIDMovementType;

public class LiveDetectSmallWrapper {

    public static boolean isDebug;

    private static volatile boolean sPassedForTest;

    /** For tests only: frames read as one live face. Nothing in the program calls it. */
    public static void setPassedForTest(boolean passed) {
        sPassedForTest = passed;
    }

    public static class LiveDetectParamStruct {
        public int imageWidth;
        public int imageHeight;
        public int ProcessMaxFrames;
        public int MaxEyeDis;
    }

    public static class RetValueFromAlgo {
        public int faceNum;
        public THIDMovementLiveState movementLiveState = THIDMovementLiveState.NoError;
        public int statusSign;
        public int statusSign3D;
        public float[] fConfidence = new float[3];
        public float fMoveXTmp;
        public float fMoveYTmp;
    }

    private FaceDetect faceDetect;
    private LiveDetectParamStruct param;
    private int method;

    public int liveDetectInit(Context context, LiveDetectParamStruct param, int[] methodIdx) {
        if (param.imageWidth <= 0 || param.imageHeight <= 0) {
            return -1;
        }
        this.param = param;
        faceDetect = FaceDetect.getInstance(context);
        method = methodIdx[0];
        return faceDetect.THIDInitFaceDetect();
    }

    public int liveDetectUninit() {
        param = null;
        return 0;
    }

    public int liveDetectResetMethod(int[] methodIdx) {
        return liveDetectSetMethod(methodIdx);
    }

    public int liveDetectSetMethod(int[] methodIdx) {
        if (param == null) {
            return -1;
        }
        method = methodIdx[0];
        return 0;
    }

    public int liveDetecting(byte[] yuv, RetValueFromAlgo ret, FaceDetect.THIDFaceRect[] faces, EyeLocate.THIDEyePointF[] eyes) {
        if (param == null) {
            return -1;
        }
        int w = param.imageWidth, h = param.imageHeight;
        int[] found = {faces.length};
        if (sPassedForTest) {
            FaceDetect.THIDFaceRect face = faces[0];
            face.left = w / 4;
            face.top = h / 4;
            face.right = w * 3 / 4;
            face.bottom = h * 3 / 4;
            face.confidence = 1f;
            found[0] = 1;
        } else {
            faceDetect.THIDFaceDetectVer(1, yuv, w, h, new Rect(0, 0, w, h), param.MaxEyeDis, Math.min(w, h), faces, found);
        }
        ret.faceNum = found[0];
        boolean live = sPassedForTest && method != THIDMovementType.Idle.ordinal();
        ret.movementLiveState = live ? THIDMovementLiveState.IsLive : THIDMovementLiveState.NoError;
        ret.statusSign3D = (live && method == THIDMovementType.Movement3D.ordinal()
                ? THIDMovementLiveState.IsLive : THIDMovementLiveState.NoError).ordinal();
        return 0;
    }
}
