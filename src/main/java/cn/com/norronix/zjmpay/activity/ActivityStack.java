package cn.com.norronix.zjmpay.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Stack;

/**
 * The payment SDK's open screens: BaseActivity adds and removes itself, close and clear finish them.
 */
public class ActivityStack {
    private static ActivityStack instance;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public Stack<Activity> getActivityStack() {
        return activityStack;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /** Finishes the screen and forgets it. */
    public void close(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    public void finishActivities(Collection<Activity> activities) {
        for (Activity activity : new ArrayList<>(activities)) {
            close(activity);
        }
    }

    /** Finishes every open SDK screen. */
    public void clear() {
        finishActivities(activityStack);
    }
}
