/*
 * Holds a single Volley RequestQueue for the whole app, created on the first request and reused
 * after that.
 */
package volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全应用共用的一个 Volley 请求队列
 */
public class VolleyController {

    private static VolleyController mInstance;
    private RequestQueue mRequestQueue;

    private VolleyController() {
    }

    public static synchronized VolleyController getInstance() {
        if (mInstance == null) {
            mInstance = new VolleyController();
        }
        return mInstance;
    }

    /**
     * Only the first call's context is used; later calls return the existing queue whatever
     * context they pass. Synchronized so that two threads cannot build two queues.
     */
    public synchronized RequestQueue getRequestQueue(Context context) {
        if (mRequestQueue == null) {
            // 使用 Application 的 Context,避免持有 Activity
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return mRequestQueue;
    }
}
