// Stand-in for a Mapbar administrative region (closed SDK). No world data ships here, so a region has
// no children and every name lookup answers -1 (not found).
package com.ellaza.mapdal;

public class WmrObject {

    private final int id;

    public WmrObject(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getChildIdByName(String name) {
        return -1;
    }
}
