/*
 * Small view helpers for pages: closing an activity, colouring an input's underline by focus, and
 * toggling a password field between plain and masked text.
 */
package com.nortalor.qdtngas.utils;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.nortalor.qdtngas.R;

public class UIUtils {

    public static void finishPage(Activity activity) {
        activity.finish();
    }

    /**
     * 输入框获得焦点时下划线变为主题色，失去焦点时变回灰色
     */
    public static void setFocusLine(View line, boolean hasFocus) {
        // Resources.getColor is given a resource id and returns the colour value for it.
        line.setBackgroundColor(line.getResources().getColor(hasFocus ? R.color.app_color_theme : R.color.divider_line_gray));
    }

    /**
     * 勾选框控制密码框明文或密文显示
     */
    public static void bindShowPwd(CheckBox checkBox, final EditText pwdEt) {
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the text as typed, and unchecked masks it as a password.
                pwdEt.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                // Moves the cursor back to the end after the text is re-rendered, so typing
                // continues at the end.
                pwdEt.setSelection(pwdEt.getText().length());
            }
        });
    }
}
