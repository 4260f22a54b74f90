/*
 * Callback for a clicked tree node, receiving the node and its position.
 */
package com.roger.rogersesiment.mrsun.activity.treelist;

import com.roger.rogersesiment.activity.submitted.bean.Node;

public interface OnTreeNodeClickListener {

    void onClick(Node node, int position);
}
