/*
 * Serializable pair of a status tab's long id and its name, so a tab can travel in an Intent or a
 * Bundle.
 */
package com.roger.rogersesiment.activity.publicsubmit.entity;

import java.io.Serializable;

/** 状态标签页 */
public class EntityTabPublicSubmit implements Serializable {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
