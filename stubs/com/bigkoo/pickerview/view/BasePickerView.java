// Stand-in for the pickerview library (not served by any registry).
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Stand-in for the pickerview library (not served by any registry): a dialog with a title bar
 * (取消, title, 确定) above a row of NumberPicker wheels. 确定 hands the wheels' values to onSubmit.
 */
public abstract class BasePickerView {

    protected final Dialog dialog;
    protected final LinearLayout wheelsLl;
    private final LinearLayout containerLl;
    private final int textColorCenter;
    private final int contentTextSize;

    public BasePickerView(Context context, String title, int titleColor, int submitColor, int cancelColor,
                          int dividerColor, int textColorCenter, int contentTextSize) {
        this.textColorCenter = textColorCenter;
        this.contentTextSize = contentTextSize;
        // Unlike the library, which by default attaches the picker to the bottom of the activity's
        // window, this stub always shows it in a Dialog.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        FrameLayout rootFl = new FrameLayout(context);
        containerLl = new LinearLayout(context);
        containerLl.setOrientation(LinearLayout.VERTICAL);
        containerLl.setBackgroundColor(Color.WHITE);
        LinearLayout barLl = new LinearLayout(context);
        barLl.addView(barText(context, "取消", cancelColor), new LinearLayout.LayoutParams(0, -2, 1));
        barLl.addView(barText(context, title, titleColor), new LinearLayout.LayoutParams(0, -2, 2));
        barLl.addView(barText(context, "确定", submitColor), new LinearLayout.LayoutParams(0, -2, 1));
        barLl.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        barLl.getChildAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit(v);
            }
        });
        View dividerView = new View(context);
        dividerView.setBackgroundColor(dividerColor);
        wheelsLl = new LinearLayout(context);
        containerLl.addView(barLl);
        containerLl.addView(dividerView, new LinearLayout.LayoutParams(-1, 1));
        containerLl.addView(wheelsLl);
        rootFl.addView(containerLl, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        dialog.setContentView(rootFl);
    }

    private static TextView barText(Context context, String text, int color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        if (color != 0) {
            textView.setTextColor(color);
        }
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 30, 0, 30);
        return textView;
    }

    /**
     * Adds a wheel showing the given labels.
     */
    protected NumberPicker addWheel(String[] labels) {
        NumberPicker wheel = new NumberPicker(dialog.getContext());
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(labels.length - 1, 0));
        wheel.setDisplayedValues(labels.length == 0 ? null : labels);
        wheel.setWrapSelectorWheel(false);
        // NumberPicker has setTextColor and setTextSize only from Android 10 (API 29), so on
        // earlier versions the wheels keep the platform text colour and size, unlike the library's
        // own wheel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (textColorCenter != 0) {
                wheel.setTextColor(textColorCenter);
            }
            if (contentTextSize > 0) {
                wheel.setTextSize(contentTextSize * dialog.getContext().getResources().getDisplayMetrics().scaledDensity);
            }
        }
        wheelsLl.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        return wheel;
    }

    protected abstract void onSubmit(View v);

    public void show() {
        dialog.show();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return containerLl;
    }
}
