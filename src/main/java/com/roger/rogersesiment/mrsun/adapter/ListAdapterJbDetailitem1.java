/*
 * Fills the nested list rows for one tag in the item_jblistdetsilitem1 layout. Each entry of
 * listsingle holds results, and each result's order number, title and content are written into the
 * row. The content is always shown here. The class keeps no callback; ListAdapterJbDetail1
 * measures its rows from outside by calling getView for each index.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.model.JblistDetail;

import java.util.List;

public class ListAdapterJbDetailitem1 extends BaseAdapter {
    Context context;
    boolean  showContent;
    List<List<JblistDetail.Result>> listsingle;

    public ListAdapterJbDetailitem1(Context context) {
        this.context = context;

    }
    public ListAdapterJbDetailitem1(Context context, List<List<JblistDetail.Result>> listsingle, boolean  showContent) {
        this.context = context;
        this.showContent = showContent;
        this.listsingle=listsingle;

    }

    @Override
    public int getCount() {
        // Zero rows when listsingle is null or empty.
        return (listsingle == null || listsingle.size() == 0) ? 0 : listsingle.size();
    }

    @Override
    public Object getItem(int i) {
        return listsingle.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder   holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_jblistdetsilitem1, null, false);
            holder.text1 = (TextView) view.findViewById(R.id.text1);
            holder.textcontent = (TextView) view.findViewById(R.id.textcontent);
            holder.textwenb = (TextView) view.findViewById(R.id.textwenb);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        Log.d("test","position:"+position);
        Log.i("test","listsingle:"+listsingle.size());
        // Reads listsingle directly, relying on getCount to keep position below its size.
        List<JblistDetail.Result> lists=listsingle.get(position);
        Log.e("test","lists:"+lists.size());
        // Each pass overwrites the same three views. With the one-element lists
        // ListAdapterJbDetail1 builds, the row shows that single result.
        for(JblistDetail.Result mm:lists) {
           String  name = mm.getTitle();
            holder.textwenb.setText(mm.getContent());
            // A zero order number leaves a blank instead of "0. "; 2 shows "2. ".
            if(mm.getOrderNum()!=0){
                holder.text1.setText(mm.getOrderNum() + ". ");
            }else{
                holder.text1.setText(" ");
            }
            holder.textcontent.setText(name);
        }

        return view;
    }

    class ViewHolder {
        TextView text1;
        TextView  textcontent;
        TextView  textwenb;
    }

}
