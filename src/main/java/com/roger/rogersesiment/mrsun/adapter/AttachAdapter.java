/*
 * Lists uploaded attachments in a ListView, one row per AssignmFile, showing its name and either
 * an image thumbnail or an icon for its file type. Row views and holders are reused through
 * setTag. While a MyListView is only measuring, rows are returned without binding.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.common.AppConfig;
import com.roger.rogersesiment.mrsun.model.UpLoadFileBean;
import com.roger.rogersesiment.mrsun.view.MyListView;

import java.util.List;

public class AttachAdapter extends BaseAdapter {
    private List<UpLoadFileBean.AssignmFile> list;

    private Context context;

    public AttachAdapter(Context context, List<UpLoadFileBean.AssignmFile> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null here, even though getView checks it for null.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_list_attach, null, false);
            viewHolder.text_content = (TextView) view.findViewById(R.id.text_content);
            viewHolder.image_head = (ImageView) view.findViewById(R.id.image_head);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // skip binding while MyListView is only measuring
        if (viewGroup instanceof MyListView && ((MyListView) viewGroup).isOnMeasure) {
            return view;
        }
        if (list != null) {
            String fileName = list.get(i).getFilename();
            // Takes the extension after the last dot; "data.xlsx" gives "xlsx". A name with no dot
            // is used whole and gets the generic icon. Matching is case-sensitive.
            String fileNameType = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());
            Log.i("test", "getFilepath:" + list.get(i).getFilepath());
            if (fileNameType.equals("jpg") || fileNameType.equals("png") || fileNameType.equals("jpeg") || fileNameType.equals("JPEG")) {
                // Thumbnails are loaded from the server by file id. getFilepath is only logged.
                Glide.with(context).load(AppConfig.TEST_URL + "file/id/" + list.get(i).getId()).into(viewHolder.image_head);
            } else if (fileNameType.equals("doc") || fileNameType.equals("docx")) {
                // Type icons are set as the ImageView background, while Glide puts its image in
                // the image content.
                viewHolder.image_head.setBackgroundResource(R.drawable.words);
            } else if (fileNameType.equals("xls") || fileNameType.equals("xlsx")) {
                viewHolder.image_head.setBackgroundResource(R.drawable.excls);
            } else {
                viewHolder.image_head.setBackgroundResource(R.drawable.evens);
            }
            viewHolder.text_content.setText(fileName);
        }
        return view;
    }

    /**
     * Cached on each row view with setTag so reused views skip findViewById.
     */
    class ViewHolder {
        TextView text_content;
        ImageView image_head;
    }
}
