/*
 * Builds a tree from a flat list of nodes linked by id and parent id, then decides which rows a
 * tree list shows. sortNodes relinks parent and children from scratch, walks the roots depth-first
 * into a pre-ordered list and marks shallow levels expanded. filterVisible then keeps only rows
 * whose direct parent is expanded. Level is never stored; it is counted up the parent chain on
 * every call. Expansion is the only state that persists between sorts.
 */
package com.roger.rogersesiment.activity.submitted.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点：id 与父节点的 pId 相等即为父子。
 * 层级、展开状态和图标由树形适配器在排序时设好。
 */
public class Node<T, B> {

    /**
     * Matched against other nodes' pId with equals, so both must be the same boxed type: an
     * Integer 5 never equals a Long 5, and no link forms.
     */
    private T id;
    /**
     * A null pId is never matched, so the node always becomes a root.
     */
    private B pId;
    private String name;
    private boolean isExpand;
    private boolean isChecked;
    private int icon = -1;
    /**
     * Set only by sortNodes; stays null until the first sort, so every node counts as a root
     * before that.
     */
    private Node parent;
    /**
     * Rebuilt by sortNodes; the getter returns this live list, so callers adding to it change the
     * tree directly.
     */
    private List<Node> children = new ArrayList<>();

    public Node(T id, B pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public T getId() {
        return id;
    }

    public B getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isExpand() {
        return isExpand;
    }

    /** 收起时连同所有子孙一起收起 */
    public void setExpand(boolean expand) {
        isExpand = expand;
        // Collapsing recurses through all descendants, so reopening a parent shows its children
        // collapsed; expanding touches this node only.
        if (!expand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    public Node getParent() {
        return parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    /** 子节点个数 */
    public int getSize() {
        return children.size();
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public int getLevel() {
        // Counted by walking up to the root, e.g. root 0, its child 1, a grandchild 2.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * 按 id/pId 把平铺的节点连成树，按先序（父在前、子随后）排好；
     * 层级小于 defaultExpandLevel 的节点默认展开
     */
    public static <N extends Node> List<N> sortNodes(List<N> nodes, int defaultExpandLevel) {
        // Clears old links first so sorting the same nodes again does not add each child a second
        // time.
        for (Node node : nodes) {
            node.parent = null;
            node.children.clear();
        }
        for (Node parent : nodes) {
            for (Node child : nodes) {
                // Compares every pair, so the cost grows with the square of the list size; the
                // child != parent check stops a node whose pId equals its own id from becoming its
                // own child.
                if (child != parent && child.pId != null && child.pId.equals(parent.id)) {
                    parent.children.add(child);
                    child.parent = parent;
                }
            }
        }
        List<N> result = new ArrayList<>();
        for (N node : nodes) {
            // Only nodes with no parent start a walk, so each child appears once, right after its
            // parent and before the parent's next sibling.
            if (node.isRoot()) {
                addTree(result, node, defaultExpandLevel);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <N extends Node> void addTree(List<N> result, Node node, int defaultExpandLevel) {
        result.add((N) node);
        // With defaultExpandLevel 1 only roots (level 0) are expanded and their children shown; 0
        // expands nothing. This only sets true, so a node already expanded stays expanded at any
        // level.
        if (node.getLevel() < defaultExpandLevel) {
            node.isExpand = true;
        }
        // Recursion visits children in the order they were linked, which follows the order of the
        // input list.
        for (Object child : node.children) {
            addTree(result, (Node) child, defaultExpandLevel);
        }
    }

    /** 可见的节点：根节点，以及父节点展开着的节点 */
    public static <N extends Node> List<N> filterVisible(List<N> nodes) {
        List<N> result = new ArrayList<>();
        for (N node : nodes) {
            // Checks only the direct parent; collapsing cascades down, so a node under a collapsed
            // ancestor has a collapsed parent as well.
            if (node.isRoot() || node.getParent().isExpand()) {
                result.add(node);
            }
        }
        return result;
    }
}
