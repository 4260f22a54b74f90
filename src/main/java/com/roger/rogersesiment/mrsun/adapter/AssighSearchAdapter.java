/*
 * Lists ItemFilterEntity options in a ListView. Each row shows the option name and a checked or
 * unchecked background taken from the entity's own isCheck flag. While rows are drawn, the adapter
 * also records a check entity, which callers read back with getLastCheckEntity.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.activity.home.entitiy.ItemFilterEntity;

import java.util.List;

public class AssighSearchAdapter extends BaseAdapter {
    private static final String TAG = "BaseFilterAdapter";

    private List<ItemFilterEntity> datas;
    public Context mContext;
    private LayoutInflater mInflater;

    /**
     * Set by setCheckEntity, and by getView when it binds a checked row (or the first row bound
     * while none is checked).
     */
    private ItemFilterEntity checkEntity;

    public AssighSearchAdapter(Context context, List<ItemFilterEntity> datas) {
        this.mContext = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, or this throws.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null == datas ? null : datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MViewHolder mHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_time_limit, null);
            mHolder = new MViewHolder();
            mHolder.tvName = (TextView) convertView.findViewById(R.id.item_filter_name);
            mHolder.ll_all = (LinearLayout) convertView.findViewById(R.id.ll_all);
            convertView.setTag(mHolder);
        } else {
            mHolder = (MViewHolder) convertView.getTag();
        }


        // If nothing is recorded, the first row drawn is taken; after that, only a checked row
        // replaces it. For example, if rows 0, 1 and 2 are drawn with only row 2 checked, row 0 is
        // taken first, then replaced by row 2. Rows never drawn are never considered.
        if (checkEntity == null || datas.get(position).isCheck()) {
            checkEntity = datas.get(position);
        }
        mHolder.tvName.setText(datas.get(position).getName());
        boolean ischeck = datas.get(position).isCheck();

        // The background image comes from isCheck alone, not from checkEntity.
        if (ischeck) {
            mHolder.ll_all.setBackgroundResource(R.mipmap.icon_choose2);
        } else {
            mHolder.ll_all.setBackgroundResource(R.mipmap.icon_choose1);
        }
        return convertView;
    }

    public ItemFilterEntity getLastCheckEntity() {
        return checkEntity;
    }

    /**
     * A later getView that binds a checked row overwrites the value set here.
     */
    public void setCheckEntity(ItemFilterEntity entity) {
        checkEntity = entity;
    }

    static class MViewHolder {
        TextView tvName;
        LinearLayout ll_all;
    }
}
