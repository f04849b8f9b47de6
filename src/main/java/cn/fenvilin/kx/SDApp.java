/*
 * Gives SDK code a static way to reach the Application: onCreate stores the instance, and getApp
 * falls back to reflection on ActivityThread while that field is still unset.
 */
package cn.fenvilin.kx;

import android.app.Application;

public class SDApp extends Application {

    private static SDApp instance;

    public static Application getApp() {
        return null != instance ? instance : getApplication();
    }

    /**
     * 反射获取Application
     */
    private static Application getApplication() {
        try {
            Class<?> activityThreadClazz = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClazz.getDeclaredMethod("currentActivityThread").invoke(null);
            Application app = (Application) activityThreadClazz.getDeclaredMethod("getApplication").invoke(activityThread);
            return app;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any reflection failure ends here, so getApp can return null.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
