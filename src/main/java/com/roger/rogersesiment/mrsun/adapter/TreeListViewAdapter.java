/*
 * Turns any list of data objects into a tree that folds open and shut on a ListView. The
 * constructor reads each object's id, parent id and name by reflection, lets Node order and expand
 * them to the given level, and keeps the visible ones in mNodes. Clicking a parent flips its
 * expanded state and rebuilds the visible list and icons from mAllNodes. Subclasses only draw a
 * row; getView then indents it by its depth.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.model.Node;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * ListView 上的树：把数据对象的 id、pId（或 pid）、name 字段读成节点，点父节点展开/收起。
 * 叶子节点的图标为 -1，由子类决定怎么画一行。
 */
public abstract class TreeListViewAdapter extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater inflater;
    /** 全部节点（先序） */
    protected List<Node> mAllNodes;
    /** 当前可见的节点 */
    protected List<Node> mNodes;

    /**
     * Throws if a field cannot be read by reflection. The item click listener on mTree is
     * replaced, so the list must not need its own.
     */
    public TreeListViewAdapter(Context context, ListView mTree, List<?> datas, int defaultExpandLevel)
            throws IllegalAccessException {
        mContext = context;
        inflater = LayoutInflater.from(context);
        List<Node> nodes = new ArrayList<>();
        for (Object data : datas) {
            // The parent field is found under either spelling; a missing name field becomes the
            // text "null".
            nodes.add(new Node(read(data, "id"), read(data, "pId", "pid"), String.valueOf(read(data, "name"))));
        }
        // Node decides the order and which nodes start expanded, down to defaultExpandLevel.
        mAllNodes = Node.sortNodes(nodes, defaultExpandLevel);
        mNodes = Node.filterVisible(mAllNodes);
        setIcons();
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts only visible rows, so it indexes mNodes, not mAllNodes.
                Node node = mNodes.get(position);
                // Leaves ignore clicks; only a parent changes what is visible.
                if (!node.isLeaf()) {
                    node.setExpand(!node.isExpand());
                    // Rebuilt from the full list each time, so the children of a collapsed parent
                    // drop out and come back when it opens again.
                    mNodes = Node.filterVisible(mAllNodes);
                    setIcons();
                    notifyDataSetChanged();
                }
            }
        });
    }

    /** 取 data 中第一个存在的同名字段的值 */
    private static Object read(Object data, String... names) throws IllegalAccessException {
        // Starts at the object's own class and walks up through its parents. Inside each class the
        // names are tried in the given order, so "pId" wins over "pid".
        for (Class<?> c = data.getClass(); c != null; c = c.getSuperclass()) {
            for (String name : names) {
                try {
                    Field field = c.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(data);
                } catch (NoSuchFieldException ignored) {
                }
            }
        }
        // When no class in the hierarchy declares any of the names, the value is null.
        return null;
    }

    private void setIcons() {
        for (Node node : mAllNodes) {
            // -1 marks a leaf with no icon; parents get one of two tree icons, depending on
            // whether they are open.
            node.setIcon(node.isLeaf() ? -1 : node.isExpand() ? R.drawable.tree_ex : R.drawable.tree_ec);
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mNodes.get(position);
        View view = getConvertView(node, position, convertView, parent);
        // Sets padding on every rebind, so the indent stays right on recycled rows; a node at
        // level 2 starts 60 px in.
        view.setPadding(node.getLevel() * 30, 3, 3, 3);
        return view;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
