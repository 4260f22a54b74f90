/*
 * Flat RecyclerView view of a checkable tree. allNodes holds every node ordered by Node.sortNodes,
 * and visibleNodes is the subset Node.filterVisible returns. Tapping a row toggles expand on a
 * non-leaf, rebuilds visibleNodes and redraws. Tapping the checkbox sets only that node's checked
 * flag. Both taps then report the row's visible position to the listener, and callers read the
 * final selection from getAllNodes.
 */
package com.roger.rogersesiment.activity.submitted.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.roger.rogersesiment.activity.submitted.bean.Node;

import java.util.List;

/**
 * 可勾选的树形列表：点行展开/收起，点勾选框只选中或取消该节点本身
 * （有下级的单位也可单独接收）。
 */
public class SimpleTreeRecyclerAdapter extends RecyclerView.Adapter<SimpleTreeRecyclerAdapter.TreeHolder> {

    private Context context;
    private List<Node> allNodes;
    /**
     * Listener positions index into this list, not allNodes, and it changes on every expand or
     * collapse.
     */
    private List<Node> visibleNodes;
    private int iconExpand;
    private int iconNoExpand;
    private OnItemClickListener onItemClickListener;

    /**
     * @param nodes              平铺的节点，按 id/pId 连成树
     * @param defaultExpandLevel 默认展开到的层级
     * @param iconExpand         展开时的图标
     * @param iconNoExpand       收起时的图标
     * @param listIds            已选单位 id，对应节点初始为选中
     */
    public SimpleTreeRecyclerAdapter(RecyclerView recyclerView, Context context, List<Node> nodes, int defaultExpandLevel,
                                     int iconExpand, int iconNoExpand, List<Integer> listIds) {
        this.context = context;
        this.iconExpand = iconExpand;
        this.iconNoExpand = iconNoExpand;
        allNodes = Node.sortNodes(nodes, defaultExpandLevel);
        if (listIds != null) {
            for (Node node : allNodes) {
                for (Integer id : listIds) {
                    // Compared as strings, so a match depends only on both ids printing the same
                    // text, whatever type getId returns. Duplicate ids just set true again.
                    if (String.valueOf(id).equals(String.valueOf(node.getId()))) {
                        node.setChecked(true);
                    }
                }
            }
        }
        visibleNodes = Node.filterVisible(allNodes);
    }

    public List<Node> getAllNodes() {
        return allNodes;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public TreeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int pad = dp(8);
        row.setPadding(pad, pad, pad, pad);
        return new TreeHolder(row);
    }

    @Override
    public void onBindViewHolder(final TreeHolder holder, int position) {
        final Node node = visibleNodes.get(position);
        // Indentation grows 20 dp per level: a level-2 node gets 8 + 40 = 48 dp of left padding.
        holder.itemView.setPadding(dp(8) + node.getLevel() * dp(20), dp(8), dp(8), dp(8));
        if (node.isLeaf()) {
            // INVISIBLE rather than GONE keeps the space, so checkboxes line up with those of
            // expandable siblings.
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(node.isExpand() ? iconExpand : iconNoExpand);
        }
        // setChecked does not fire the click listener, so binding never changes the node.
        holder.checkBox.setChecked(node.isChecked());
        holder.name.setText(node.getName());
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs the checkbox has already toggled, so isChecked is the
                // new state. Parents and children are left untouched.
                node.setChecked(holder.checkBox.isChecked());
                click(holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured before the refresh, so the listener gets the tapped row's position from
                // before the rebuild.
                int clickedPosition = holder.getAdapterPosition();
                if (!node.isLeaf()) {
                    node.setExpand(!node.isExpand());
                    // Rebuilding from allNodes shifts the positions of every row below the toggled
                    // one.
                    visibleNodes = Node.filterVisible(allNodes);
                    notifyDataSetChanged();
                }
                click(clickedPosition);
            }
        });
    }

    private void click(int position) {
        if (onItemClickListener != null) {
            onItemClickListener.onClick(position);
        }
    }

    private int dp(int value) {
        // Converts dp to px with the display density: 8 dp at density 3 is 24 px.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public int getItemCount() {
        return visibleNodes.size();
    }

    static class TreeHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        CheckBox checkBox;
        TextView name;

        /**
         * Children are added in the order icon, checkbox, name, and onBindViewHolder relies on
         * these exact fields.
         */
        TreeHolder(LinearLayout row) {
            super(row);
            Context context = row.getContext();
            icon = new ImageView(context);
            checkBox = new CheckBox(context);
            name = new TextView(context);
            row.addView(icon);
            row.addView(checkBox);
            row.addView(name);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
