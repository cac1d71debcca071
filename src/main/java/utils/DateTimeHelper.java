/*
 * Parses date strings with a new SimpleDateFormat on each call.
 */
package utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateTimeHelper {

    /**
     * 把 "yyyy-MM-dd" 格式的字符串(如 "1900-1-1")转成日期
     */
    public static Date parseStringToDate(String date) throws ParseException {
        // Throws ParseException if the start of the string holds no date; trailing text is
        // ignored.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
    }
}
