/*
 * Implements a press-back-twice-to-exit check: a back press more than two seconds after the last
 * recorded one shows a toast and records the time, and a press inside that window exits through
 * AppManager.
 */
package utils;

import android.content.Context;
import android.view.KeyEvent;

import manager.AppManager;

public class ExitUtils {
    // 上次按下返回键的时间
    private static long mKeyTime;

    /**
     * 进入application退出 -> 两级退出
     *
     * @param keyCode
     * @param event
     */
    public static boolean SecondExit(Context context, int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For example, presses at 5000 and 6200 ms give a toast, then exit.
            if ((System.currentTimeMillis() - mKeyTime) > 2000) {
                mKeyTime = System.currentTimeMillis();
                ToastManagerUtils.show("亲,再按一次退出应用", context);
            } else {
                AppManager.exitApp(context);
            }
            // Any back key event is reported as consumed, while other keys return false.
            result = true;
        }
        return result;
    }

}
