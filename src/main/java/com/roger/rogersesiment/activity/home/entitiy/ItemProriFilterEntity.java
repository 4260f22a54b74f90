/*
 * Serializable priority-focus filter option with a name and a checked flag. The name has no
 * setter, so only the checked state can change through this class.
 */
package com.roger.rogersesiment.activity.home.entitiy;

import java.io.Serializable;

/** 重点关注筛选项 */
public class ItemProriFilterEntity implements Serializable {
    private String name;
    private boolean check;

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
