// Stand-in for the pickerview library (not served by any registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for the pickerview library (not served by any registry): called when the options are confirmed.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
