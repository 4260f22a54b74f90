/*
 * Shows a flat list in which group headers and keyword rows are mixed. An entry with a non-null
 * typeName becomes a header showing that name. Every other entry becomes a clickable row showing
 * its keyword. getItemViewType decides the row type for each position, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder uses the holder's class to choose which field to show.
 * Only keyword rows report taps, giving the list position to OnItemClickListener. Header positions
 * count in that position, so the caller must use it as an index into the same list.
 */
package com.roger.rogersesiment.vesion_2.public_opinion_detection.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.vesion_2.public_opinion_detection.response.ClassificationGroupResponse;

import java.util.List;

public class ClassificationGroupAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ClassificationGroupResponse> list;
    /**
     * These values are the view types returned by getItemViewType and compared in
     * onCreateViewHolder.
     */
    public static final int CLASSIFICATION_HEAD = 0;
    public static final int CLASSIFICATION_CONTENT = 1;
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public ClassificationGroupAdapter(List<ClassificationGroupResponse> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A non-null typeName alone makes the entry a header. For example, the list [{typeName
        // "A"}, {keyword "x"}, {keyword "y"}] gives types 0, 1, 1. The keyword on a header entry
        // is never shown.
        if (list.get(position).getTypeName() != null) {
            return CLASSIFICATION_HEAD;
        } else {
            return CLASSIFICATION_CONTENT;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 1, so one of the branches below always fills the
        // holder.
        RecyclerView.ViewHolder holder = null;
        if (viewType == CLASSIFICATION_HEAD) {
            holder = new ClassificationViewHoldere(LayoutInflater.from(context).inflate(R.layout.item_classification_head, parent, false));
        } else if (viewType == CLASSIFICATION_CONTENT) {
            holder = new ClassificationViewContentHoldere(LayoutInflater.from(context).inflate(R.layout.item_classification_content, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the type stored in the list, chooses the branch. This keeps the
        // branch in line with the layout that was inflated.
        if (holder instanceof ClassificationViewHoldere) {
            ((ClassificationViewHoldere) holder).mClassificationTvHead.setText(list.get(position).getTypeName());
        } else if (holder instanceof ClassificationViewContentHoldere) {
            ((ClassificationViewContentHoldere) holder).mClassificationTvContent.setText(list.get(position).getKeyword());
            ((ClassificationViewContentHoldere) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener must be set before any keyword row is tapped, or the click
                    // throws a NullPointerException.
                    listener.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ClassificationViewHoldere extends RecyclerView.ViewHolder {
        TextView mClassificationTvHead;

        public ClassificationViewHoldere(View itemView) {
            super(itemView);
            mClassificationTvHead = itemView.findViewById(R.id.classification_tvHead);
        }
    }

    public class ClassificationViewContentHoldere extends RecyclerView.ViewHolder {
        private TextView mClassificationTvContent;
        /**
         * The divider is looked up, but nothing in this adapter changes it.
         */
        private View mClassificationVLine;

        public ClassificationViewContentHoldere(View itemView) {
            super(itemView);
            mClassificationTvContent = itemView.findViewById(R.id.classification_tvContent);

            mClassificationVLine = itemView.findViewById(R.id.classification_vLine);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
