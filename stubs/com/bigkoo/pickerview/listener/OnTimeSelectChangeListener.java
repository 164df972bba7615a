// Stand-in for the pickerview library (not served by any registry).
package com.bigkoo.pickerview.listener;

import java.util.Date;

/**
 * Stand-in for the pickerview library (not served by any registry): called while the wheels turn.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
