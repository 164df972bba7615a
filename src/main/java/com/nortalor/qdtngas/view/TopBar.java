/*
 * Title bar whose children come from XML: a title text and a left container that code can fill
 * with buttons or clear.
 */
package com.nortalor.qdtngas.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortalor.qdtngas.R;

/**
 * 页面顶部标题栏：居中的标题和左侧按钮区
 */
public class TopBar extends RelativeLayout {

    /**
     * Only the XML constructor exists; topbar_title_tv and topbar_left_ll must come from that
     * layout.
     */
    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Looks the title view up on each call; throws if the layout lacks topbar_title_tv.
     */
    public void setTitle(String title) {
        ((TextView) findViewById(R.id.topbar_title_tv)).setText(title);
    }

    /**
     * 在左侧加一个返回按钮
     */
    public View addLeftBackImageButton() {
        // Returns the new button so the caller can attach its own click handler.
        TextView backTv = new TextView(getContext());
        backTv.setText("返回");
        backTv.setTextColor(Color.WHITE);
        backTv.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp.
        backTv.setPadding(32, 0, 32, 0);
        ((LinearLayout) findViewById(R.id.topbar_left_ll)).addView(backTv,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return backTv;
    }

    /**
     * Clears the left container, for example before adding a different button.
     */
    public void removeAllLeftViews() {
        ((LinearLayout) findViewById(R.id.topbar_left_ll)).removeAllViews();
    }
}
