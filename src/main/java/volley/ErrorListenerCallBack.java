/*
 * Volley error listener that only prints the stack trace of a non-null error and shows nothing to
 * the user.
 */
package volley;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ErrorListenerCallBack implements Response.ErrorListener {

    private static final String TAG = "网络异常回滚监听";

    @Override
    public void onErrorResponse(VolleyError volleyError) {

        if (volleyError != null) volleyError.printStackTrace();

    }
}
