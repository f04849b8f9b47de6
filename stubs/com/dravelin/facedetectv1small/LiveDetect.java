// Stand-in for the closed face SDK's live-detection types (com.dravelin.facedetectv1small.LiveDetect,
// native, no registry serves it): the movement and result kinds; the engine's 3D worker does not exist
// here, so starting, waking and ending it do nothing.
package com.dravelin.facedetectv1small;

public class LiveDetect {

    public enum THIDMovementType {
        Idle, BlinkEye, OpenMouth, NodHead, ShakeHead, LeftShakeHead, RightShakeHead, KeepStill, Movement3D
    }

    public enum THIDMovementLiveState {
        NoError, IsLive, NotLive, NotSingleFace, BadContinuity, Bad3DStructure, BadColor
    }

    public static void THIDStart3DWorking() {
    }

    public static void THIDWeakUp3DWorking() {
    }

    public static void THIDEnd3dWorking() {
    }
}
