/*
 * Returns the screen width in pixels from the resources' display metrics.
 */
package com.nortalor.qdtngas.utils;

import android.content.Context;

public class PxUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
