/*
 * Empty-state layout that only inflates from XML.
 */
package com.nortalor.qdtngas.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 空数据页面，图片和提示语写在布局中
 */
public class EmptyView extends LinearLayout {

    /**
     * Only the XML constructor exists, so the view can be created from layouts but not in code.
     */
    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
