// Stand-in for the pickerview library (not served by any registry).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Stand-in for the pickerview library (not served by any registry): one wheel for each field that
 * type turns on (year, month, day, hour, minute, second).
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] MIN = {1900, 1, 1, 0, 0, 0};
    private static final int[] MAX = {2100, 12, 31, 23, 59, 59};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final OnTimeSelectChangeListener changeListener;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Calendar date = Calendar.getInstance();

    public TimePickerView(Context context, OnTimeSelectListener listener, OnTimeSelectChangeListener changeListener,
                          boolean[] type) {
        // The time picker gets an empty title and 0 for every colour and size, so its bar keeps
        // default text colours; TimePickerBuilder offers no way to set them.
        super(context, "", 0, 0, 0, 0, 0, 0);
        this.listener = listener;
        this.changeListener = changeListener;
        for (int i = 0; i < FIELDS.length; i++) {
            if (type[i]) {
                String[] labels = new String[MAX[i] - MIN[i] + 1];
                for (int j = 0; j < labels.length; j++) {
                    labels[j] = (MIN[i] + j) + UNITS[i];
                }
                wheels[i] = addWheel(labels);
                wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        if (changeListener != null) {
                            changeListener.onTimeSelectChanged(selected().getTime());
                        }
                    }
                });
            }
        }
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                int value = date.get(FIELDS[i]) + (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                wheels[i].setValue(Math.min(Math.max(value, MIN[i]), MAX[i]) - MIN[i]);
            }
        }
    }

    /**
     * The date with the wheels' fields applied; the day is kept within the chosen month.
     */
    private Calendar selected() {
        Calendar calendar = (Calendar) date.clone();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int day = date.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                int value = wheels[i].getValue() + MIN[i] - (FIELDS[i] == Calendar.MONTH ? 1 : 0);
                if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                    day = value;
                } else {
                    calendar.set(FIELDS[i], value);
                }
            }
        }
        // Unlike the library, whose day wheel shrinks to the chosen month's length, every month
        // offers 31 days here and the day is clamped on reading, so 31 with February gives 28 or
        // 29.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return calendar;
    }

    @Override
    protected void onSubmit(View v) {
        date = selected();
        listener.onTimeSelect(date.getTime(), v);
    }
}
