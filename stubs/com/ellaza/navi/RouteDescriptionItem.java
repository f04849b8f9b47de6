// Stand-in for one step of a Mapbar route's directions (closed SDK).
package com.ellaza.navi;

public class RouteDescriptionItem {
    public String description;
    public int length;
}
