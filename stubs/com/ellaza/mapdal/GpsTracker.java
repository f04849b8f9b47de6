// Stand-in for the Mapbar GPS tracker (closed SDK). It keeps the one listener the navigation screen
// registers; with no GPS engine here it reports nothing on its own.
package com.ellaza.mapdal;

public class GpsTracker {

    public interface GPSEventHandler {
        void onGPSEvent(int type, Object arg);
    }

    private static final GpsTracker INSTANCE = new GpsTracker();
    private GPSEventHandler listener;

    public static GpsTracker getInstance() {
        return INSTANCE;
    }

    public void registerGpsTrackerListener(GPSEventHandler handler, Object options) {
        listener = handler;
    }

    public void unregisterGpsTrackerListener() {
        listener = null;
    }

    public GPSEventHandler getListener() {
        return listener;
    }
}
