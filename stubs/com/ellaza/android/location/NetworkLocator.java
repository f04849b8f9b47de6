/*
 * Stand-in for the network locator of the map vendor's location SDK (closed, its core is not in the
 * tree). It has no location service to ask: while started it takes the device's last known network
 * fix (Android's LocationManager) as its result, and hands it to the core through its handler
 * (LocationHandler). The in-tree callbacks reach its state through the static accessors.
 */
package com.ellaza.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

public class NetworkLocator {
    public static final long FRIST_REQUEST_TIME_MS = 3000;
    public static final int DEFAULT_RESULT_TYPE = 1;

    public boolean paused;

    private final LocationCore core;
    private final Context context;
    private final Handler handler;
    private final List<PendingRequest> pending = new ArrayList<>();
    private Location location;
    private Location cachedLocation;
    private String cachedResult;
    private long locationTime;
    private int lastSequence;
    private boolean firstRequestStatusEnabled;
    private boolean firstRequestPending = true;
    private int firstRequestStatus;
    private boolean started;

    NetworkLocator(Context context, LocationCore core) {
        this.context = context;
        this.core = core;
        this.handler = new LocationHandler(this);
    }

    public void start() {
        started = true;
        paused = false;
        Location fix = null;
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            fix = lm == null ? null : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            fix = null;
        }
        if (fix != null) {
            location = fix;
            locationTime = SystemClock.elapsedRealtime();
            handler.sendEmptyMessage(LocationType.NETWORK_LOCATION_CHANGED);
        } else {
            handler.sendEmptyMessage(LocationType.NETWORK_ERROR);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void cancel() {
        pending.clear();
    }

    public void enableFirstRequestStatus(boolean enable) {
        firstRequestStatusEnabled = enable;
    }

    public int getFirstRequestStatus() {
        return firstRequestStatus;
    }

    /** Hands a location to the core's listeners. */
    public void notifyLocation(Location l) {
        core.deliver(l);
    }

    static void handleStatus(NetworkLocator owner, int status) {
        owner.core.deliverStatus(LocationManager.NETWORK_PROVIDER, status);
    }

    static Location parseLocation(NetworkLocator owner, String reply) {
        return null;
    }

    static Context getContext(NetworkLocator owner) {
        return owner.context;
    }

    static Handler getHandler(NetworkLocator owner) {
        return owner.handler;
    }

    static Location getLocation(NetworkLocator owner) {
        return owner.location;
    }

    static void setLocation(NetworkLocator owner, Location l) {
        owner.location = l;
    }

    static void setCachedLocation(NetworkLocator owner, Location l) {
        owner.cachedLocation = l;
    }

    static void setCachedResult(NetworkLocator owner, String result) {
        owner.cachedResult = result;
    }

    static void setLocationTime(NetworkLocator owner, long time) {
        owner.locationTime = time;
    }

    static int getLastSequence(NetworkLocator owner) {
        return owner.lastSequence;
    }

    static void setLastSequence(NetworkLocator owner, int sequence) {
        owner.lastSequence = sequence;
    }

    static List<PendingRequest> getPendingRequests(NetworkLocator owner) {
        return owner.pending;
    }

    static boolean isFirstRequestStatusEnabled(NetworkLocator owner) {
        return owner.firstRequestStatusEnabled;
    }

    static boolean isFirstRequestPending(NetworkLocator owner) {
        return owner.firstRequestPending;
    }

    static void setFirstRequestPending(NetworkLocator owner, boolean pending) {
        owner.firstRequestPending = pending;
    }

    static void setFirstRequestStatus(NetworkLocator owner, int status) {
        owner.firstRequestStatus = status;
    }
}
