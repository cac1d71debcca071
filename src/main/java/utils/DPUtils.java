/*
 * Multiplies dp by the display density and adds 0.5 before truncating, so 3dp at density 1.5 gives
 * 5.
 */
package utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DPUtils {

    /**
     * dp 转 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
