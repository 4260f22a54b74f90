/*
 * Plain fastjson data holder for one dictionary entry: a display name with its value, both strings
 * and null until set.
 */
package com.roger.rogersesiment.activity.submitted.bean;

/** 字典项(fastjson) */
public class DictionaryListBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
