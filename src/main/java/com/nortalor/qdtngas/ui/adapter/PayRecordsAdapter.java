/*
 * List adapter that turns each payment record into a row showing channel, time and amount, reusing
 * a recycled row when the list view offers one.
 */
package com.nortalor.qdtngas.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.entity.PayRecordInfo;

import java.util.List;

/**
 * 缴费记录的行：渠道、时间、金额
 */
public class PayRecordsAdapter extends BaseAdapter {

    private Context context;
    private List<PayRecordInfo> list;

    public PayRecordsAdapter(Context context, List<PayRecordInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public PayRecordInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            // The row is inflated against parent for its layout params but not attached; the list
            // view attaches it.
            view = LayoutInflater.from(context).inflate(R.layout.item_pay_record, parent, false);
        }
        // The amount gets "元" appended, so 50 becomes "50元". The views are looked up again on
        // every call.
        PayRecordInfo record = getItem(position);
        ((TextView) view.findViewById(R.id.record_channel_tv)).setText(record.getPayChannel());
        ((TextView) view.findViewById(R.id.record_time_tv)).setText(record.getPayTime());
        ((TextView) view.findViewById(R.id.record_amount_tv)).setText(record.getPayAmount() + "元");
        return view;
    }
}
