/*
 * Thin wrappers that pass a tag and message to android.util.Log at error and info level.
 */
package utils;

import android.util.Log;

/**
 * 日志工具:统一经由 android.util.Log 输出
 */
public class LogUtils {

    public static void e(String tag, String msg) {
        // Appending "" turns a null message into the text "null".
        Log.e(tag, msg + "");
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg + "");
    }
}
