/*
 * Loads title-bar styling once from the dynamic-resource service on the service bus and hands it
 * out field by field. The single instance is built lazily with double-checked locking; its
 * constructor looks up the service, asks for the resource of module "universal_navigation", and
 * maps the "foundation" object of the reply onto a TitleBarConfigBean. Every getter returns null
 * when that mapping did not happen, so callers must treat null as "no remote style". The bean is
 * read only in the constructor, so later changes to the resource are not picked up by this
 * instance.
 */
package com.alibaba.gov.android.common.view.titleconfig;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dynamicres.Coordinate;
import com.alibaba.gov.android.api.dynamicres.IDynamicResourceService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class TitleBarConfig {

    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built instance, not
     * one still under construction.
     */
    private static volatile TitleBarConfig instance;
    /**
     * Stays null when the service is not registered or any loading step throws; the getters test
     * exactly this null.
     */
    private TitleBarConfigBean titleBarConfigBean;

    public static TitleBarConfig getInstance() {
        if (instance == null) {
            synchronized (TitleBarConfig.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                if (instance == null) {
                    instance = new TitleBarConfig();
                }
            }
        }
        return instance;
    }

    private TitleBarConfig() {
        try {
            IDynamicResourceService iDynamicResourceService = (IDynamicResourceService) ServiceManager.getInstance().getService(IDynamicResourceService.class.getName());
            if (iDynamicResourceService != null) {
                Coordinate coordinate = new Coordinate();
                coordinate.moduleId = "universal_navigation";
                coordinate.pageId = "epgov://universal_navigation";
                JSONObject result = iDynamicResourceService.getDynamicResource(coordinate);

                // Any exception here, such as a reply without a "foundation" object, is caught
                // below and leaves the bean null.
                titleBarConfigBean = result.getJSONObject("foundation").toJavaObject(TitleBarConfigBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getBackgroundColor() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getBackgroundColor();
    }

    public String getBackIcon() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getBackIcon();
    }

    public String getCloseIcon() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getCloseIcon();
    }

    public String getTitleSize() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getTitleSize();
    }

    public String getTitleColor() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getTitleColor();
    }

    /**
     * Menu getters return the bean's own MenuBean objects, so a caller that changes one changes
     * what every later caller gets.
     */
    public TitleBarConfigBean.MenuBean getComment() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getComment();
    }

    public TitleBarConfigBean.MenuBean getSubscribe() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getSubscribe();
    }

    public TitleBarConfigBean.MenuBean getShare() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getShare();
    }

    public TitleBarConfigBean.MenuBean getFavorite() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getFavorite();
    }

    public TitleBarConfigBean.MenuBean getMore() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getMore();
    }
}
