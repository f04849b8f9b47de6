package com.welmevex;

import android.content.Context;
import android.util.AttributeSet;

import com.eldero.android.platform.utils.httpRequest.NetStateUtil;

/**
 * The navigation screen's map: the map view of the newer navigation (ddhybridengine mapbar), with
 * what this older screen asks of it: whether the network is there for route planning, and whether
 * annotations are shown.
 */
public class DemoMapView extends com.midanor.zhengwuwang.ddhybridengine.mapbar.DemoMapView {

    public static boolean isShowAnnotation = true;

    public DemoMapView(Context context) {
        super(context);
    }

    public DemoMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOpenNet(Context context) {
        return NetStateUtil.NetworkIsAvailable(context);
    }
}
