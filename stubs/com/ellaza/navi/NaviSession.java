// Stand-in for the Mapbar navigation session (closed SDK, not served by any registry). It keeps the
// session state the screen drives (paused, mode, the route taken) and plans routes only when the SDK
// key was accepted, which never happens here (see NativeEnv): a plan answers event 5 with
// RouterErrorInfo 11 (no data authorisation at the start), on the main thread, as the engine does.
package com.ellaza.navi;

import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

public class NaviSession {

    public static final int EVENT_ROUTE_FAILED = 5;
    static final int ERROR_START_NOT_AUTHORIZED = 11;

    public interface EventHandler {
        void onNaviSessionEvent(int eventType, Object data);
    }

    private static NaviSession sInstance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private EventHandler eventHandler;
    private NaviSessionParams params;
    private boolean paused;
    private boolean manualStart = true;
    private int naviMode;
    private RouteBase route;

    public static synchronized NaviSession getInstance() {
        if (sInstance == null) {
            sInstance = new NaviSession();
        }
        return sInstance;
    }

    /** Whether init has run: the reporters need a session. */
    public boolean isInited() {
        return params != null;
    }

    public void init(Context context, EventHandler handler, NaviSessionParams params) {
        this.eventHandler = handler;
        this.params = params;
        this.paused = false;
        this.route = null;
    }

    /** Plans a route between two points (degrees times 100000) by the given rule. */
    public void startRoute(Point start, Point end, int rule) {
        final EventHandler target = eventHandler;
        if (target == null) {
            return;
        }
        // the route engine runs only for an accepted key, and NativeEnv never accepts one
        handler.post(() -> target.onNaviSessionEvent(EVENT_ROUTE_FAILED,
                new RouterErrorInfo(ERROR_START_NOT_AUTHORIZED)));
    }

    public void takeRoute(RouteBase route) {
        this.route = route;
    }

    public RouteBase getRoute() {
        return route;
    }

    public void pauseNavi() {
        paused = true;
    }

    public void resumeNavi() {
        paused = false;
    }

    public boolean isNaviPaused() {
        return paused;
    }

    public void setNaviMode(int mode) {
        naviMode = mode;
    }

    public int getNaviMode() {
        return naviMode;
    }

    /** Simulated driving needs a taken route and the engine, neither of which runs here. */
    public boolean isInSimulation() {
        return false;
    }

    public void endManeualStartState() {
        manualStart = false;
    }

    public boolean isInManualStartState() {
        return manualStart;
    }

    public NaviSessionParams getParams() {
        return params;
    }

    public void cleanup() {
        eventHandler = null;
        route = null;
        sInstance = null;
    }
}
