// Stand-in for the Mapbar map renderer (closed SDK, not served by any registry). There is no map
// engine here (the SDK's key is always refused): the renderer takes the view's centre, the area to
// fit and its style settings, and draws nothing.
package com.ellaza.map;

import android.graphics.Point;
import android.graphics.Rect;

public class MapRenderer {

    public void setDataMode(int mode) {
    }

    public void loadStyleSheet(String path) {
    }

    public void setWorldCenter(Point center) {
    }

    /** Centres the view on the area. */
    public void fitWorldArea(Rect area) {
    }

    /** The map's zoom scale. */
    public void setScale(float scale) {
    }
}
