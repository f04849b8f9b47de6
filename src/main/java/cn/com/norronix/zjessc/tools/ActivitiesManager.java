package cn.com.norronix.zjessc.tools;

import android.app.Activity;

import java.util.Stack;

/**
 * The SDK's own activity stack: BaseActivity pushes each screen, closeSDK finishes them all.
 */
public class ActivitiesManager {
    private static ActivitiesManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized ActivitiesManager getInstance() {
        if (instance == null) {
            instance = new ActivitiesManager();
        }
        return instance;
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishActivity(Stack<Activity> activities) {
        for (Activity activity : new Stack<Activity>() {{ addAll(activities); }}) {
            finishActivity(activity);
        }
    }

    public void finishAllActivity() {
        finishActivity(activityStack);
    }
}
