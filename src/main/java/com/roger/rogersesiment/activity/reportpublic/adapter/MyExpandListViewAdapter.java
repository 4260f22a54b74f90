/*
 * Two-level adapter for an ExpandableListView: the groups are BigCategory items, and
 * childList.get(i) holds the SubCategory items of group i. Rows are inflated from the layout ids
 * the caller passes in and never bound to data, so a recycled view is returned unchanged. Ids are
 * plain positions, which is why hasStableIds is false.
 */
package com.roger.rogersesiment.activity.reportpublic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.roger.rogersesiment.activity.reportpublic.entity.BigCategory;
import com.roger.rogersesiment.activity.reportpublic.entity.SubCategory;

import java.util.List;

/**
 * 上报专题两级列表：一级 BigCategory、二级 SubCategory，行布局由调用方给出。
 * 两个实体没有可读的字段，行内容只有布局本身。
 */
public class MyExpandListViewAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    private final List<BigCategory> groupList;
    private final int groupLayout;
    /**
     * The wildcard lets callers pass, for example, a List of ArrayList<SubCategory> without
     * copying it.
     */
    private final List<? extends List<SubCategory>> childList;
    private final int childLayout;

    public MyExpandListViewAdapter(Context context, List<BigCategory> groupList, int groupLayout,
                                   List<? extends List<SubCategory>> childList, int childLayout) {
        this.inflater = LayoutInflater.from(context);
        this.groupList = groupList;
        this.groupLayout = groupLayout;
        this.childList = childList;
        this.childLayout = childLayout;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Groups without their own child list report zero children. With 3 groups and 2 child
        // lists, group 2 shows no children.
        return groupPosition < childList.size() ? childList.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes childList directly, without the guard used in getChildrenCount.
        return childList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids restart at 0 in every group, so they are not unique across groups, which
        // matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflated with attachToRoot false so the parent supplies the layout params; convertView
        // needs no rebinding because the rows show no item data.
        return convertView != null ? convertView : inflater.inflate(groupLayout, parent, false);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : inflater.inflate(childLayout, parent, false);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets taps on children reach the list's child-click listener.
        return true;
    }
}
