/*
 * Supplies a two-row menu for a list view, pairing each label with a drawable at the same index.
 * The constructor fills the label list, getCount sizes the menu from that list, and getView
 * indexes both the labels and the image array by position, so the two must stay the same length.
 */
package com.roger.rogersesiment.activity.submitted.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;

import java.util.ArrayList;
import java.util.List;

public class ProupOverAdapter extends BaseAdapter {

    List<String> stringList = new ArrayList<>();
    /**
     * Drawables line up with stringList by index; a label added without a matching image here
     * makes getView throw ArrayIndexOutOfBoundsException at that position.
     */
    int[] imgList = {R.drawable.proup3,R.drawable.proup5};


    Context context;
    public ProupOverAdapter(Context context) {
        this.context = context;
        stringList.add("编辑任务");
        stringList.add("删除任务");
    }

    @Override
    public int getCount() {
        return stringList.size
                ();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as the item, not the label; callers read the label from
        // stringList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHandler viewHandler = null;

        // Always inflates a fresh item view; the recycled view is not reused
        if (true){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_proup,null);
            viewHandler = new ViewHandler();
            viewHandler.textdate = (TextView) convertView.findViewById(R.id.textdate);
            viewHandler.imageview = (ImageView) convertView.findViewById(R.id.imageview);
            convertView.setTag(viewHandler);
        } else {
            viewHandler = (ViewHandler)convertView.getTag();
        }
        // Position comes straight from getCount, so it ranges over 0 to 1 for both collections.
        viewHandler.textdate.setText(stringList.get(position));
        viewHandler.imageview.setImageResource(imgList[position]);
        return convertView;
    }

    class ViewHandler {
        private TextView textdate;
        private ImageView imageview;
    }
}
