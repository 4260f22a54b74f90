/*
 * Fills the nested list for one tag. Each entry of listsingle is a list of results, and its row
 * shows an order number, a title and, when showContent is true, the content text. On every getView
 * it reports the total entry count through returnItem, which ListAdapterJbDetail uses to build its
 * running click index.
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

public class ListAdapterJbDetailitem extends BaseAdapter {
    ReturnItem returnItem;
    Context context;
    boolean  showContent;
    List<List<JblistDetail.Result>> listsingle;

    public ListAdapterJbDetailitem(Context context) {
        this.context = context;

    }
    public ListAdapterJbDetailitem(Context context, List<List<JblistDetail.Result>> listsingle,boolean  showContent) {
        this.context = context;
        this.showContent = showContent;
        this.listsingle=listsingle;

    }

    @Override
    public int getCount() {
        // Zero rows for a null or empty listsingle.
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
            view = LayoutInflater.from(context).inflate(R.layout.item_jblistdetsilitem, null, false);
            holder.text1 = (TextView) view.findViewById(R.id.text1);
            holder.textcontent = (TextView) view.findViewById(R.id.textcontent);
            holder.textwenb = (TextView) view.findViewById(R.id.textwenb);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Log.d("test","position:"+position);
        Log.i("test","listsingle:"+listsingle.size());
        List<JblistDetail.Result> lists=listsingle.get(position);
        Log.e("test","lists:"+lists.size());
        // Each pass writes into the same three views, so with several results in one entry the row
        // ends up showing the last one. The lists built by ListAdapterJbDetail hold one result
        // each.
        for(JblistDetail.Result mm:lists) {
           String  name = mm.getTitle();
            holder.textcontent.setText(name);
            // An orderNum of 0 shows a blank; 3 shows "3. ".
            if(mm.getOrderNum()!=0){
                holder.text1.setText(mm.getOrderNum() + ". ");
            }else{
                holder.text1.setText(" ");
            }
            // GONE frees the space, so rows drawn without content are shorter.
            if(showContent){
                holder.textwenb.setText(mm.getContent());
                holder.textwenb.setVisibility(View.VISIBLE);
            }else{
                holder.textwenb.setVisibility(View.GONE);
            }

        }
            // Called on every getView with the total count, not the position. setReturnItem must
            // be called before rows are drawn, since returnItem is used without a null check.
            returnItem.getItemNum(listsingle.size());




        int height=view.getMeasuredHeight();
        Log.d("test","height:"+height);
        return view;
    }

    class ViewHolder {
        TextView text1;
        TextView  textcontent;
        TextView  textwenb;
    }
    public void setReturnItem(ReturnItem returnItem) {
        this.returnItem = returnItem;
    }
    interface ReturnItem{
        void getItemNum(int i);
    }

}
