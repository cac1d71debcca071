/*
 * Reads this app's versionName from the PackageManager.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本信息
 */
public class VersionUtils {

    /**
     * 当前应用的版本名称,取不到时返回 ""
     */
    public static String getLocalVersionName(Context context) {
        // Starts as "", so a missing package and a null versionName both return an empty string
        // rather than null.
        String versionName = "";
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (name != null) {
                versionName = name;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The exception is only printed, and the caller still gets "".
            e.printStackTrace();
        }
        return versionName;
    }
}
