/*
 * Bottom-tab home page that only inflates its static layout.
 */
package com.nortalor.qdtngas.ui.frament;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortalor.qdtngas.R;

/**
 * 底部“首页”页
 */
public class FirstFrament extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_first, container, false);
    }
}
