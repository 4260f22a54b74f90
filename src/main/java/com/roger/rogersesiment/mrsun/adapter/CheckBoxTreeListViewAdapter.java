/*
 * Draws tree nodes for a ListView. Nodes whose icon is -1 get a checkbox; all others show their
 * icon. A checkbox change updates the choose flag on matching nodes in mAllNodes. In single mode
 * it also clears every other node. It then sends getSelectedNodes to the choose listener and
 * redraws, so all checkboxes match the flags.
 */
package com.roger.rogersesiment.mrsun.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.roger.rogersesiment.activity.R;
import com.roger.rogersesiment.mrsun.model.Node;

import java.util.ArrayList;
import java.util.List;

public class CheckBoxTreeListViewAdapter<T> extends TreeListViewAdapter {

    //是否单选
    private boolean isSingle = true;

    /**
     * Static, so one reference is shared by every instance. Each getSelectedNodes call points it
     * at a new list.
     */
    private static List<Node> nodeList;

    public CheckBoxTreeListViewAdapter(Context context, ListView mTree, List<T> datas, int defaultExpandLevel, boolean isSingle)
            throws IllegalAccessException {
        super(context, mTree, datas, defaultExpandLevel);

        // Replaces the default of true only after the superclass constructor has run.
        this.isSingle = isSingle;
    }

    @Override
    public View getConvertView(final Node node, int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            vh = new ViewHolder();
            convertView = inflater.inflate(R.layout.lv_tree_item, parent, false);
            vh.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
            vh.cbChoose = (CheckBox) convertView.findViewById(R.id.cb_choose);
            vh.tvName = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        if (node.getIcon() == -1) {
            vh.ivIcon.setVisibility(View.INVISIBLE);
            vh.cbChoose.setVisibility(View.VISIBLE);
            // The listener is installed before setChecked runs below. If a reused checkbox changes
            // state there, the listener that fires belongs to this node and writes this node's own
            // flag back. A listener left from an earlier node would change that other node
            // instead. The choose listener must be set by then, since it is called without a null
            // check.
            vh.cbChoose.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isCheck) {
                    if (isSingle) {
                        if (isCheck) {
                            // Nodes are matched by id with equals, so every node sharing the id is
                            // updated. For example, with A, B and C where B is chosen, checking C
                            // sets C and clears A and B.
                            for (int i = 0; i < mAllNodes.size(); i++) {
                                if (mAllNodes.get(i).getId().equals(node.getId())) {
                                    mAllNodes.get(i).setChoose(isCheck);
                                } else {
                                    mAllNodes.get(i).setChoose(false);
                                }
                            }
                        } else {
                            // Unchecking in single mode clears only the matching nodes and leaves
                            // the rest unchanged.
                            for (int i = 0; i < mAllNodes.size(); i++) {
                                if (mAllNodes.get(i).getId().equals(node.getId())) {
                                    mAllNodes.get(i).setChoose(isCheck);
                                }
                            }
                        }
                    } else {
                        for (int i = 0; i < mAllNodes.size(); i++) {
                            if (mAllNodes.get(i).getId().equals(node.getId())) {
                                mAllNodes.get(i).setChoose(isCheck);
                            }
                        }
                    }
                    onTreeNodeChooseListener.OnTreeNodeChoose(getSelectedNodes());
                    // Redraws every row so checkboxes cleared in single mode show their new state.
                    notifyDataSetChanged();
                }
            });
            vh.cbChoose.setChecked(node.isChoose());
        } else {
            vh.ivIcon.setVisibility(View.VISIBLE);
            vh.ivIcon.setImageResource(node.getIcon());
            vh.cbChoose.setVisibility(View.INVISIBLE);
        }
        vh.tvName.setText(node.getName());

        return convertView;
    }

    /**
     * Returns chosen nodes in mAllNodes order, or an empty list when none are chosen.
     */
    public List<Node> getSelectedNodes() {
        nodeList = new ArrayList<Node>();
        for (int i = 0; i < mAllNodes.size(); i++) {
            if (mAllNodes.get(i).isChoose()) {
                nodeList.add(mAllNodes.get(i));
            }
        }
        return nodeList;
    }

    class ViewHolder {
        private ImageView ivIcon;
        private CheckBox cbChoose;
        private TextView tvName;
    }


    private OnTreeNodeChooseListener onTreeNodeChooseListener;

    public void setOnTreedNodeChooseListener(OnTreeNodeChooseListener onTreedNodeChooseListener) {
        this.onTreeNodeChooseListener = onTreedNodeChooseListener;
    }

    public interface OnTreeNodeChooseListener {
        public void OnTreeNodeChoose(List<Node> nodeList);
    }
}
