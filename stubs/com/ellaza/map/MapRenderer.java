// Stand-in for the Mapbar map renderer (closed SDK, not served by any registry). There is no map
// engine here: the renderer keeps the view's centre, the area to fit and its style settings, which the
// plain map view (DemoMapView) shows.
package com.ellaza.map;

import android.graphics.Point;
import android.graphics.Rect;

public class MapRenderer {

    private final Point worldCenter = new Point();
    private final Rect worldArea = new Rect();
    private int dataMode;
    private String styleSheet;
    private float scale = 1f;

    public void setDataMode(int mode) {
        dataMode = mode;
    }

    public int getDataMode() {
        return dataMode;
    }

    public void loadStyleSheet(String path) {
        styleSheet = path;
    }

    public String getStyleSheet() {
        return styleSheet;
    }

    public void setWorldCenter(Point center) {
        worldCenter.set(center.x, center.y);
    }

    public Point getWorldCenter() {
        return new Point(worldCenter);
    }

    /** Centres the view on the area. */
    public void fitWorldArea(Rect area) {
        worldArea.set(area);
        worldCenter.set(area.centerX(), area.centerY());
    }

    /** The map's zoom scale. */
    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
}
