/*
 * Checks that a password uses only ASCII letters and digits and holds at least one of each.
 */
package utils;

/**
 * 密码规则检查
 */
public class PwdCheckUtil {

    /**
     * 密码只由字母和数字组成,且同时含有字母和数字
     */
    public static boolean isContainAll(String str) {
        if (str == null) {
            return false;
        }
        boolean isDigit = false;
        boolean isLetter = false;
        // Any other character ends the check at once. "abc123" passes, "abc" lacks a digit, "ab_1"
        // fails on '_', and an empty string fails because neither flag gets set.
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c >= '0' && c <= '9') {
                isDigit = true;
            } else if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                isLetter = true;
            } else {
                return false;
            }
        }
        return isDigit && isLetter;
    }
}
