/*
 * Groups JblistDetail.Result items by tag name and shows one outer row per tag, with a header text
 * and a nested MyListView. Each nested list uses a ListAdapterJbDetailitem holding that tag's
 * items. The constructor and addTagNameList both build maplistDatafilter from the tag list and the
 * results. While rows are drawn, each inner adapter reports its item count into the shared sizeMap
 * under the outer position. A click on an inner item turns the outer position and inner index into
 * one running index from those counts, and passes both values to clickListItemListener.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.listener.ClickListItemListener;
import com.roger.rogersesiment.mrsun.model.JblistDetail;
import com.roger.rogersesiment.mrsun.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListAdapterJbDetail extends BaseAdapter {
    int tempSize=0;
    int numTemp=0;
    Context context;
    List<String> tagNameList;
    List<JblistDetail.Result> listData;
    /**
     * Keyed by tag name. A tag with no matching results maps to an empty list, and a result whose
     * tag is not in tagNameList appears under no key.
     */
    private HashMap<String, List<List<JblistDetail.Result>>> maplistDatafilter;
    ClickListItemListener clickListItemListener;
    /**
     * Shared with the caller. It maps each outer position to the item count its inner list
     * reported, and entries are filled in as rows are drawn.
     */
    HashMap<Integer,Integer> sizeMap;
    boolean  showContent;
    public ListAdapterJbDetail(Context context) {
        this.context = context;

    }

    public ListAdapterJbDetail(Context context, List<String> tagNameList, List<JblistDetail.Result> listData,boolean  showContent,HashMap<Integer,Integer> sizeMap) {
        this.showContent = showContent;
        this.context = context;
        this.listData = listData;
        this.tagNameList = tagNameList;
        maplistDatafilter = new HashMap<>();
        this.sizeMap=sizeMap;
        // Example: tags [A, B] with results tagged A, B, A give A -> [[r1],[r3]] and B -> [[r2]],
        // each result wrapped in its own one-element list. A repeated tag name writes the same key
        // again with an equal list.
        for (int i = 0; i < tagNameList.size(); i++) {
            List<List<JblistDetail.Result>> lists = new ArrayList<>();
            for (JblistDetail.Result mm : listData) {
                if (tagNameList.get(i).toString().equals(mm.getTagName())) {
                    List<JblistDetail.Result> mlist = new ArrayList<>();
                    mlist.add(mm);
                    lists.add(mlist);
                }
            }
            maplistDatafilter.put(tagNameList.get(i), lists);
        }

    }

    /**
     * Rebuilds the grouping the same way the constructor does, then refreshes the list. sizeMap is
     * not cleared, so old counts stay until their rows are drawn again.
     */
    public void addTagNameList(List<String> tagNameList, List<JblistDetail.Result> listData) {
        this.tagNameList = tagNameList;
        this.listData = listData;
        maplistDatafilter = new HashMap<>();
        for (int i = 0; i < tagNameList.size(); i++) {
            List<List<JblistDetail.Result>> lists = new ArrayList<>();
            for (JblistDetail.Result mm : listData) {
                if (tagNameList.get(i).toString().equals(mm.getTagName())) {
                    List<JblistDetail.Result> mlist = new ArrayList<>();
                    mlist.add(mm);
                    lists.add(mlist);
                }
            }
            maplistDatafilter.put(tagNameList.get(i), lists);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (tagNameList == null || tagNameList.size() == 0) ? 0 : tagNameList.size();
    }

    @Override
    public Object getItem(int i) {
        return tagNameList.get(i);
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
            view = LayoutInflater.from(context).inflate(R.layout.item_jblistdetsil, null, false);
            holder.txtname = (TextView) view.findViewById(R.id.txtname);
            holder.recyclerView = (MyListView) view.findViewById(R.id.recyclerView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final String name = tagNameList.get(position).toString();

        holder.txtname.setText(name);

        List<List<JblistDetail.Result>> listsingle = maplistDatafilter.get(name);

        // A new inner adapter is made on every getView, recycled rows included, so the nested list
        // always shows the current tag's results.
        ListAdapterJbDetailitem listAdapterJbDetailitem=new ListAdapterJbDetailitem(context, listsingle,showContent );
        holder.recyclerView.setAdapter(listAdapterJbDetailitem);

        // The inner adapter calls this from its getView with its total item count, which stores
        // this tag's size under the outer position.
        listAdapterJbDetailitem.setReturnItem(new ListAdapterJbDetailitem.ReturnItem() {
            @Override
            public void getItemNum(int num) {

                sizeMap.put(position,num);
            }
        });

        holder.recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The running index is 1, plus the counts of all earlier outer rows, plus the
                // inner index. With sizeMap {0:2, 1:3}, inner item 1 of outer row 2 gives
                // 1+(2+3)+1 = 7, while item 0 of row 0 gives 1. Every earlier position must
                // already have an entry in sizeMap.
                int i1=0;
                if(position==0){
                    i1=1+i;
                }else{
                    int k=0;
                    for(int j=0;j<position;j++){

                        k+=sizeMap.get(j);
                    }
                    i1=1+k+i;


                }
                Log.e("test1","i1="+i1);
                // clickListItemListener must be set before the first inner click. It receives the
                // outer position and the running index.
                clickListItemListener.clickItem(position,i1);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView txtname;
        MyListView recyclerView;
    }


    public void setClickListItemListener(ClickListItemListener clickListItemListener) {
        this.clickListItemListener = clickListItemListener;
    }


    /**
     * Sums the wrap_content heights of all items in the given list. It inflates each item through
     * the list's adapter and measures it with unspecified specs (0, 0).
     */
    private int getPullLvHeight(ListView pull) {
        int totalHeight = 0;
//      获取listview的adapter
        ListAdapter adapter = pull.getAdapter();
        int len = adapter.getCount();
        for (int i = 0; i < len; i++) {
//          循环获取每个listview的view
            View listItem = adapter.getView(i, null, pull);
//          测量  wrap_content
            listItem.measure(0, 0);
//          View累加
            totalHeight += listItem.getMeasuredHeight();
            Log.i("test1", "height==" + totalHeight);
        }
        return totalHeight;
    }
}
