/*
 * Area tree node, fixed at construction: id, parent id pid and a display label, with no setters.
 */
package com.roger.rogersesiment.mrsun.model;

/** 地域树节点(task/areaTree) */
public class CityBean {
    private int id;
    /**
     * Nodes form a tree by matching one node's pid to another node's id.
     */
    private int pid;
    private String label;

    public CityBean(int id, int pid, String label) {
        this.id = id;
        this.pid = pid;
        this.label = label;
    }

    // 选择器显示的文字
    @Override
    public String toString() {
        // A null label makes toString return null.
        return label;
    }

    public int getId() {
        return id;
    }

    public int getPid() {
        return pid;
    }

    public String getLabel() {
        return label;
    }
}
