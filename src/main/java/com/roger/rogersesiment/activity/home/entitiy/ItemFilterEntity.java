/*
 * Serializable filter option with a numeric id, a display name and a checked flag. Being
 * Serializable lets it be placed in an Intent or Bundle.
 */
package com.roger.rogersesiment.activity.home.entitiy;

import java.io.Serializable;

/** 筛选项 */
public class ItemFilterEntity implements Serializable {
    private long id;
    private String name;
    /**
     * Defaults to false, so a new option starts unchecked.
     */
    private boolean check;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
