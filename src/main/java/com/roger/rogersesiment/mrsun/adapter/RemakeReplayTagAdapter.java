/*
 * Shows RemakeReplayBean.ReturnData entries as rows with a name and a checkbox, and writes each
 * checkbox change straight back into its bean through setCheck. The bean list held by the base
 * class therefore carries the selection state, so reading isCheck on the beans gives the current
 * choices.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.base.BaseRecyclerAdapter;
import com.roger.rogersesiment.mrsun.model.RemakeReplayBean;

public class RemakeReplayTagAdapter extends BaseRecyclerAdapter<RemakeReplayBean.ReturnData> {
    int type;
    Context context;
    public RemakeReplayTagAdapter(Context context) {
        super(context);
    }

    public RemakeReplayTagAdapter(Context context,int type) {
        super(context);
        this.type=type;
        this.context=context;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        return new MViewHolder(mInflater.inflate(R.layout.item_remakereplay, null));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, final RemakeReplayBean.ReturnData info, int position) {
        MViewHolder mHolder = (MViewHolder) holder;
        try {
            mHolder.remaketext1.setText(info.getName());
            // The old listener is removed before setChecked so that restoring a recycled row's
            // state does not call the previous row's listener and overwrite that bean's flag. For
            // example, without this step a holder moving from checked bean A to unchecked bean B
            // would set A to false.
            mHolder.checkbox1.setOnCheckedChangeListener(null);
            mHolder.checkbox1.setChecked(info.isCheck());
            mHolder.checkbox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                    // The new state goes to the bean captured for this bind.
                    info.setCheck(isCheck);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class MViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.remaketext1)
        TextView remaketext1;
        @Bind(R.id.checkbox1)
        CheckBox checkbox1;

        MViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
