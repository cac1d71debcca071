package utils;

/**
 * Describe：Object工具类
 */
public class ObjectUtils {

    /**
     * 判断obj是否不为空
     *
     * @param obj
     * @return
     */
    public static boolean isEmpty(Object obj) {
        // Returns true for every non-null object, false only for null.
        return (obj != null);
    }
}
