/*
 * RecyclerView adapter for the report page's photo grid. It shows each LocalMedia in list followed
 * by an extra "add" cell while fewer than selectMax are chosen. Cells are built in code at a
 * quarter of the parent's width. Tapping "×" removes that item from the caller's own list and
 * redraws the grid, tapping "add" calls the constructor's listener, and tapping a photo calls the
 * optional item listener. setList does not refresh, so callers must call notifyDataSetChanged
 * after it.
 */
package com.roger.rogersesiment.activity.reportpublic.photo;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 上报页的图片宫格：已选图片（右上角可删除），未选满时末尾显示"添加"格
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    /**
     * Two view types: photo cells and the trailing add cell; both use the same built cell.
     */
    private static final int TYPE_PICTURE = 1;
    private static final int TYPE_ADD = 2;

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    /**
     * Starts empty so getItemCount works before setList. After setList it is the caller's list,
     * and removals happen in it directly.
     */
    private List<LocalMedia> list = new ArrayList<>();
    private int selectMax = 9;
    private OnItemClickListener itemClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 第一张已选图片的路径（压缩过则为压缩后路径），未选时为 ""
     */
    public String getPicPath() {
        // An empty string, never null, when nothing is chosen.
        if (list == null || list.isEmpty()) {
            return "";
        }
        LocalMedia media = list.get(0);
        return media.isCompressed() ? media.getCompressPath() : media.getPath();
    }

    @Override
    public int getItemCount() {
        // With selectMax 9: 3 photos give 4 items, the last being add; 9 photos give 9 items and
        // no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position list.size() only exists when the count is below selectMax, so add is always
        // last.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses a quarter of the measured parent width, or 80 dp while the parent has not yet been
        // measured. At a width of 1080 px that is 270 px cells with 16 px padding and a 67 px
        // delete badge.
        int size = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / 4 : (int) (80 * context.getResources().getDisplayMetrics().density);
        FrameLayout cell = new FrameLayout(context);
        cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        int pad = size / 16;
        cell.setPadding(pad, pad, pad, pad);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        TextView delete = new TextView(context);
        delete.setText("×");
        delete.setTextColor(Color.WHITE);
        delete.setBackgroundColor(0x99000000);
        delete.setGravity(Gravity.CENTER);
        cell.addView(delete, new FrameLayout.LayoutParams(size / 4, size / 4, Gravity.TOP | Gravity.END));
        return new ViewHolder(cell, image, delete);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The add cell hides the delete badge, which is created visible.
        if (getItemViewType(position) == TYPE_ADD) {
            holder.image.setImageResource(android.R.drawable.ic_menu_add);
            holder.delete.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Not null-checked, so the constructor's listener must be non-null before the
                    // add cell is tapped.
                    addPicClickListener.onAddPicClick();
                }
            });
            return;
        }
        LocalMedia media = list.get(position);
        // The compressed file is preferred when present, matching getPicPath.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).centerCrop().into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time, because earlier removals shift items and the
                // bound position would be stale. NO_POSITION appears while the layout is updating.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // A full refresh also brings back the add cell: removing one of 9 photos
                    // leaves 8 plus add.
                    notifyDataSetChanged();
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(holder.getAdapterPosition(), v);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView delete;

        ViewHolder(View itemView, ImageView image, TextView delete) {
            super(itemView);
            this.image = image;
            this.delete = delete;
        }
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
