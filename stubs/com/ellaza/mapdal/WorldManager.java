// Stand-in for the Mapbar administrative-world manager (closed SDK): it only records whether it is open;
// no world data ships here.
package com.ellaza.mapdal;

public class WorldManager {

    private static final WorldManager INSTANCE = new WorldManager();
    private boolean initialized;

    public static WorldManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }

    public void cleanup() {
        initialized = false;
    }

    public boolean isInitialized() {
        return initialized;
    }
}
