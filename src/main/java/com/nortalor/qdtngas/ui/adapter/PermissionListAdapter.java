/*
 * Backs a ListView with a list of PermissionBean, showing each bean's name and description in an
 * item_permission_layout row. Rows are reused: getView inflates and binds a ViewHolder only for a
 * new row, keeps it in the view's tag and reads it back on reuse. setDate swaps in another list
 * and tells the list view to redraw.
 */
package com.nortalor.qdtngas.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortalor.qdtngas.R;
import com.nortalor.qdtngas.entity.PermissionBean;

import java.util.List;

public class PermissionListAdapter extends BaseAdapter {

    private Context context;
    private List<PermissionBean> list;

    public PermissionListAdapter(Context context, List<PermissionBean> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public PermissionBean getItem(int position) {
        // Positions come from the list view and stay below getCount; an out-of-range index would
        // throw from List.get.
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so the same bean can get a different id after setDate.
        return position;
    }

    /**
     * Keeps the caller's list itself; later changes to that list show up only after another
     * notifyDataSetChanged.
     */
    public void setDate(List<PermissionBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder viewHolder = null;
        // With no recycled row, a new one is inflated and bound, and its holder is stored in the
        // tag so the else branch can fetch it on reuse.
        if(convertView==null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_permission_layout,null);
            ButterKnife.bind(viewHolder,view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }

        PermissionBean bean = getItem(position);
        // If bean is null, a recycled row keeps the text of the item it last showed.
        if(bean!=null){
            viewHolder.nameTv.setText(bean.getPermissionName());
            viewHolder.descTv.setText(bean.getPermissionDes());
        }

        return view;
    }

    class ViewHolder{
        @BindView(R.id.p_name_tv)
        TextView nameTv;
        @BindView(R.id.p_detail_tv)
        TextView descTv;
    }
}
