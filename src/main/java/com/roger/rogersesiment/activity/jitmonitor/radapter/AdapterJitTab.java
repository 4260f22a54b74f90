/*
 * Binds the tab entries of TabListInfo.ResultBean into adapter_jit_tab rows, showing each title
 * and colouring checked tabs green.
 */
package com.roger.rogersesiment.activity.jitmonitor.radapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.base.BaseRecyclersubjectAdapter;
import com.roger.rogersesiment.mrsun.model.TabListInfo;

public class AdapterJitTab extends BaseRecyclersubjectAdapter<TabListInfo.ResultBean> {
    public AdapterJitTab(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from adapter_jit_tab with no parent and wrapped in MViewHolder,
        // which caches the single title view.
        return new MViewHolder(mInflater.inflate(R.layout.adapter_jit_tab, null));
    }

    @Override
    protected void onBindDefaultViewHolder(final RecyclerView.ViewHolder holder,
                                           final TabListInfo.ResultBean bean, final int position) {
        final MViewHolder mHolder = (MViewHolder) holder;
        String tTitle = bean.getTitle();
        mHolder.tabName.setText(tTitle);
        // The green colour is applied only when the entry reports isCheck(); no colour is set for
        // unchecked entries.
        if (bean.isCheck()){
            mHolder.tabName.setTextColor(getResource().getColor(R.color.green_5abb54));
        }
    }

    /**
     * Keeps the tab's title view so that each bind only sets its text and colour.
     */
    private class MViewHolder extends RecyclerView.ViewHolder {
        TextView tabName;

        MViewHolder(View itemView) {
            super(itemView);
            tabName = itemView.findViewById(R.id.ada_jit_tab_name);
        }
    }
}
