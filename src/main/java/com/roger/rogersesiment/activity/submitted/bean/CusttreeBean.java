/*
 * Unit tree node with an int id, an int pid and a name. The getter and setter pairs are the
 * properties fastjson fills from the response.
 */
package com.roger.rogersesiment.activity.submitted.bean;

/** 单位树节点(fastjson) */
public class CusttreeBean {
    private int id;
    private int pid;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
