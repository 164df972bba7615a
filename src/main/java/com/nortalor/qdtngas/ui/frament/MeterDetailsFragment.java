/*
 * Shows a list of meters as text rows, built from the meters passed in the arguments. When binding
 * is allowed, tapping a row opens the bind detail page for that meter. The views are found in
 * onCreateView, and the adapter is attached in onActivityCreated. setMeters is the single place
 * that rebuilds the rows, and the subclass reuses it to swap the list.
 */
package com.nortalor.qdtngas.ui.frament;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.greendao.entity.MeterInfoEntity;
import com.nortalor.qdtngas.ui.activity.BindMeterDetailActivity;
import com.nortalor.qdtngas.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表具列表。可绑定时点一个表具打开它的详情页去绑定
 */
public class MeterDetailsFragment extends Fragment {

    /**
     * Pull-to-refresh is turned off here; subclasses may turn it on.
     */
    protected SwipeRefreshLayout refreshLayout;
    /**
     * Protected so a subclass can add header views before the adapter is attached.
     */
    protected ListView meterLv;
    private ArrayAdapter<String> adapter;
    /**
     * Row i of the adapter matches meters.get(i); setMeters keeps the two in step.
     */
    private List<MeterInfoEntity> meters = new ArrayList<>();

    /**
     * The list is put in the arguments as Parcelables, so MeterInfoEntity must be Parcelable and
     * the list survives fragment re-creation.
     */
    public static MeterDetailsFragment newInstance(ArrayList<MeterInfoEntity> meters, boolean canBind) {
        MeterDetailsFragment fragment = new MeterDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("meters", meters);
        args.putBoolean("canBind", canBind);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meter_list, container, false);
        refreshLayout = view.findViewById(R.id.meter_refresh_srl);
        refreshLayout.setEnabled(false);
        meterLv = view.findViewById(R.id.meter_lv);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        // A missing "meters" argument leaves the empty list in place, which is how the subclass
        // starts.
        ArrayList<MeterInfoEntity> given = getArguments().getParcelableArrayList("meters");
        if (given != null) {
            meters = given;
        }
        if (getArguments().getBoolean("canBind")) {
            meterLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getContext(), BindMeterDetailActivity.class);
                    // ListView positions count header rows, so they are subtracted. With one
                    // header, position 1 maps to meters.get(0). The meter is sent under the extra
                    // key "UserInfoEntity".
                    intent.putExtra("UserInfoEntity", meters.get(position - meterLv.getHeaderViewsCount()));
                    startActivity(intent);
                }
            });
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter is attached here, after onCreateView, so header views a subclass adds there
        // are already in place.
        meterLv.setAdapter(adapter);
        setMeters(meters);
    }

    /**
     * Replaces the list and rebuilds every row. Before the adapter exists, only the list is
     * stored.
     */
    protected void setMeters(List<MeterInfoEntity> meters) {
        this.meters = meters;
        if (adapter != null) {
            adapter.clear();
            for (MeterInfoEntity meter : meters) {
                // Row format: masked name, archives code in full-width parentheses, then the
                // address on a new line. For example, name "ABC", code "123", address "X" gives
                // "A*C（123）" over "X".
                adapter.add(ToolUtils.desenUsername(meter.getName()) + "（" + meter.getArchivesCode() + "）\n" + meter.getAddress());
            }
        }
    }
}
