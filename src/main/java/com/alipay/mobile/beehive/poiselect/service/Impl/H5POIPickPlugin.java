/*
 * Bridges the H5 action "beehiveGetPOI" to the POI selection service. onPrepare registers the
 * action and handleEvent routes it to getPOI. getPOI copies the known parameters from the event's
 * JSON into a Bundle and opens either the map picker or the plain picker. Results return through a
 * PoiSelectListener built from this plugin and the bridge context, so nothing is kept between
 * calls.
 */
package com.alipay.mobile.beehive.poiselect.service.Impl;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.beehive.poiselect.api.OnMapPoiSelectedListener;
import com.alipay.mobile.beehive.poiselect.service.PoiSelectService;
import com.alipay.mobile.beehive.util.SpmUtils;
import com.alipay.mobile.framework.LauncherApplicationAgent;
import com.alipay.mobile.h5container.api.H5BridgeContext;
import com.alipay.mobile.h5container.api.H5Event;
import com.alipay.mobile.h5container.api.H5EventFilter;
import com.alipay.mobile.h5container.api.H5SimplePlugin;

import java.util.Map;

public class H5POIPickPlugin extends H5SimplePlugin {

    public static final String TAG = "H5POIPickPlugin";
    public static final String GET_POI = "beehiveGetPOI";

    @Override
    public void onPrepare(H5EventFilter filter) {
        super.onPrepare(filter);
        filter.addAction(GET_POI);
    }

    @Override
    public boolean handleEvent(H5Event event, H5BridgeContext context) {
        String action = event.getAction();
        // Returns true only for this action, so other actions are not claimed by this plugin.
        if (GET_POI.equals(action)) {
            getPOI(event, context);
            return true;
        }
        return false;
    }

    private void getPOI(H5Event event, H5BridgeContext bridgeContext) {
        JSONObject param = event.getParam();
        // A missing parameter object is answered with INVALID_PARAM and no picker starts. An empty
        // object still goes on, with a bundle holding only the source info.
        if (param == null) {
            bridgeContext.sendError(event, H5Event.Error.INVALID_PARAM);
            return;
        }

        Bundle bundle = new Bundle();
        // Only the listed keys are copied, each with the type fixed by its case. Unknown keys
        // reach default and are dropped, and string keys are stored as strings even when the JSON
        // holds a number.
        for (Map.Entry<String, Object> entry : param.entrySet()) {
            String key = entry.getKey();
            switch (key) {
                case "title":
                case "appKey":
                case "city":
                //POI类型编码
                case "poiType":
                case "locatePOI":
                case "mode":
                case "presetPOI":
                case "keyword":
                case "searchHint":
                case "sendBtnText":
                    bundle.putString(key, param.getString(key));
                    break;
                case "latitude":
                case "longitude":
                    // getDouble returns a boxed Double, so an explicit JSON null here is skipped
                    // and the key stays out of the bundle.
                    Double coordinate = param.getDouble(key);
                    if (coordinate != null) {
                        bundle.putDouble(key, coordinate);
                    }
                    break;
                case "showTab":
                case "needReGeocode":
                case "isShowConfirmSelectBtn":
                //是否截屏
                case "isNeedScreenShot":
                //是否显示poi操作
                case "showPoiActions":
                //是否显示poi距离提示
                case "showPoiDistance":
                    // getBooleanValue yields false for a missing or null value, so these flags are
                    // always written.
                    bundle.putBoolean(key, param.getBooleanValue(key));
                    break;
                case "radius":
                    // getInteger returns a boxed Integer, so a null "radius" is skipped and the
                    // key stays out of the bundle.
                    Integer radius = param.getInteger(key);
                    if (radius != null) {
                        bundle.putInt(key, radius);
                    }
                    break;
                //是否显示隐藏定位
                case "showHideLocation":
                    // These two keys are renamed in the bundle; for example showHideLocation true
                    // is stored as show_hide_location true.
                    bundle.putBoolean("show_hide_location", param.getBooleanValue(key));
                    break;
                //是否在地图上显示当前定位城市与定位poi
                case "showLocatedCity":
                    bundle.putBoolean("show_located_city", param.getBooleanValue(key));
                    break;
                default:
                    break;
            }
        }
        SpmUtils.addSourceByH5Event(event, bundle);
        // An absent mode or "default" opens the map picker. Any other value goes to
        // startPoiSelect, for example "list" or an explicit null, since "default".equals(null) is
        // false.
        String mode = "default";
        if (param.containsKey("mode")) {
            mode = param.getString("mode");
        }

        PoiSelectService poiSelectService =
                (PoiSelectService) LauncherApplicationAgent.getInstance().getMicroApplicationContext().
                        findServiceByInterface(PoiSelectService.class.getName());

        OnMapPoiSelectedListener listener = new PoiSelectListener(this, bridgeContext);

        if ("default".equals(mode)) {
            poiSelectService.startMapPoiSelect(bundle, listener);
        } else {
            poiSelectService.startPoiSelect(bundle, listener);
        }
    }

}
