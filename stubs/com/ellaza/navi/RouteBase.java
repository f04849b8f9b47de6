// Stand-in for a planned Mapbar route (closed SDK): its bounds, length in metres and time in seconds.
package com.ellaza.navi;

import android.graphics.Rect;

public class RouteBase {

    private final Rect boundingBox;
    private final int length;
    private final int estimatedTime;

    public RouteBase(Rect boundingBox, int length, int estimatedTime) {
        this.boundingBox = boundingBox;
        this.length = length;
        this.estimatedTime = estimatedTime;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public int getLength() {
        return length;
    }

    public int getEstimatedTime() {
        return estimatedTime;
    }
}
