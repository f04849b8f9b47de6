package com.midanor.zhengwuwang.ddhybridengine.mapbar;

/**
 * The turn pictures of the navigation bar, indexed by the session's turn icon number. No turn art
 * ships here: every manoeuvre shows the platform's "directions" picture.
 */
public class MNaviElements {

    private static final int TURN_ICON_COUNT = 64;

    public static final int[] imgActions = new int[TURN_ICON_COUNT];

    static {
        java.util.Arrays.fill(imgActions, android.R.drawable.ic_menu_directions);
    }
}
