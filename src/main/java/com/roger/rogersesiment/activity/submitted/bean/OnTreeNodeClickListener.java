package com.roger.rogersesiment.activity.submitted.bean;

/**
 * Callback for a tap on a tree node, given the node and its list position.
 */
public interface OnTreeNodeClickListener {

    /**
     * 处理item的点击事件回调的方法
     * @param node
     * @param position
     */
    public void onClick(Node node, int position);
}
