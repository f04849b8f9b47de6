// Stand-in for the Mapbar navigation session's options (closed SDK).
package com.ellaza.navi;

public class NaviSessionParams {
    public int modules;
    public int expandViewWidth;
    public int expandViewHeight;
    public int expandViewSmallFontSize;
    public int expandViewBigFontSize;
    public boolean useNaviCoreGPS;
    public boolean autoTakeRoute;
    public boolean autoReroute;
}
