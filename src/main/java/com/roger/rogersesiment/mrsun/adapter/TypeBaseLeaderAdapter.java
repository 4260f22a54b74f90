/*
 * Lists LeaderCheckInfo.ResultBean names, each with a checkbox, on top of BaseRecyclerAdapter.
 * Check state lives in a static map from row position to Boolean, not in the items, so all
 * instances share it and other code can read it through getIsSelected. init(size) must run before
 * any checkbox is tapped, since the click handler reads and unboxes the entry for its position. A
 * tap flips that entry, then reports the holder's current adapter position and item id to the
 * optional listener.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.mrsun.model.LeaderCheckInfo;

import java.util.HashMap;

public class TypeBaseLeaderAdapter extends BaseRecyclerAdapter<LeaderCheckInfo.ResultBean> {

    private OnItemCheckeChanged listener;

    /**
     * Keyed by row position; after init(n) it holds entries for 0 to n-1.
     */
    public static HashMap<Integer, Boolean> isSelected;

    /**
     * 初始化 设置所有item都为未选择
     */
    public void init(int size) {
        // Builds a fresh map, so all earlier selections are dropped; for example, init(3) gives
        // {0=false, 1=false, 2=false}.
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < size; i++) {
            isSelected.put(i, false);
        }
    }


    /**
     * 获得当前已选项的HashMap
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        TypeBaseLeaderAdapter.isSelected = isSelected;
    }

    public TypeBaseLeaderAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MViewHolder(mInflater.inflate(R.layout.lv_tree_item, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, LeaderCheckInfo.ResultBean item, final int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        mHolder.name.setText(item.getName());
        // Storing the holder on the checkbox lets the click handler read the row's live adapter
        // position from the clicked view.
        mHolder.cb_select.setTag(mHolder);
        mHolder.cb_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The entry for this position must exist; a missing entry gives null, and unboxing
                // it throws.
                if (isSelected.get(position)) {
                    isSelected.put(position, false);
                    // This only writes the same map back into the field; the put above has already
                    // changed it.
                    setIsSelected(isSelected);
                } else {
                    isSelected.put(position, true);
                    setIsSelected(isSelected);
                }

                MViewHolder holder = (MViewHolder) v.getTag();
                if (listener != null)
                    listener.onClick(v, holder.getAdapterPosition(), holder.getItemId());
            }
        });

        // If the map is null or has no entry for this position, the lookup throws and the checkbox
        // keeps whatever state the reused view last had.
        try {
            mHolder.cb_select.setChecked(getIsSelected().get(position));
        } catch (Exception ex) {
        }

    }

    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        CheckBox cb_select;


        MViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tv_title);
            cb_select = (CheckBox) itemView.findViewById(R.id.cb_choose);
        }
    }

    /**
     * position comes from getAdapterPosition at click time and id from the holder's getItemId.
     */
    public interface OnItemCheckeChanged {
        void onClick(View v, int position, long id);
    }

    public void setOnItemCheckeChanged(OnItemCheckeChanged listener) {
        this.listener = listener;
    }

}
