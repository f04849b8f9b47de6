// Stand-in for the Mapbar turn arrow drawn on the map at the next manoeuvre (closed SDK).
package com.ellaza.navi;

import android.graphics.Point;

public class ArrowInfo {
    public Point pos = new Point();
    public int turnIcon;
}
