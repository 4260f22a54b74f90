/*
 * Request body for bulk deletion, with every field held as a string: the topic index, a type, a
 * list of ids, and the all and delete flags. The all flag lets one request stand for every record
 * instead of the listed ids.
 */
package com.roger.rogersesiment.activity.jitmonitor.entity;

import java.io.Serializable;

/** record/bulkDel 请求 */
public class ReqDelNewsEntity1 implements Serializable {
    private String index;//专题id
    /**
     * Has a setter but no getter, unlike the other fields.
     */
    private String type;
    private String ids;
    private String all;
    private String delete;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getDelete() {
        return delete;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }
}
