/*
 * Groups results by tag the same way as ListAdapterJbDetail, but rows use item_jblistdetsil1 and
 * ListAdapterJbDetailitem1, and there is no click handling. Instead, getView measures every inner
 * item against the screen width. It passes the resulting map of index to height, with the outer
 * position, to the callBackMap listener if one is set. Outer rows are disabled for selection. The
 * holder bound last is kept in a field, which soomScroll uses.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.model.JblistDetail;
import com.roger.rogersesiment.mrsun.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ListAdapterJbDetail1 extends BaseAdapter {
    /**
     * Used only to read the default display width that bounds each measured inner item.
     */
    WindowManager windowManager;
    callBackMap callBackMap;
    Context context;
    List<String> tagNameList;
    List<JblistDetail.Result> listData;
    /**
     * Maps each tag name to its results in input order, each in a one-element list; tags without
     * matches get an empty list.
     */
    private HashMap<String, List<List<JblistDetail.Result>>> maplistDatafilter;
    boolean  showContent;

    public ListAdapterJbDetail1(Context context) {
        this.context = context;

    }

    public ListAdapterJbDetail1(Context context, List<String> tagNameList, List<JblistDetail.Result> listData, boolean showContent, WindowManager windowManager) {
        this.context = context;
        this.listData = listData;
        this.tagNameList = tagNameList;
        this.showContent = showContent;
        this.windowManager=windowManager;
        maplistDatafilter = new HashMap<>();
        // For each tag, scans all results and keeps those whose getTagName equals it, so the work
        // grows as tags times results.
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
     * Replaces the data, rebuilds the grouping and calls notifyDataSetChanged. Heights are
     * computed only later, as rows are drawn.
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

    /**
     * Shared across calls: after each getView it refers to the holder of the row just bound, not
     * to any fixed position.
     */
    ViewHolder   holder = null;
    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_jblistdetsil1, null, false);
            holder.txtname = (TextView) view.findViewById(R.id.txtname);
            holder.recyclerView = (MyListView) view.findViewById(R.id.recyclerView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final String name = tagNameList.get(position).toString();

        holder.txtname.setText(name);
        List<List<JblistDetail.Result>> listsingle = maplistDatafilter.get(name);

       // A fresh inner adapter is made per call, so a recycled row shows the current tag.
       final ListAdapterJbDetailitem1 listAdapterJbDetailitem=new ListAdapterJbDetailitem1(context, listsingle,showContent );
        holder.recyclerView.setAdapter(listAdapterJbDetailitem);

// Because measuring happens here, the callback fires on every getView, including redraws of a row
// that was already reported.
HashMap<Integer,Integer> mMap =getPullLvHeight(holder.recyclerView);
if(callBackMap!=null) {
    callBackMap.back(mMap,position);
}

        return view;
    }

    /**
     * Together with isEnabled, this makes the outer rows neither clickable nor selectable.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Returns false for every position.
     */
    @Override
    public boolean isEnabled(int position) {
        return false;
    }

    class ViewHolder {
        TextView txtname;
        MyListView recyclerView;
    }

    /**
     * Scrolls the inner list of the holder last set by getView to the given inner position. It
     * needs getView to have run at least once, otherwise holder is null.
     */
    public void soomScroll(int position){

        holder.recyclerView.smoothScrollToPosition(position);

    }

    /**
     * Example: three inner items measured at 40, 80 and 40 px give {0:40, 1:80, 2:40}. Each item
     * is inflated fresh with no convert view.
     */
    private HashMap<Integer,Integer> getPullLvHeight(ListView pull) {
        HashMap<Integer,Integer> mMap=new HashMap<>();

//      获取listview的adapter
        ListAdapter adapter = pull.getAdapter();
        // AT_MOST with the display width lets text wrap at no more than screen width. The height
        // spec 0 is UNSPECIFIED, so each item takes its full wrapped height.
        int w_screen = View.MeasureSpec.makeMeasureSpec(windowManager.getDefaultDisplay().getWidth(), View.MeasureSpec.AT_MOST);
        int len = adapter.getCount();
        for (int i = 0; i < len; i++) {
//          循环获取每个listview的view
            View listItem = adapter.getView(i, null, pull);
            listItem .measure(w_screen, 0);
            int totalHeight = listItem .getMeasuredHeight();
            Log.i("test1", "i==" + i+"  height==" + totalHeight);
            mMap.put(i,totalHeight);

        }

        return  mMap;
    }

    /**
     * posion is the outer row position, and the map keys are inner item indexes.
     */
    public  interface callBackMap{
        void  back(HashMap<Integer,Integer> mMap ,int posion);
    }

    public void setCallBackMap(ListAdapterJbDetail1.callBackMap callBackMap) {
        this.callBackMap = callBackMap;
    }
}
