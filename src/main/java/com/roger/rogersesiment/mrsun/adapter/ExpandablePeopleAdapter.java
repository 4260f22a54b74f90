/*
 * Fills an expandable list with departments as groups and their handlers as children. Groups and
 * children come from two lists that match by index: childList.get(i) holds the children of
 * groupList.get(i). The adapter only reads each child's isOpen() flag to draw its checkbox. It
 * never changes that flag; the screen does that on click and then refreshes the list.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.model.CompanyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 处室（分组）下的经办人（子项）列表；子项的勾选状态取自 isOpen()，点击由界面的 OnChildClickListener 处理
 */
public class ExpandablePeopleAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group labels; one entry per department, read through getName().
     */
    private ArrayList<CompanyInfo> groupList;
    /**
     * Must have the same size and order as groupList, or getChildrenCount reads the wrong group or
     * runs past the end.
     */
    private ArrayList<List<CompanyInfo>> childList;

    public ExpandablePeopleAdapter(Context context, ArrayList<CompanyInfo> groupList, ArrayList<List<CompanyInfo>> childList,
                                   ExpandableListView listView, List<CompanyInfo> selectList) {
        this.context = context;
        this.groupList = groupList;
        this.childList = childList;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws if groupPosition has no matching entry in childList, so both lists must grow
        // together.
        return childList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so the list cannot keep expanded
        // groups tied to a department after the data is reordered.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled group row is always a TextView built below, so the cast holds; padding and
        // bold are set only when the view is new.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            // 12 dp in pixels, the same padding on all four sides.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            textView.setPadding(pad, pad, pad, pad);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        }
        textView.setText(groupList.get(groupPosition).getName());
        return textView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_select_company_detail, parent, false);
        }
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.cb_select_company);
        TextView textView = (TextView) convertView.findViewById(R.id.tv_company);
        // 勾选框不接收点击，点击整行交给列表的 OnChildClickListener
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        CompanyInfo info = childList.get(groupPosition).get(childPosition);
        // Both the checked state and the background image follow isOpen(), so they change together
        // on every rebind.
        checkBox.setChecked(info.isOpen());
        checkBox.setBackgroundResource(info.isOpen() ? R.mipmap.select_check_true : R.mipmap.select_check_false);
        textView.setText(info.getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Must stay true, or the list never calls the OnChildClickListener that toggles a handler.
        return true;
    }
}
