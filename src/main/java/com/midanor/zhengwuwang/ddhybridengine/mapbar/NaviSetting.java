package com.midanor.zhengwuwang.ddhybridengine.mapbar;

/**
 * The navigation screen's route options: the planning rule (0 fastest driving ... 4 walking), the
 * directions flag, the routing method (online/offline) and the place-search mode.
 */
public class NaviSetting {

    private static final NaviSetting INSTANCE = new NaviSetting();

    private int routeRule;
    private int routeDirectionsFlag;
    private int routeMethod;
    private int poiQueryMode;

    public static NaviSetting getInstance() {
        return INSTANCE;
    }

    public int getRouteRule() { return routeRule; }
    public void setRouteRule(int routeRule) { this.routeRule = routeRule; }
    public int getRouteDirectionsFlag() { return routeDirectionsFlag; }
    public void setRouteDirectionsFlag(int flag) { this.routeDirectionsFlag = flag; }
    public int getRouteMethod() { return routeMethod; }
    public void setRouteMethod(int routeMethod) { this.routeMethod = routeMethod; }
    public int getPoiQueryMode() { return poiQueryMode; }
    public void setPoiQueryMode(int poiQueryMode) { this.poiQueryMode = poiQueryMode; }
}
