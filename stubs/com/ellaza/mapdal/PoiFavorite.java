// Stand-in for a Mapbar saved place (closed SDK): its name and position (degrees times 100000).
package com.ellaza.mapdal;

import android.graphics.Point;

public class PoiFavorite {
    public String name;
    public Point pos = new Point();
}
