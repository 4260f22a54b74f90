/*
 * Shows one row per tag name, each holding a title and a nested vertical RecyclerView backed by a
 * fresh AdapterJbDetailitem. The list can be given at construction or replaced later with
 * addTagNameList, which redraws everything.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.model.Jblist;

import java.util.List;

public class AdapterJbDetail extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemListener listener;
    Context context;
    /**
     * May be null when the single-argument constructor is used; getItemCount then reports zero
     * rows.
     */
    List<String> tagNameList;
    public AdapterJbDetail(Context context) {
        this.context = context;
    }
    public AdapterJbDetail(Context context, List<String> tagNameList) {
        this.context = context;
        this.tagNameList=tagNameList;
    }
    /**
     * Replaces the list reference and refreshes every row; passing null empties the view.
     */
    public void addTagNameList(List<String> tagNameList) {
        this.tagNameList=tagNameList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_jblistdetsil,parent,false);
        return new MViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        // Every element is converted with toString, so the list must hold no null entries.
        mHolder.txtname.setText(""+tagNameList.get(position).toString());
        // Each bind creates a new layout manager and a new, empty inner adapter for the nested
        // list; no data is handed to it here.
        mHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        AdapterJbDetailitem adapterJbDetailitem=new AdapterJbDetailitem(context);
        mHolder.recyclerView.setAdapter(adapterJbDetailitem);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as no rows.
        if(tagNameList==null|| tagNameList.size()==0){
            return 0;
        }else{
            return tagNameList.size();
        }


    }

    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView txtname;
        RecyclerView recyclerView;

        MViewHolder(View itemView) {
            super(itemView);
            txtname= (TextView) itemView.findViewById(R.id.txtname);
            recyclerView= (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }

    public void setOnItemImageViewClick(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener {
        void clickItem(Jblist.Result jblist);
    }
}
