/*
 * Formats a date with a pattern the caller supplies, building a new SimpleDateFormat on each call.
 */
package utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 格式化工具
 */
public class FormatUtils {

    /**
     * 按 format 格式(如 "yyyy-MM-dd")把日期转成字符串
     */
    public static String dateToStr(Date date, String format) {
        // An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }
}
