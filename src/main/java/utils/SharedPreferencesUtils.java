/*
 * Keeps app values in Android SharedPreferences. String values go to the private file named by
 * fileName, and only keys on a fixed list are written. Boolean notification switches go to a file
 * the caller names. Every write is committed synchronously and its result is logged. Reads fall
 * back to defaults, an empty string or true, when a key is absent, and RemoveUserDatails empties
 * the string file but leaves the caller-named files alone.
 */
package utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Lint is silenced because the early-return branches leave an editor that is never committed;
 * those branches therefore write nothing.
 */
@SuppressLint("CommitPrefEdits")
public class SharedPreferencesUtils {

    /**
     * Default file for the string methods. The notification methods take a parameter with the same
     * name, which shadows this field inside them.
     */
    private static String fileName="BBS";
    
    /**
     * Matches the key against the fixed list with case-sensitive equals and stores the value under
     * that same key. For example, "Time" is stored but "time" falls through to false. A null key
     * matches no branch and also returns false, because each comparison calls equals on the
     * literal.
     */
    public static boolean RecordUserDatails(Context context, String key, String value){
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Any key not in this chain writes nothing and returns false.
        if("token".equals(key)){
            editor.putString("token", value);
        }
        else if("id".equals(key)){
            editor.putString("id", value);
        }
        else if("age".equals(key)){
            editor.putString("age", value);
        }
        else if("unionid".equals(key)){
            editor.putString("unionid", value);
        }
        else if("openid".equals(key)){
            editor.putString("openid", value);
        }
        else if("username".equals(key)){
            editor.putString("username", value);
        }
        else if("gender".equals(key)){
            editor.putString("gender", value);
        }
        else if("headimgurl".equals(key)){
            editor.putString("headimgurl", value);
        }
        else if("province".equals(key)){
            editor.putString("province", value);
        }
        else if("pieces".equals(key)){
            editor.putString("pieces", value);
        }
        else if("pieces_all".equals(key)){
            editor.putString("pieces_all", value);
        }
        else if("long".equals(key)){
            editor.putString("long", value);
        }
        else if("lat".equals(key)){
            editor.putString("lat", value);
        }
        else if("phone".equals(key)){
            editor.putString("phone", value);
        }
        else if("beginAt".equals(key)){
            editor.putString("beginAt", value);
        }
        else if("endAt".equals(key)){
            editor.putString("endAt", value);
        }
        else if("signNum".equals(key)){
            editor.putString("signNum", value);
        }
        else if("create_time".equals(key)){
            editor.putString("create_time", value);
        }
        else if("game_id".equals(key)){
            editor.putString("game_id", value);
        }
        else if("isFirstOpen".equals(key)){
            editor.putString("isFirstOpen", value);
        }
        else if("orderType".equals(key)){
            editor.putString("orderType", value);
        }
        else if("type".equals(key)){
            editor.putString("type", value);
        }
        else if("address".equals(key)){
            editor.putString("address", value);
        }
        else if("transformId".equals(key)){
            editor.putString("transformId", value);
        }
        else if("isTwelveOpen".equals(key)){
            editor.putString("isTwelveOpen", value);
        }
        else if("isFirstLeadOpen".equals(key)){
            editor.putString("isFirstLeadOpen", value);
        }
        else if("isSecondLeadOpen".equals(key)){
            editor.putString("isSecondLeadOpen", value);
        }
        else if("status".equals(key)){
            editor.putString("status", value);
        }
        else if("voice".equals(key)){
            editor.putString("voice", value);
        }
        else if("cookies".equals(key)){
            editor.putString("cookies", value);
        }
        else if("beginTime".equals(key)){
            editor.putString("beginTime", value);
        }
        else if("endTime".equals(key)){
            editor.putString("endTime", value);
        }
        else if("guessType".equals(key)){
            editor.putString("guessType", value);
        }
        else if("activityId".equals(key)){
            editor.putString("activityId", value);
        }
        else if("time_flag".equals(key)){
            editor.putString("time_flag", value);
        }
        else if("p_id".equals(key)){
            editor.putString("p_id", value);
        }
        else if("a_id".equals(key)){
            editor.putString("a_id", value);
        }
        else if("q_acty_id".equals(key)){
            editor.putString("q_acty_id", value);
        }
        else if("Time".equals(key)){
            editor.putString("Time", value);
        }
        else if("boosterId".equals(key)){
            editor.putString("boosterId", value);
        }
        else if("deviceToken".equals(key)){
            editor.putString("deviceToken", value);
        }
        else if("applyId".equals(key)){
            editor.putString("applyId", value);
        }
        else if("intoType".equals(key)){
            editor.putString("intoType", value);
        }
        else if("MMP".equals(key)){
            editor.putString("MMP", value);
        }
        else if("NMSL".equals(key)){
            editor.putString("NMSL", value);
        }
        else if("FFFF".equals(key)){
            editor.putString("FFFF", value);
        }
        else if("money".equals(key)){
            editor.putString("money", value);
        }
        else if("LeftOrRight".equals(key)){
            editor.putString("LeftOrRight", value);
        }
        else if("new_url".equals(key)){
            editor.putString("new_url", value);
        }
        else if("intent_main".equals(key)){
            editor.putString("intent_main", value);
        }
        else if("intent_rofit".equals(key)){
            editor.putString("intent_rofit", value);
        }
        else if("intent_guess".equals(key)){
            editor.putString("intent_guess", value);
        }
        else if("intent_myself".equals(key)){
            editor.putString("intent_myself", value);
        }
        else{
            return false;
        }
        // The one commit writes the change; its result is logged and returned.
        boolean result = editor.commit();
        // Logs under tag "BBS" as "true" or "false"; the string concatenation turns the boolean
        // into text.
        LogUtils.i("BBS", result + "");
        return result;
    }
    
    /**
     * Unlike the string methods, this writes to the file named by the caller, so reads must pass
     * the same fileName. Only isNotify, isSound and isVibration are stored; other keys commit
     * nothing and return false.
     */
    public static boolean RecordUserNotificationDatails(Context context,String fileName, String key, Boolean value){
        // The fileName parameter, not the static field, picks the file. Passing "BBS" would put
        // booleans into the same file the string getter reads from.
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if("isNotify".equals(key)){
            editor.putBoolean("isNotify", value);
        }
        else if("isSound".equals(key)){
            editor.putBoolean("isSound", value);
        }
        else if("isVibration".equals(key)){
            editor.putBoolean("isVibration", value);
        }
        else{
            return false;
        }
        // The one commit's result is logged and returned.
        boolean result = editor.commit();
        // This method has its own log tag, so its write results can be told apart from string
        // writes in the log.
        LogUtils.i("DongTouSetNotification", result + "");
        return result;
    }
    
    /**
     * Accepts any key, not only the ones RecordUserDatails allows. It reads from the same static
     * file those writes go to.
     */
    public static String GetUserDatailsValue(Context context,String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        // An absent key returns "", so callers cannot tell an unset key from one stored as an
        // empty string. If the key holds a non-String value, SharedPreferences throws
        // ClassCastException.
        String value= sharedPreferences.getString(key, "");
        return value;
    }
    
    /**
     * Must get the same fileName that was used in RecordUserNotificationDatails. Otherwise it
     * reads a different file and gets the default.
     */
    public static Boolean GetUserNotificationDatailsValue(Context context,String fileName, String key){
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        // An unset switch reads as true, so notify, sound and vibration count as enabled until
        // they are explicitly saved as false.
        Boolean value= sharedPreferences.getBoolean(key, true);
        return value;
    }
    
    /**
     * 清除信息
     */
    public static void RemoveUserDatails(Context context){
        // Only the static "BBS" file is opened, so boolean settings stored in other caller-named
        // files survive this call.
        SharedPreferences sharedPreferences = context.getSharedPreferences(fileName,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // clear removes every entry in the file, including any keys written by code outside this
        // class, not only the listed keys.
        editor.clear();
        // The commit runs synchronously, but its boolean result is neither logged nor returned, so
        // callers cannot tell whether the clear was saved.
        editor.commit();
    }
}
