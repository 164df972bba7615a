// Stand-in for the pickerview library (not served by any registry).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Stand-in for the pickerview library (not served by any registry): one wheel of options.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private NumberPicker wheel;
    private int selectOption;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, int titleColor,
                             int submitColor, int cancelColor, int dividerColor, int textColorCenter, int contentTextSize) {
        super(context, title, titleColor, submitColor, cancelColor, dividerColor, textColorCenter, contentTextSize);
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheelsLl.removeAllViews();
        wheel = addWheel(labels);
        setSelectOptions(selectOption);
    }

    public void setSelectOptions(int option) {
        selectOption = option;
        if (wheel != null && option <= wheel.getMaxValue()) {
            wheel.setValue(option);
        }
    }

    @Override
    protected void onSubmit(View v) {
        selectOption = wheel.getValue();
        // Only one wheel exists in this stub, so the second and third indices are always 0, where
        // the library can report up to three linked wheels.
        listener.onOptionsSelect(selectOption, 0, 0, v);
    }
}
