/*
 * Returns the display width in pixels from the context's display metrics.
 */
package utils;

import android.content.Context;

/**
 * 屏幕尺寸
 */
public class SceenUtils {

    /**
     * 屏幕宽度(px)
     */
    public static int getSceenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
