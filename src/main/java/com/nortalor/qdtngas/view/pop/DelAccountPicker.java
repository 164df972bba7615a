/*
 * A bottom popup for confirming an action, with a confirm button, a cancel button and an empty
 * strip above its content. The constructor inflates the layout and sets size, focus and animation,
 * then attaches the button listeners. Confirm dismisses the popup and then calls the callback's
 * onSureClick. Cancel, or a release above the content, only dismisses it. show places it at the
 * bottom centre of the parent's window.
 */
package com.nortalor.qdtngas.view.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.nortalor.qdtngas.R;

public class DelAccountPicker extends PopupWindow {
    // 弹出框布局
    private View rootView;
    private Context context;
    private DelAccountCallback callback;

    public interface DelAccountCallback {
        void onSureClick();
    }

    public DelAccountPicker(Context context, DelAccountCallback callback) {
        super(context);
        this.callback = callback;
        this.context = context;
        // Must run before registerListener, which looks up the buttons inside rootView; rootView
        // stays null until the layout is inflated here.
        initUIView();
        registerListener();
        initData();
    }

    private void initData() {

    }


    private void initUIView() {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = mInflater.inflate(R.layout.popwindow_delaccount_layout, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A focusable PopupWindow receives key events, so the back key dismisses it.
        setFocusable(true);   //获取焦点
        setAnimationStyle(R.style.AnimBottom);// 指定动画效果
        setBackgroundDrawable(new ColorDrawable(0x0B000000));

        // 点击弹出内容上方的区域时关闭
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The content's top edge divides the outside strip from the buttons. For example,
                // with a top of 300 a release at y 100 closes the popup and a release at 400 does
                // not. The test holds only while logout_root_rl's getTop and the event's y use the
                // same origin, which is rootView's top.
                int height = rootView.findViewById(R.id.logout_root_rl).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        close();
                    }
                }
                // Always true, so rootView consumes every gesture it receives, including releases
                // that do not close the popup.
                return true;
            }
        });
    }

    private void close() {
        DelAccountPicker.this.dismiss();
    }

    private void registerListener() {
        rootView.findViewById(R.id.pop_logout_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the callback runs. A null callback only closes it.
                DelAccountPicker.this.dismiss();
                if (callback != null) {
                    callback.onSureClick();
                }
            }
        });

        rootView.findViewById(R.id.pop_cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DelAccountPicker.this.dismiss();
            }
        });
    }

    public void show(View parent) {
        // Zero offsets keep the popup flush with the bottom edge, spanning the full width set in
        // initUIView.
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
