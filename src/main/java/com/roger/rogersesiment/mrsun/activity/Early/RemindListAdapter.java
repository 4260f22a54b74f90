/*
 * Shows a list of AssingBean reminders in a ListView, one row per entry, with the title, creation
 * time and customer name. The adapter reads from the caller's list on every call, and it reuses
 * recycled rows through a small view holder stored in each row's tag.
 */
package com.roger.rogersesiment.mrsun.activity.Early;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;

import java.util.ArrayList;
import java.util.List;

public class RemindListAdapter extends BaseAdapter {
    public Context mContext;
    /**
     * The empty list made here is replaced in the constructor, so the adapter always reads the
     * list the caller passed in.
     */
    private List<AssingBean> list = new ArrayList<>();
    public RemindListAdapter(Context context,List<AssingBean> listInfos)
    {
        this.mContext = context;
        // Keeps the caller's reference, so later changes to that list show up after the caller
        // calls notifyDataSetChanged.
        this.list = listInfos ;
    }
    /**
     * Caches the three TextViews of a row so recycled rows skip findViewById.
     */
    static class MViewHolder{
        TextView remind_title;
        TextView remind_time;
        TextView remind_company;

    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MViewHolder holder;

        if (convertView == null) {
            // With no parent passed, the row's root layout parameters from XML are not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_remind_list, null);
            holder = new MViewHolder();

            holder.remind_title = (TextView) convertView.findViewById(R.id.remind_title);
            holder.remind_time = (TextView) convertView.findViewById(R.id.remind_time);
            holder.remind_company = (TextView) convertView.findViewById(R.id.remind_company);

            convertView.setTag(holder);
        }else {
            // A recycled row already carries its holder in the tag set when it was first inflated.
            holder = (MViewHolder) convertView.getTag();
        }

        holder.remind_title.setText(list.get(position).getYqTitle());
        holder.remind_time.setText(list.get(position).getCreateTime());
        holder.remind_company.setText(list.get(position).getCustName());

        return convertView;
    }
}
