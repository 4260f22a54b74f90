/*
 * Tree node that adds a choose flag to the generic Node, passing id, pId and name to it unchanged;
 * choose starts false. The superclass is written fully qualified because its simple name is the
 * same as this class's name.
 */
package com.roger.rogersesiment.mrsun.model;

/**
 * 单选/多选树（ListView 版）的节点：在通用树节点上多一个"选中"状态 choose
 */
public class Node extends com.roger.rogersesiment.activity.submitted.bean.Node<Object, Object> {

    private boolean choose;

    public Node(Object id, Object pId, String name) {
        super(id, pId, name);
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
