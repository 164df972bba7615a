/*
 * Meter list for the bind page. A caller-supplied header view sits above the rows, and
 * pull-to-refresh is handed to a callback. The caller decides when to stop the spinner and whether
 * to show the saved meters or an empty list. addHeader and setRefreshCallback must be called
 * before the view is created, because onCreateView uses both.
 */
package com.nortalor.qdtngas.ui.frament;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nortalor.qdtngas.greendao.entity.MeterInfoEntity;
import com.nortalor.qdtngas.utils.ToolUtils;

import java.util.ArrayList;

/**
 * 绑定页的列表：头部为绑定表单，下面是用户已保存的表具，下拉刷新
 */
public class MeterDetailsFragmentBind extends MeterDetailsFragment {

    /**
     * Supplied by the caller through addHeader; it is added to the list in onCreateView.
     */
    private View headerView;
    private RefreshCallback refreshCallback;

    /**
     * No "meters" argument is passed, so the list starts empty until showMeterList or
     * showEmptyList runs.
     */
    public static MeterDetailsFragmentBind newInstance(boolean canBind) {
        MeterDetailsFragmentBind fragment = new MeterDetailsFragmentBind();
        Bundle args = new Bundle();
        args.putBoolean("canBind", canBind);
        fragment.setArguments(args);
        return fragment;
    }

    public void addHeader(View headerView) {
        this.headerView = headerView;
    }

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Added before the superclass attaches the adapter in onActivityCreated. Passing false
        // makes the header not selectable, so it is not treated as a meter row.
        meterLv.addHeaderView(headerView, null, false);
        refreshLayout.setEnabled(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh is only forwarded. The spinner keeps running until onRefreshComplete
                // is called.
                refreshCallback.onRefresh();
            }
        });
        return view;
    }

    public void onRefreshComplete() {
        // Safe to call before the view is created; it then does nothing.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void showEmptyList() {
        setMeters(new ArrayList<MeterInfoEntity>());
    }

    public void showMeterList() {
        // Reloads the meters saved in shared preferences; this is an empty list when none are
        // saved.
        setMeters(ToolUtils.getMeterInfos());
    }

    public interface RefreshCallback {
        void onRefresh();
    }
}
