/*
 * Serializable event carrying one patrol-staff filter choice: id, name and checked flag. Name and
 * check can be set, but only the id can be read back.
 */
package com.roger.rogersesiment.activity.home.entitiy;

import java.io.Serializable;

/** 巡查人员筛选事件(EventBus) */
public class ItemFilterXunChaEntity implements Serializable {
    private long id;
    private String name;
    private boolean check;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
