/*
 * Stores the application context in a static field during onCreate, so getContextObject returns
 * null if it is called before that point.
 */
package applicatioin;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口(清单中 application 的 android:name)
 */
public class UMApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * 全局 Context
     */
    public static Context getContextObject() {
        return context;
    }
}
