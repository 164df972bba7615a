// Stand-in for ZBLibrary (not served by any registry).
package zuo.biao.library.util;

/**
 * Stand-in for the ZBLibrary log helper (not served by any registry).
 */
public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }
}
