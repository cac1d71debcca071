/*
 * Keeps one static Toast, so each new message cancels the one still showing instead of waiting
 * behind it.
 */
package utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 管理:新的提示替换正在显示的提示,不排队
 */
public class ToastManagerUtils {

    private static Toast toast;

    public static void show(String msg, Context context) {
        if (toast != null) {
            // Cancelling first means rapid calls show only the newest text.
            toast.cancel();
        }
        // The application context keeps the static field from holding an activity. Call this from
        // the main thread, because Toast needs a Looper.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
