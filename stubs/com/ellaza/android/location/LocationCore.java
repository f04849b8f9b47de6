/*
 * Stand-in for the core of the map vendor's location SDK (closed, not in the tree), as the in-tree
 * LocationClient drives it: the option, the providers the option's priority turns on (GPS, network),
 * the listeners, and the started, background and applied flags. GPS fixes come from Android's
 * LocationManager; the network locator is NetworkLocator's stand-in.
 */
package com.ellaza.android.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

final class LocationCore {
    static LocationCore instance;

    LocationClientOption option;
    final QFAuthResultListener authListener;
    final List<LocationListener> listeners = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    final Gps gps;
    final Network network;
    final Callback callback = new Callback();
    boolean started;
    boolean running;
    boolean gpsEnabled;
    boolean gpsApplied;
    boolean networkEnabled;
    boolean networkApplied;
    boolean forbidNetLocBack;
    boolean inBackground;

    LocationCore(Context context, LocationClientOption option, String key, QFAuthResultListener listener) {
        this.option = option;
        this.authListener = listener;
        this.gps = new Gps(context.getApplicationContext());
        this.network = new Network(new NetworkLocator(context.getApplicationContext(), this));
    }

    /** Where the providers report: the core hands it to its listeners. */
    final class Callback {
        void onLocation(Location l) {
            deliver(l);
        }
    }

    /** GPS through Android's LocationManager: the last known GPS fix, once a start. */
    final class Gps {
        private final Context context;
        private Callback cb;

        Gps(Context context) {
            this.context = context;
        }

        void setCallback(Callback cb) {
            this.cb = cb;
        }

        void start() {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location fix;
            try {
                fix = lm == null ? null : lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (SecurityException | IllegalArgumentException e) {
                fix = null;
            }
            if (fix != null && cb != null) {
                cb.onLocation(fix);
            }
        }

        void stop() {
        }

        void cancel() {
        }
    }

    /** The network provider: its locator, and where it reports. */
    static final class Network {
        final NetworkLocator locator;

        Network(NetworkLocator locator) {
            this.locator = locator;
        }

        void setCallback(Callback cb) {
        }
    }

    void reloadOption() {
    }

    /** Which providers the option's priority uses. */
    void updateProviderFlags() {
        int p = option.getPriority();
        gpsEnabled = (p & LocationClientOption.LocationMode.GPS_ONLY) != 0;
        networkEnabled = (p & LocationClientOption.LocationMode.NETWORK_ONLY) != 0;
    }

    void start() {
        started = true;
        running = true;
        updateProviderFlags();
        if (gpsEnabled) {
            gps.setCallback(callback);
            gps.start();
        }
        if (networkEnabled) {
            network.setCallback(callback);
            network.locator.start();
        }
        gpsApplied = gpsEnabled;
        networkApplied = networkEnabled;
    }

    void deliver(Location l) {
        if (!running) {
            return;
        }
        for (LocationListener listener : new ArrayList<>(listeners)) {
            listener.onLocationChanged(l);
        }
    }

    void deliverStatus(String provider, int status) {
        for (LocationListener listener : new ArrayList<>(listeners)) {
            listener.onStatusChanged(provider, status, null);
        }
    }

    @Override
    public String toString() {
        return "LocationCore{started=" + started + ", gps=" + gpsEnabled + ", network=" + networkEnabled + "}";
    }
}
