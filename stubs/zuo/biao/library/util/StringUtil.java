// Stand-in for ZBLibrary (not served by any registry).
package zuo.biao.library.util;

/**
 * Stand-in for the ZBLibrary string helper (not served by any registry).
 */
public class StringUtil {

    /**
     * True only for null or "": a string of spaces is not empty.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
