// Stand-in for a Mapbar road camera near the route (closed SDK): where it is, its kind and speed limit.
package com.ellaza.navi;

import android.graphics.Point;

public class CameraData {
    public Point pos = new Point();
    public int type;
    public int speedLimit;
    public int headingAngle;
    public short range;
    public int speedLimitInSimulation;
    public int distance;
    public boolean isUserCamera;

    public CameraData() {
    }

    /** A camera at a map position (degrees times 100000), as the engine and user cameras make it. */
    public CameraData(int mapPosX, int mapPosY, int headingAngle, int speedLimit, short type, short range,
            int speedLimitInSimulation, int distance, boolean isUserCamera) {
        this.pos = new Point(mapPosX, mapPosY);
        this.headingAngle = headingAngle;
        this.speedLimit = speedLimit;
        this.type = type;
        this.range = range;
        this.speedLimitInSimulation = speedLimitInSimulation;
        this.distance = distance;
        this.isUserCamera = isUserCamera;
    }
}
