// Stand-in for a Mapbar road camera near the route (closed SDK): where it is, its kind and speed limit.
package com.ellaza.navi;

import android.graphics.Point;

public class CameraData {
    public Point pos = new Point();
    public int type;
    public int speedLimit;
}
