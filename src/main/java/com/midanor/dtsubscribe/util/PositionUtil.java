/*
 * Maps a touch point to a cell index in a four-column, three-row grid of 80 dp rows, numbered row
 * by row from 0 to 10.
 */
package com.midanor.dtsubscribe.util;

import com.midanor.dtbase.utils.Tools;

public class PositionUtil {
    /**
     * Returns -1 when x is negative or beyond the screen width, and also for the third-row cell of
     * the fourth column.
     */
    public static int getPosition(float x, float y) {
        int mCurrentPosition = -1;
        if (x >= 0 && x <= Tools.getScreenWidth() / 4) {
            mCurrentPosition = Tools.dp2px(80) >= y ? 0 :
                    (Tools.dp2px(160) >= y ? 4 : 8);
        } else if (x > Tools.getScreenWidth() / 4 && x <= Tools.getScreenWidth() / 2) {
            mCurrentPosition = Tools.dp2px(80) >= y ? 1 :
                    (Tools.dp2px(160) >= y ? 5 : 9);
        } else if (x > Tools.getScreenWidth() / 2 && x <= Tools.getScreenWidth() * 3 / 4) {
            // Example: on a 1080-pixel-wide screen, x = 600 falls in (540, 810], so this is the
            // third column; y between dp2px(80) and dp2px(160) gives 6.
            mCurrentPosition = Tools.dp2px(80) >= y ? 2 :
                    (Tools.dp2px(160) >= y ? 6 : 10);
        } else if (x > Tools.getScreenWidth() * 3 / 4 && x <= Tools.getScreenWidth()) {
            mCurrentPosition = Tools.dp2px(80) >= y ? 3 :
                    (Tools.dp2px(160) >= y ? 7 : -1);
        }
        return mCurrentPosition;
    }
}
