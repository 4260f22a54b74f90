package com.roger.rogersesiment.mrsun.activity.treelist;

/**
 * Called with the clicked Node and its position in the list.
 */
public interface OnTreeNodeClickListener {

    void onClick(Node node, int position);
}
