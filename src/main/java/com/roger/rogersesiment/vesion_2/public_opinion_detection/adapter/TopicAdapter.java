/*
 * Lists keyword entries that can be reordered by dragging and edited in place. onItemMove reorders
 * the shared list and reports it through ItemListener.item. setEdit toggles edit mode, and
 * switching it off reports the list through ItemListener.itemChange. In edit mode each title
 * becomes focusable. While it has focus, a text watcher forwards each edit with the row's current
 * adapter position to the onTextChangeListener, except text containing spaces or newlines, which
 * only shows a toast. setEdit does not refresh rows, so the caller must notify the adapter for the
 * mode change to show.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.helper.OnDragVHListener;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.helper.OnItemMoveListener;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.KeyWordListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：舆情设置列表adapter
 */

public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicViewHolder> implements OnItemMoveListener {

    private List<KeyWordListResponse.ReturnDataBean> list;
    private Context context;
    private ItemListener itemListener;
    private onTextChangeListener mTextListener;
    /**
     * setValue fills this with its own copy of the given entries, separate from list.
     */
    private List<KeyWordListResponse.ReturnDataBean> tempList = new ArrayList<>();


    /**
     * item receives the list after every drag move, and itemChange receives it when edit mode is
     * switched off.
     */
    public interface ItemListener {

        void item(List<KeyWordListResponse.ReturnDataBean> list);
        void itemChange(List<KeyWordListResponse.ReturnDataBean> list);
    }

    /**
     * Reports a row's new title text together with the row's current adapter position.
     */
    public interface onTextChangeListener {
        void onTextChanged(int position, String string);
    }

    public void setOnTextChangeListener(onTextChangeListener onTextChangeListener) {
        mTextListener = onTextChangeListener;
    }

    /**
     * list is kept by reference, so drag moves reorder the caller's list in place.
     */
    public TopicAdapter(List<KeyWordListResponse.ReturnDataBean> list, Context context,
                        ItemListener itemListener) {
        this.list = list;
        this.context = context;
        this.itemListener = itemListener;
    }


    @Override
    public void onItemMove(int fromPosition, int toPosition) {

        // Removing and then inserting at toPosition matches notifyItemMoved. For example,
        // [A,B,C,D] moved 0→2 becomes [B,C,D] and then [B,C,A,D]. The listener sees the new order
        // before RecyclerView is told of the move.
        KeyWordListResponse.ReturnDataBean info = list.get(fromPosition);
        list.remove(fromPosition);
        list.add(toPosition, info);
        itemListener.item(list);
        notifyItemMoved(fromPosition, toPosition);
    }

    public void setValue(List<KeyWordListResponse.ReturnDataBean> data) {
        // Clearing first makes repeated calls replace the contents instead of appending.
        tempList.clear();
        tempList.addAll(data);
    }

    private boolean flag = false;
    private boolean isEdit = false;

    /**
     * Only the switch from editing to not editing calls itemChange, so the caller gets the list
     * once at the end of each edit session.
     */
    public void setEdit() {
        if (isEdit) {
            isEdit = false;
            itemListener.itemChange(list);
        } else {
            isEdit = true;
        }

    }

    @Override
    public TopicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TopicViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(final TopicViewHolder holder, final int position) {
        holder.itemTvTitle.setText(list.get(position).getKeyword());
        // Both branches set visibility and focusability on every bind, because recycled holders
        // may come from rows bound in the other mode.
        if (isEdit) {
            holder.itemIvEdit.setVisibility(View.VISIBLE);
            holder.itemTvTitle.setFocusableInTouchMode(true);
            holder.itemTvTitle.setFocusable(true);
        } else {
            holder.itemIvEdit.setVisibility(View.GONE);
            holder.itemTvTitle.setFocusable(false);
            holder.itemTvTitle.setFocusableInTouchMode(false);
        }
        // A new watcher is made for each bind and keeps this bind's holder.
        final TextWatcher watcher = new TextWatcher() {
            // 输入框内容改变前触发该方法

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // 输入框内容改变时触发该方法
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // 输入框内容改变后触发该方法
            public void afterTextChanged(Editable s) {
                // For example, "ab c" only shows a toast and is not reported, while "abc" is
                // reported as (position, "abc"). Text with a newline shows the same message as the
                // space case.
                if (s.toString().contains(" ")) {
                    ToastUtils.showShort("请不要输入空格");
                } else if (s.toString().contains("\n")) {
                    ToastUtils.showShort("请不要输入空格");
                } else {
                    // The position is read when the text changes, not taken from bind time, so a
                    // row that has been dragged reports its current index.
                    mTextListener.onTextChanged(holder.getAdapterPosition(), holder.itemTvTitle.getText().toString());
                }

            }
        };

        // The watcher is attached only while the title has focus and removed when focus leaves.
        // Text set in code while the view is unfocused, as during bind, is therefore not reported.
        holder.itemTvTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    holder.itemTvTitle.addTextChangedListener(watcher);
                } else {

                    holder.itemTvTitle.removeTextChangedListener(watcher);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Both OnDragVHListener callbacks are empty, so these calls change nothing on the row.
     */
    class TopicViewHolder extends RecyclerView.ViewHolder implements OnDragVHListener {
        TextView itemTvTitle;
        ImageView itemIvEdit;
        ConstraintLayout item_llLayout;

        public TopicViewHolder(View itemView) {
            super(itemView);
            item_llLayout = itemView.findViewById(R.id.item_llLayout);
            itemTvTitle = itemView.findViewById(R.id.item_tvTitle);
            itemIvEdit = itemView.findViewById(R.id.item_ivEdit);
        }

        @Override
        public void onItemSelected() {
        }

        @Override
        public void onItemFinish() {
        }
    }
}
