/*
 * Stores string key-value pairs in one private preferences file named "qdtngas".
 */
package com.nortalor.qdtngas.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePUtils {

    private static SharedPreferences sp(Context context) {
        // Every call reads the same private file, whatever Context is passed in.
        return context.getSharedPreferences("qdtngas", Context.MODE_PRIVATE);
    }

    public static void saveData(Context context, String key, String value) {
        // apply() writes to disk in the background; the in-memory value can be read back at once.
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * 未保存过的键返回空串
     */
    public static String getData(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /**
     * All the keys are removed in a single edit, so the removal is applied together.
     */
    public static void remove(Context context, String... keys) {
        SharedPreferences.Editor editor = sp(context).edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
