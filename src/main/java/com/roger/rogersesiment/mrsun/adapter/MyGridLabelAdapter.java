/*
 * Shows a list of TagBean tags as a grid of label cells in a RecyclerView, with one extra empty
 * TagBean appended to the list to serve as an add button. The constructor and addAllAdapter both
 * append that placeholder to the list they are given, so the caller's list changes in place and
 * its last element becomes the add cell. Tapping the add cell starts AddLabelAcy for a result with
 * request code 89 and passes the whole list, placeholder included. Tapping a tag's delete icon
 * removes the tag from the shared list, refreshes the grid and then reports the position to an
 * optional clickDeletListener.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.LogUtil;
import com.roger.rogersesiment.mrsun.activity.AddLabelAcy;
import com.roger.rogersesiment.mrsun.model.TagBean;

import java.util.ArrayList;
import java.util.List;

public class MyGridLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int SELECT_COMPANY = 2;
    /**
     * Optional callback that is told after a tag is removed. When it is null, removals are not
     * reported.
     */
    clickDeletListener clickDeletListener;
    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 标签集合
     */
    private List<TagBean> companyList;

    public MyGridLabelAdapter(Context context, List<TagBean> companyList) {
        this.context = context;
        this.companyList = companyList;
        // This changes the caller's list, so the list must accept add. For example, a list of 3
        // tags becomes 4 entries, and the last one has no name, so onBindViewHolder draws it as
        // the add cell.
        this.companyList.add(new TagBean());
    }

    /**
     * 添加数据
     *
     * @param companyList
     */
    public void addAllAdapter(List<TagBean> companyList) {
        // A different previous backing list is emptied before the new one is adopted. The new list
        // then gets its own placeholder, so 3 tags show as 4 cells.
        if (this.companyList != companyList) {
            this.companyList.clear();
        }
        this.companyList = companyList;
        this.companyList.add(new TagBean());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_select_label, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final MyViewHolder viewHolder = (MyViewHolder) holder;
        // Type "2" gets the diy background, and any other type or a null type gets the standard
        // one. This also runs for the placeholder, whose background the add branch below replaces.
        if (companyList.get(position).getType() != null) {
            if (companyList.get(position).getType().equals("2")) {
                viewHolder.tv_select_label.setBackgroundResource(R.drawable.diylabel);
            } else {
                viewHolder.tv_select_label.setBackgroundResource(R.drawable.staradlabel);
            }
        } else {
            viewHolder.tv_select_label.setBackgroundResource(R.drawable.staradlabel);
        }

        // Set again on every bind because holders are recycled, and a holder that last showed the
        // add cell had its delete icon hidden.
        viewHolder.iv_delete.setVisibility(View.VISIBLE);

        // 最后多出的一个空子项作为添加按钮
        if (position == companyList.size() - 1 && companyList.get(position).getName() == null) {
            // Reached only when the last entry's name is null. A named tag in the last position
            // falls to the else branch and is drawn as an ordinary tag.
            LogUtil.d("MyGridAdapter", "判断最后图片为添加图片;集合大小" + companyList.size() + "改变的位置" + position);
            viewHolder.tv_select_label.setBackgroundResource(R.mipmap.icon_add);
            viewHolder.tv_select_label.setText("");
            viewHolder.iv_delete.setVisibility(View.GONE);
            viewHolder.tv_select_label.setClickable(true);
            viewHolder.tv_select_label.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(context, AddLabelAcy.class);
                    // The cast requires the backing list to be an ArrayList. The extra also
                    // carries the placeholder, so the started screen receives the tags plus one
                    // empty entry.
                    intent.putParcelableArrayListExtra("labelList", (ArrayList) companyList);
                    ((Activity) context).startActivityForResult(intent, 89);
                }
            });
        } else {

            // The listener captures the position from this bind. Because notifyDataSetChanged
            // rebinds the rows, each listener is replaced with one holding the new index after a
            // removal.
            viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the tag from the same list the caller passed in, and then the
                    // callback gets the removed index. For example, deleting position 1 of [a, b,
                    // c, +] leaves [a, c, +] and reports 1.
                    companyList.remove(position);
                    notifyDataSetChanged();
                    if (clickDeletListener!=null){
                        clickDeletListener.delete(view,position);
                    }

                }
            });

            if (companyList.get(position).getName()!=null)
            {

                viewHolder.tv_select_label.setText(companyList.get(position).getName());
            }

        }
    }

    public void setClickDeletListener(MyGridLabelAdapter.clickDeletListener clickDeletListener)
    {
        this.clickDeletListener=clickDeletListener;
    }

    @Override
    public int getItemCount() {
        // The count includes the placeholder cell, so 3 tags give 4 items.
        return companyList.size();
    }

    /**
     * Callback for deletions. postion is the index the tag had before it was removed.
     */
    public interface clickDeletListener {
        void delete(View view, int postion);
    }

    /**
     * Viewholder
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_select_label;
        ImageView iv_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_select_label = (TextView) itemView.findViewById(R.id.tv_select_label);
            iv_delete = (ImageView) itemView.findViewById(R.id.iv_delete);

        }
    }


}
