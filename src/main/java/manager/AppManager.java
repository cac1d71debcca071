/*
 * Tracks live Activities in one static stack so they can be finished one at a time, by class, or
 * all at once. Activities enter through addActivity and leave through removeActivity. The finish
 * methods remove an Activity before finishing it, and they iterate over a separate list because
 * removal changes the stack during the loop.
 */
package manager;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity 栈管理:BasedActivity 创建时入栈、销毁时出栈
 */
public class AppManager {

    /**
     * Static and created lazily by the first addActivity; before that, removeActivity and the
     * class-based and all-activity finishers do nothing.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    /**
     * 单一实例
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        // add appends without a duplicate check, so adding the same Activity twice leaves two
        // entries, and remove takes out only the first.
        activityStack.add(activity);
    }

    /**
     * 从栈中移除Activity(不结束它)
     */
    public void removeActivity(Activity activity) {
        if (activity != null && activityStack != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            removeActivity(activity);
            // Skips finish for an Activity that is already finishing, yet still removes it from
            // the stack first.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束指定类名的Activity
     */
    public void finishActivity(Class<?> cls) {
        if (activityStack == null) {
            return;
        }
        List<Activity> found = new ArrayList<Activity>();
        for (Activity activity : activityStack) {
            // Exact class match only: subclasses of cls are not finished.
            if (activity.getClass().equals(cls)) {
                found.add(activity);
            }
        }
        for (Activity activity : found) {
            finishActivity(activity);
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        List<Activity> all = new ArrayList<Activity>(activityStack);
        for (Activity activity : all) {
            finishActivity(activity);
        }
        activityStack.clear();
    }

    /**
     * 退出应用程序:结束栈中所有Activity
     */
    public static void exitApp(Context context) {
        getAppManager().finishAllActivity();
    }
}
