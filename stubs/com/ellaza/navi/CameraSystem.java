// Stand-in for the Mapbar road-camera system (closed SDK). No camera data ships here, so there are none.
package com.ellaza.navi;

public class CameraSystem {

    public static CameraData[] getCameras() {
        return new CameraData[0];
    }
}
