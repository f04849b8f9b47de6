// Stand-in for one Mapbar navigation update (closed SDK): the car, the next turn and its road.
package com.ellaza.navi;

import android.graphics.Point;

public class NaviSessionData {
    public Point carPos = new Point();
    public float carOri;
    public boolean hasTurn;
    public int turnIcon;
    public int turnIconProgress;
    public int distanceToTurn;
    public String roadName;
}
