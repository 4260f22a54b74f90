/*
 * Serializable option item of id, typeName and a check flag. It is shared by the classification,
 * handling-method and level pickers, and its check flag carries selection through Intents along
 * with the object.
 */
package com.roger.rogersesiment.activity.reportpublic.entity;

import java.io.Serializable;

/** 分类/处置办法/等级选项 */
public class ResPublicFeiLeiEntity implements Serializable {
    private long id;
    private String typeName;
    /**
     * Starts false; ChooseDealWayAdapter flips it on each tap, and the caller reads it back from
     * that adapter's getData.
     */
    private boolean check;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
