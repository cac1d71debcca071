/*
 * Static helpers for trimming and blank checks, time formatting, filling a TextView with a
 * fallback, and checking form input; the checks show a short Toast on failure and return a boolean
 * for the caller to act on.
 */
package utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Gives the trimmed text when it has content, else null, so both null and "  " yield null.
     */
    public static String emptyTrim(String str) {
        if (isBlank(str))
            return str.trim();
        else
            return null;
    }

    // true when the string has non-whitespace content
    public static boolean isBlank(String str) {
        return str != null && str.trim().length() != 0;
    }

    /**
     * Formats epoch milliseconds in the default time zone, e.g. 0 gives 1970-01-01 00:00:00 under
     * UTC; a null time fails on unboxing, and a new formatter is made on each call.
     */
    @SuppressLint("SimpleDateFormat")
    public static String standardTime(Long time){
        Date date=new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    /**
     * Whitespace-only text counts as text; a null view is skipped and exceptions are printed, not
     * thrown.
     */
    public static void setTextOrDefault(TextView textView, String text, String textDefault) {
        try {
            if (textView != null) {
                if ((text != null && !"".equals(text) && text != null && text.length() != 0)) {
                    textView.setText(text);
                } else {
                    textView.setText(textDefault);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * True only when the field holds text; an empty field shows a prompt ending in Msg, a null
     * field gives false with no prompt, and whitespace-only text passes because both checks must
     * hold.
     */
    public static boolean InputIsEmpty(Context context,EditText editText, String Msg){
        boolean result = false;
        if (editText != null){
            if (editText.getText().toString().trim().length() == 0 && "".equals(editText.getText().toString())){
                Toast.makeText(context, "请输入"+Msg, Toast.LENGTH_SHORT).show();
                result = false;
            }else {
                result = true;
            }
        }

        return result;
    }

    public static boolean IsIDnumberTrue(Context context,String IdNumber){


        boolean result = false;
        // Whole-string match of 14 or 17 digits followed by one letter or digit, e.g. 17 digits
        // then X passes, 16 digits then X fails.
        String check = "(\\d{14}[0-9a-zA-Z])|(\\d{17}[0-9a-zA-Z])";
        Pattern BarcodePattern = Pattern.compile(check);
        Matcher BarcodeMatcher = BarcodePattern.matcher(IdNumber);
        if (BarcodeMatcher.matches()) // 通过模式得到要验证的数组中是否有符合规则的数据
        {
            result = true;
        } else {
            result = false;
            Toast.makeText(context,"请验证身份证合法性", Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    public static boolean isValueEquals(String Value1,String Value2){

        boolean result=false;

        // Two nulls or two empty strings compare as false.
        if (Value1!=null&&Value2!=null
                &&!"".equals(Value1)&&!"".equals(Value2)) {
            if (Value1.equals(Value2)) {
                result = true;
            } else {
                result = false;
            }
        }
        return result;
    }

}
