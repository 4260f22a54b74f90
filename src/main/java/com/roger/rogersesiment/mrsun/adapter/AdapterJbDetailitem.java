/*
 * Binds JblistDetail.Result records to rows that show the tag name and prepare a nested vertical
 * list. It reuses the item_jblistdetsil row layout that AdapterJbDetail also inflates.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.mrsun.model.Jblist;
import com.roger.rogersesiment.mrsun.model.JblistDetail;

public class AdapterJbDetailitem extends BaseRecyclerAdapter<JblistDetail.Result> {
    public ItemListener listener;
    /**
     * Kept because the nested list's layout manager needs a Context at bind time.
     */
    Context context;
    public AdapterJbDetailitem(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        // Each row uses the same layout as its parent list: a name plus a nested list.
        return new MViewHolder(mInflater.inflate(R.layout.item_jblistdetsil, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final JblistDetail.Result jblist, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        // String concatenation makes a null tag name appear as the text null.
        mHolder.txtname.setText(""+jblist.getTagName());
        // Only a layout manager is set. The nested list is given no adapter here, so it stays
        // empty.
        mHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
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
