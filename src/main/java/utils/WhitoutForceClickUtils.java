/*
 * Throttles clicks through one static timestamp shared by all callers.
 */
package utils;

import java.util.Calendar;

public class WhitoutForceClickUtils {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True, recording the time, only when over 1000 ms passed since the last accepted click:
     * clicks at 5000, 5800 and 6001 ms give true, false, true.
     */
    public static boolean isFastDoubleClick()
    {
        boolean flag = false;
        long currentTime = Calendar.getInstance().getTimeInMillis();

        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            flag = true;
            lastClickTime = currentTime;
        }
        return flag;
        }


        }
